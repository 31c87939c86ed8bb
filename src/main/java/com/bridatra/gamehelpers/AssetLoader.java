/*
 * Loads the texture regions, the bob run animation, sounds, fonts and the preference store into
 * public static fields that the rest of the game reads directly, and keeps the high score in those
 * preferences. load() has to run before any field, getHighScore or setHighScore is used, since
 * until then they are all null. dispose() releases the textures, sounds and fonts that load()
 * created, after which the regions cut from those textures must not be drawn. Almost every region
 * is flipped vertically, and the fonts get a negative y scale, so sprites and text share the same
 * upside-down orientation.
 */
package com.bridatra.gamehelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
	/**
	 * The three source sheets; every TextureRegion below only references one of them, so disposing
	 * a sheet invalidates its regions.
	 */
	public static Texture texture, logoTexture, buttonTexture;
	public static TextureRegion bg, bob01, bob02, bob03, bob04, bob05, bobup,
			bobdown, bobidle, logo, gameLogo, building, floor,
			playButtonUp, playButtonDown, ready, retryButtonDown, playGamesUp,
			playGamesDown, retryButtonUp, gameover, score, highscore, tip,
			soundUp, soundDown, achievementsUp, achievementsDown,
			leaderboardsUp, leaderboardsDown, buildingTopUp, buildingTopDown;

	public static Animation bobAnimation;
	public static Sound dead, jump, fall, coin;
	public static BitmapFont font, shadow;
	public static Preferences prefs;

	public static void load() {
		logoTexture = new Texture(Gdx.files.internal("data/logo.png"));
		logoTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The logo keeps its sheet's orientation and uses Linear filtering, which smooths it when
		// scaled, unlike the Nearest-filtered pixel-art sheets below, which keep hard pixel edges.
		logo = new TextureRegion(logoTexture, 0, 0, 512, 128);

		buttonTexture = new Texture(Gdx.files.internal("data/textureButtons.png"));
		buttonTexture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		// buttonTextureFlip
		playButtonUp = new TextureRegion(buttonTexture, 0, 0, 60, 30);
		// Large buttons and labels are stacked down the left edge in 60x30 rows: play up at y 0,
		// play down at 30, ready at 60, retry at 90 and 120, game over at 150, high score at 180
		// and score at 210, with the tip taking a double 60-pixel row at 240.
		playButtonDown = new TextureRegion(buttonTexture, 0, 30, 60, 30);
		// flip(false, true) mirrors only vertically, turning each region upside down relative to
		// the sheet.
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);

		ready = new TextureRegion(buttonTexture, 0, 60, 60, 30);
		ready.flip(false, true);

		retryButtonUp = new TextureRegion(buttonTexture, 0, 90, 60, 30);
		retryButtonDown = new TextureRegion(buttonTexture, 0, 120, 60, 30);
		retryButtonUp.flip(false, true);
		retryButtonDown.flip(false, true);
		
		gameover = new TextureRegion(buttonTexture, 0, 150, 60, 30);
		gameover.flip(false, true);
		
		highscore = new TextureRegion(buttonTexture, 0, 180, 60, 30);
		highscore.flip(false, true);
		
		score = new TextureRegion(buttonTexture, 0, 210, 60, 30);
		score.flip(false, true);
		
		tip = new TextureRegion(buttonTexture, 0, 240, 60, 60);
		tip.flip(false, true);
		
		// The 16x15 icons sit below the tip in a grid, with columns at x 0, 16 and 32 for play
		// games, achievements and leaderboards, the up state at y 300 and the down state at y 315;
		// sound reuses column 0 at y 330 and 345.
		playGamesUp = new TextureRegion(buttonTexture, 0, 300, 16, 15);
		playGamesUp.flip(false, true);
		
		playGamesDown = new TextureRegion(buttonTexture, 0, 315, 16, 15);
		playGamesDown.flip(false, true);
		
		achievementsUp = new TextureRegion(buttonTexture, 16, 300, 16, 15);
		achievementsUp.flip(false, true);
		
		achievementsDown = new TextureRegion(buttonTexture, 16, 315, 16, 15);
		achievementsDown.flip(false, true);
		
		leaderboardsUp = new TextureRegion(buttonTexture, 32, 300, 16, 15);
		leaderboardsUp.flip(false, true);
		
		leaderboardsDown = new TextureRegion(buttonTexture, 32, 315, 16, 15);
		leaderboardsDown.flip(false, true);
		
		soundUp = new TextureRegion(buttonTexture, 0, 330, 16, 15);
		soundUp.flip(false, true);
		
		soundDown = new TextureRegion(buttonTexture, 0, 345, 16, 15);
		soundDown.flip(false, true);
		
