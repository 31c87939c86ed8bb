/*
 * Draws each frame from the state held by GameWorld: a sky and ground painted with shapes, the
 * floor and buildings, Bob in a pose picked from his movement and the game state, and the menu,
 * ready, score or game-over overlays. Object references are taken once from the world in the
 * constructor, so later frames read the same objects the world updates. After the scene, a white
 * overlay whose alpha is tweened toward zero fades the screen in. In the game-over states it also
 * pushes the high score and achievements to the game service when signed in.
 */
package com.bridatra.gameworld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.bridatra.gamehelpers.AssetLoader;
import com.bridatra.gamehelpers.InputHandler;
import com.bridatra.gameobjects.Bob;
import com.bridatra.gameobjects.Building;
import com.bridatra.gameobjects.Floor;
import com.bridatra.gameobjects.ScrollHandler;
import com.bridatra.rush.RushGame;
import com.bridatra.tweenaccessors.Value;
import com.bridatra.tweenaccessors.ValueAccessor;
import com.bridatra.ui.SimpleButton;

import java.util.ArrayList;

public class GameRenderer {

	// Game Objects
	private GameWorld myWorld;

	private Bob bob;

	// Game related objects
	private ScrollHandler scroller;
	private ArrayList<SimpleButton> menuButtons, gameoverButtons, smallButtons;
	private Floor frontFloor, backFloor;
	private Building building1, building2;

	// Assets
	public static TextureRegion bg, floor, building, bobidle, gameLogo, ready,
			gameover, highscore, score, buildingTopUp, buildingTopDown, tip,
			logo;
	public static TextureRegion bobup, bobdown, bob01, bob02, bob03, bob04,
			bob05;
	private Animation bobAnimation;

	// Tween stuff
	private TweenManager manager;
	private Value alpha = new Value();

	// Camera & Renderers
	private OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batcher;

	private int midPointY;

	public GameRenderer(GameWorld world, int gameHeight, int midPointY) {
		this.myWorld = world;
		this.midPointY = midPointY;

		// The current input processor must already be an InputHandler, or the cast fails; the
		// renderer draws the button lists held by it.
		menuButtons = ((InputHandler) Gdx.input.getInputProcessor())
				.getMenuButtons();
		gameoverButtons = ((InputHandler) Gdx.input.getInputProcessor())
				.getGameoverButtons();
		smallButtons = ((InputHandler) Gdx.input.getInputProcessor())
				.getSmallButtons();

		cam = new OrthographicCamera();
		// Y-down camera 136 units wide, so 68 is the horizontal center used to center images
		// below.
		cam.setToOrtho(true, 136, gameHeight);

		batcher = new SpriteBatch();
		// Attatch batcher to camera
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		initGameObjects();

		initAssets();

		setupTweens();
	}

	private void initGameObjects() {
		bob = myWorld.getBob();
		scroller = myWorld.getScroller();
		frontFloor = scroller.getFrontFloor();
		backFloor = scroller.getBackFloor();
		building1 = scroller.getBuilding1();
		building2 = scroller.getBuilding2();

	}

	// Grab all the textures from AssetLoader
	private void initAssets() {
		bg = AssetLoader.bg;
		floor = AssetLoader.floor;
		bobAnimation = AssetLoader.bobAnimation;
		bob01 = AssetLoader.bob01;
		bob02 = AssetLoader.bob02;
		bob03 = AssetLoader.bob03;
		bob04 = AssetLoader.bob04;
		bob05 = AssetLoader.bob05;
		bobidle = AssetLoader.bobidle;
		bobdown = AssetLoader.bobdown;
		bobup = AssetLoader.bobup;
		building = AssetLoader.building;
		logo = AssetLoader.logo;
		ready = AssetLoader.ready;
		gameover = AssetLoader.gameover;
		highscore = AssetLoader.highscore;
		score = AssetLoader.score;
		buildingTopUp = AssetLoader.buildingTopUp;
		buildingTopDown = AssetLoader.buildingTopDown;
		tip = AssetLoader.tip;
		gameLogo = AssetLoader.gameLogo;

	}

	private void setupTweens() {

		Tween.registerAccessor(Value.class, new ValueAccessor());

		manager = new TweenManager();

		// Fades alpha to 0 over half a second with an ease-out curve; drawTransition paints the
		// white overlay at this alpha.
		Tween.to(alpha, -1, .5f).target(0).ease(TweenEquations.easeOutQuad)
				.start(manager);

	}

	private void drawFloor() {
		batcher.draw(floor, frontFloor.getX(), frontFloor.getY(),
				frontFloor.getWidth(), frontFloor.getHeight());
		batcher.draw(floor, backFloor.getX(), backFloor.getY(),
				backFloor.getWidth(), backFloor.getHeight());
	}