//============================================================================================================//
		
		texture = new Texture(Gdx.files.internal("data/texture.png"));
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		// Scenery and characters come from the main sheet; bob's idle pose, five run frames and up
		// and down poses share row y 43, with frame k starting at x = 17 * k, so bobidle is at 0
		// and bobdown, the eighth, is at 119.
		bg = new TextureRegion(texture, 0, 0, 136, 43);
		bg.flip(false, true);
		
		floor = new TextureRegion(texture, 0, 63, 143, 11);
		floor.flip(false, true);
		
		bobidle = new TextureRegion(texture, 0, 43, 17, 20);
		bobidle.flip(false, true);
		
		bob01 = new TextureRegion(texture, 17, 43, 17, 20);
		bob01.flip(false, true);

		bob02 = new TextureRegion(texture, 34, 43, 17, 20);
		bob02.flip(false, true);

		bob03 = new TextureRegion(texture, 51, 43, 17, 20);
		bob03.flip(false, true);

		bob04 = new TextureRegion(texture, 68, 43, 17, 20);
		bob04.flip(false, true);

		bob05 = new TextureRegion(texture, 85, 43, 17, 20);
		bob05.flip(false, true);

		bobup = new TextureRegion(texture, 102, 43, 17, 20);
		bobup.flip(false, true);

		bobdown = new TextureRegion(texture, 119, 43, 17, 20);
		bobdown.flip(false, true);
		
		gameLogo = new TextureRegion(texture, 0, 81, 143, 48);
		gameLogo.flip(false, true);
	
		// Each of the five run frames lasts 0.06 s; LOOP_PINGPONG plays 1 to 5 and then back
		// through 4, 3 and 2, so one full cycle is 8 frames, or 0.48 s.
		TextureRegion[] bobs = { bob01, bob02, bob03, bob04, bob05 };
		bobAnimation = new Animation(0.06f, bobs);
		bobAnimation.setPlayMode(PlayMode.LOOP_PINGPONG);
		
		building = new TextureRegion(texture, 0, 79, 44, 2);
		building.flip(false, true);
		
		
		// buildingTopDown copies buildingTopUp and then flips only the copy, so Down is the
		// vertical mirror of the unflipped Up region rather than a separate area of the sheet.
		buildingTopUp = new TextureRegion(texture, 0, 74, 46, 5);
		buildingTopDown= new TextureRegion(buildingTopUp);
		buildingTopDown.flip(false, true);

		dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
		jump = Gdx.audio.newSound(Gdx.files.internal("data/jump.wav"));
		coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
		fall = Gdx.audio.newSound(Gdx.files.internal("data/fall.wav"));

		// A scale of 0.25 shrinks glyphs to a quarter, and the negative y scale turns text upside
		// down to match the flipped regions.
		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		font.setScale(.25f, -.25f);
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.setScale(.25f, -.25f);

		// Create (or retrieve existing) preferences file
		prefs = Gdx.app.getPreferences("FallDown");

		// Seeds the key with 0 the first time, so a fresh install holds an explicit value under
		// highScore.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
		}
	}

	public static void setHighScore(int val) {
		// flush writes the preferences to storage right away; putInteger on its own only changes
		// the in-memory values.
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		// Reads the key seeded by load(); calling this before load() throws a NullPointerException
		// because prefs is still null.
		return prefs.getInteger("highScore");
	}

	/**
	 * Regions, the animation and prefs hold no native resources of their own, so only the sheets,
	 * sounds and fonts are released here.
	 */
	public static void dispose() {
		// We must dispose of the textures when we are finished.
		texture.dispose();
		logoTexture.dispose();
		buttonTexture.dispose();

		// Dispose sounds
		dead.dispose();
		jump.dispose();
		coin.dispose();
		fall.dispose();

		font.dispose();
		shadow.dispose();
	}

}