	private void drawBuildings() {

		// Upper and lower part of each building, with the gap between them
		batcher.draw(building, building1.getX(), building1.getY(),
				building1.getWidth(), building1.getHeight());
		// midPointY + 66 is the ground line, the same value GameWorld passes as groundY, so the
		// lower block is drawn from below the gap down to the ground.
		batcher.draw(building, building1.getX(), building1.getY()
				+ building1.getHeight() + Building.VERTICAL_GAP, building1.getWidth(), midPointY
				+ 66 - (building1.getHeight() + Building.VERTICAL_GAP));
		batcher.draw(building, building2.getX(), building2.getY(),
				building2.getWidth(), building2.getHeight());
		batcher.draw(building, building2.getX(), building2.getY()
				+ building2.getHeight() + Building.VERTICAL_GAP, building2.getWidth(), midPointY
				+ 66 - (building2.getHeight() + Building.VERTICAL_GAP));

		// Upper caps sit on the last 5 pixels of the upper block and lower caps on the first 5
		// pixels of the lower block, each 46 wide from x - 1.
		batcher.draw(buildingTopUp, building1.getX() - 1, building1.getY()
				+ building1.getHeight() - 5, 46, 5);
		batcher.draw(buildingTopDown, building1.getX() - 1,
				building1.getY() + building1.getHeight() + Building.VERTICAL_GAP,
				46, 5);

		batcher.draw(buildingTopUp, building2.getX() - 1, building2.getY()
				+ building2.getHeight() - 5, 46, 5);
		batcher.draw(buildingTopDown, building2.getX() - 1,
				building2.getY() + building2.getHeight() + Building.VERTICAL_GAP,
				46, 5);
	}

	private void drawBob(float runTime) {
		// Falling wins over jumping, and both over the idle pose in menu and ready; otherwise the
		// running animation frame is picked by runTime.
		if (bob.isFalling()) {
			batcher.draw(bobdown, bob.getX(), bob.getY(), bob.getWidth(),
					bob.getHeight(), bob.getWidth(), bob.getHeight(),
					1, 1, 0);
		} else if (bob.isJumping()) {
			batcher.draw(bobup, bob.getX(), bob.getY(), bob.getWidth(),
					bob.getHeight(), bob.getWidth(), bob.getHeight(), 1,
					1, 0);
		} else if (myWorld.isMenu() || myWorld.isReady()) {
			batcher.draw(bobidle, bob.getX(), bob.getY(), bob.getWidth(),
					bob.getHeight(), bob.getWidth(), bob.getHeight(), 1,
					1, 0);
		} else {
			batcher.draw(bobAnimation.getKeyFrame(runTime), bob.getX(),
					bob.getY(), bob.getWidth(), bob.getHeight(),
					bob.getWidth(), bob.getHeight(), 1, 1, 0);
		}

	}

	private void drawMenuUI() {
		batcher.draw(gameLogo, 68 - (gameLogo.getRegionWidth() / 2), midPointY
				- 70, gameLogo.getRegionWidth(), gameLogo.getRegionHeight());

		for (SimpleButton button : menuButtons) {
			button.draw(batcher);
		}
		for (SimpleButton button : smallButtons) {
			button.draw(batcher);
		}

	}

	private void drawGameoverUI() {
		for (SimpleButton button : gameoverButtons) {
			button.draw(batcher);
		}
		for (SimpleButton button : smallButtons) {
			button.draw(batcher);
		}

	}

	private void drawScore() {
		// Offsets 3 pixels per digit to roughly center on 68, with the shadow 1 pixel right and
		// down of the text; score 12 puts the shadow at x 62 and the text at 61.
		int length = ("" + myWorld.getScore()).length();
		AssetLoader.shadow.draw(batcher, "" + myWorld.getScore(), 68
				- (3 * length), midPointY - 82);
		AssetLoader.font.draw(batcher, "" + myWorld.getScore(), 67
				- (3 * length), midPointY - 83);

	}

	public void render(float delta, float runTime) {

		// Fill the entire screen with black, to prevent potential flickering.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Begin ShapeRenderer

		shapeRenderer.begin(ShapeType.Filled);

		// Draw Background color
		shapeRenderer.setColor(51f / 255f, 181f / 255f, 229f / 255f, 1);
		// Sky fills from the top down to the ground line at midPointY + 66; the grey floor strip
		// is 11 tall and the 52-tall band below it reaches midPointY + 129.
		shapeRenderer.rect(0, 0, 136, midPointY + 66);

		// Draw Floor

		shapeRenderer.setColor(109f / 255f, 109f / 255f, 109f / 255f, 1);
		shapeRenderer.rect(0, midPointY + 66, 136, 11);
		shapeRenderer.setColor(1, 187f / 255f, 51f / 255f, 1);
		shapeRenderer.rect(0, midPointY + 77, 136, 52);

		// End ShapeRenderer
		shapeRenderer.end();

		// Begin SpriteBatch
		batcher.begin();

		// Disable transparency
		// This is good for performance when drawing images that do not require
		// transparency.
		batcher.disableBlending();
		// The 43-tall background image ends exactly at the ground line, midPointY + 66.
		batcher.draw(bg, 0, midPointY + 23, 136, 43);

		// The order is important in your SpriteBatch.begin() and .end() stage
		// above.

		// Draw buildings/floor, or else they will be on top of our Bob:
		drawFloor();
		drawBuildings();

		// Enable transparency again
		batcher.enableBlending();

		// Draw Bob at his new coordinates.

		if (myWorld.isRunning()) {
			// Bob and the score are drawn after blending is back on, so their transparent pixels
			// show the scene behind them.
			drawBob(runTime);
			drawScore();
		} else if (myWorld.isReady()) {
			int highScore = AssetLoader.getHighScore();

			drawBob(runTime);

			drawScore();
			batcher.draw(ready, 68 - (ready.getRegionWidth() / 2), midPointY
					+ 35);
			// The tip appears only while no positive high score is stored.
			if (highScore <= 0) {
				batcher.draw(tip, 68 - (tip.getRegionWidth() / 2), midPointY
						- 35);
			}

		} else if (myWorld.isMenu()) {
			drawBob(runTime);
			drawMenuUI();
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			// Draw gameover sequence
			drawBob(runTime);
			drawGameoverUI();
			batcher.draw(gameover, 68 - (gameover.getRegionWidth() / 2),
					midPointY - 70);

			batcher.draw(score, 68 - (highscore.getRegionWidth() / 2),
					midPointY - 35);

			batcher.draw(highscore, 68 - (highscore.getRegionWidth() / 2),
					midPointY);

			// Score and high score are drawn right of their labels at 68 plus 1.25 times half the
			// game-over image width, shadow first and text 1 pixel up and left.
			String highScore = "" + AssetLoader.getHighScore();
			AssetLoader.shadow.draw(batcher, "" + myWorld.getScore(),
					(float) (68 + 1.25 * (gameover.getRegionWidth() / 2)),
					midPointY + highscore.getRegionHeight() / 4 - 35);
			AssetLoader.font.draw(batcher, "" + myWorld.getScore(),
					(float) (68 + 1.25 * (gameover.getRegionWidth() / 2) - 1.0f),
					midPointY + highscore.getRegionHeight() / 4 - 35 - 1);

			// Afterwards, we draw the High Score.
			AssetLoader.shadow.draw(batcher, highScore,
					(float) (68 + 1.25 * (gameover.getRegionWidth() / 2)),
					midPointY + highscore.getRegionHeight() / 4);
			AssetLoader.font
					.draw(batcher,
							highScore,
							(float) (68 + 1.25 * (gameover.getRegionWidth() / 2) - 1.0f),
							midPointY + highscore.getRegionHeight() / 4 - 1);

			// While signed in, every frame drawn in a game-over state submits the stored high
			// score and unlocks the achievement for each threshold reached among 10, 50, 100, 150
			// and 200.
			if (RushGame.getInterface().isSignedIn()) {
				RushGame.getInterface().submitScore(
						AssetLoader.getHighScore());
				
				if (AssetLoader.getHighScore() >= 10) {
					RushGame.getInterface().unlockAchievements(
							"CgkIr9qi-bEQEAIQAQ");
				}
				
				if (AssetLoader.getHighScore() >= 50) {
					RushGame.getInterface().unlockAchievements(
							"CgkIr9qi-bEQEAIQAg");
				}
				
				if (AssetLoader.getHighScore() >= 100) {
					RushGame.getInterface().unlockAchievements(
							"CgkIr9qi-bEQEAIQAw");
				}
				
				if (AssetLoader.getHighScore() >= 150) {
					RushGame.getInterface().unlockAchievements(
							"CgkIr9qi-bEQEAIQBA");
				}
				
				if (AssetLoader.getHighScore() >= 200) {
					RushGame.getInterface().unlockAchievements(
							"CgkIr9qi-bEQEAIQBQ");
				}

			}
		}

		batcher.end();

		// Runs after batcher.end so the shape renderer is not begun while the batch is active.
		drawTransition(delta);
	}

	private void drawTransition(float delta) {

		// The tween manager only advances while alpha is above 0, so once the fade finishes no
		// overlay or blending work happens.
		if (alpha.getValue() > 0) {
			manager.update(delta);
			Gdx.gl.glEnable(GL20.GL_BLEND);

			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(1, 1, 1, alpha.getValue());
			shapeRenderer.rect(0, 0, 136, 300);
			shapeRenderer.end();

			Gdx.gl.glDisable(GL20.GL_BLEND);

		}

	}

}
