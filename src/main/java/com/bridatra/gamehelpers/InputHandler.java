/*
 * Turns keyboard and touch input into game actions and builds the menu, game-over and small icon
 * buttons, which the renderer can fetch through the getters. Touch positions are divided by the
 * scale factors to get game coordinates. touchDown then either presses buttons or acts on the
 * world, depending on its state, and touchUp fires the first button that reports a release,
 * calling the world or the platform interface from RushGame. The space key steps through the same
 * menu, ready, play and game-over cycle without buttons. Button fields and lists are static, so
 * each new InputHandler replaces the ones every other reader sees.
 */
package com.bridatra.gamehelpers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.bridatra.gameobjects.Bob;
import com.bridatra.gameworld.GameWorld;
import com.bridatra.rush.RushGame;
import com.bridatra.ui.SimpleButton;

import java.util.ArrayList;

public class InputHandler implements InputProcessor {

	private GameWorld myWorld;
	private Bob myBob;
	/**
	 * Ratio of screen pixels to game units; touch coordinates are divided by these before any hit
	 * test.
	 */
	private float scaleFactorX;
	private float scaleFactorY;

	/**
	 * The Pressed variants show the down image in both states and take the place of their normal
	 * button in smallButtons.
	 */
	public static SimpleButton playButton, retryButton, playGamesButton, playGamesButtonPressed, achievementsButton, leaderboardsButton, soundButton, soundButtonPressed;
	public static ArrayList<SimpleButton> menuButtons, gameoverButtons, smallButtons;

	public InputHandler(GameWorld world, float scaleFactorX, float scaleFactorY) {
		myWorld = world;
		myBob = myWorld.getBob();
		int midPointY = myWorld.getMidPointY();
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;

		menuButtons = new ArrayList<SimpleButton>();
		// Large buttons are centred on x 68: 68 - 60 / 2 = 38, so the 60-wide play button spans x
		// 38 to 98, at midPointY + 35.
		playButton = new SimpleButton(68 - AssetLoader.playButtonUp.getRegionWidth() / 2, midPointY + 35, 60, 30, AssetLoader.playButtonUp,
				AssetLoader.playButtonDown);
		menuButtons.add(playButton);

		smallButtons = new ArrayList<SimpleButton>();
		
		// Small icons form a row at midPointY + 80 using integer math on 16-wide regions (16 / 4 =
		// 4): play games at 68 - 48 = 20, achievements at 68 - 20 = 48, leaderboards at 68 + 8 =
		// 76 and sound at 68 + 36 = 104, each 28 units apart.
		playGamesButton = new SimpleButton(68 - AssetLoader.playGamesUp.getRegionWidth() / 4 * 12, midPointY + 80, 16, 15, AssetLoader.playGamesUp,
				AssetLoader.playGamesDown);
		playGamesButtonPressed = new SimpleButton(68 - AssetLoader.playGamesUp.getRegionWidth() / 4 * 12, midPointY + 80, 16, 15, AssetLoader.playGamesDown,
				AssetLoader.playGamesDown);
		
		achievementsButton = new SimpleButton(68 - AssetLoader.achievementsUp.getRegionWidth() / 4 * 5, midPointY + 80, 16, 15, AssetLoader.achievementsUp,
				AssetLoader.achievementsDown);
		leaderboardsButton = new SimpleButton(AssetLoader.leaderboardsUp.getRegionWidth() / 4 * 2 + 68, midPointY + 80, 16, 15, AssetLoader.leaderboardsUp,
				AssetLoader.leaderboardsDown);
		soundButton = new SimpleButton(AssetLoader.soundUp.getRegionWidth() / 4 * 9 + 68, midPointY + 80, 16, 15, AssetLoader.soundUp,
				AssetLoader.soundDown);
		soundButtonPressed = new SimpleButton(AssetLoader.soundDown.getRegionWidth() / 4 * 9 + 68, midPointY + 80, 16, 15, AssetLoader.soundDown,
				AssetLoader.soundDown);
		
		// The variant put into smallButtons follows the state at construction: the pressed play
		// games icon when signed in, and the pressed sound icon when sound is off.
		if(RushGame.getInterface().isSignedIn()){
			smallButtons.add(playGamesButtonPressed);
		}else{
			smallButtons.add(playGamesButton);
		}
		smallButtons.add(achievementsButton);
		smallButtons.add(leaderboardsButton);
		if(RushGame.getInterface().getSound()){
			smallButtons.add(soundButton);
		}else{
			smallButtons.add(soundButtonPressed);
		}
		gameoverButtons = new ArrayList<SimpleButton>();
		retryButton = new SimpleButton(68 - AssetLoader.retryButtonUp.getRegionWidth() / 2, midPointY + 35, 60, 30, AssetLoader.retryButtonUp,
				AssetLoader.retryButtonDown);
		gameoverButtons.add(retryButton);

	}

	@Override
	public boolean keyDown(int keycode) {

		// Space stands in for a tap: it moves menu to ready and ready to running, restarts after
		// game over or a high score, and otherwise passes the press to bob's onClick.
		if (keycode == Keys.SPACE) {
			// Depending on game's state
			if (myWorld.isMenu()) {
				myWorld.ready();
			} else if (myWorld.isReady()) {
				myWorld.start(); // then play
			} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
				myWorld.restart();
			} else {
				myBob.onClick();
			}

		}
		// Returns true for every keycode, even ones that did nothing.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Converts to game units first; with a scale factor of 4, a touch at screen x 200 becomes
		// 50, and the int cast truncates any fraction.
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);

		if (myWorld.isMenu()) {
			// In the menu and on game over, only button press states are recorded and the action
			// waits for touchUp; the Pressed variants share their position and size with
			// playGamesButton and soundButton, which are the ones tested here.
			playButton.isTouchDown(screenX, screenY);
			playGamesButton.isTouchDown(screenX, screenY);
			achievementsButton.isTouchDown(screenX, screenY);
			leaderboardsButton.isTouchDown(screenX, screenY);
			soundButton.isTouchDown(screenX, screenY);
		} else if (myWorld.isReady()) {
			// On the ready screen, a tap anywhere starts play.
			myWorld.start(); // then play
		} else if (myWorld.isGameOver() || myWorld.isHighScore()) {
			retryButton.isTouchDown(screenX, screenY);
			playGamesButton.isTouchDown(screenX, screenY);
			achievementsButton.isTouchDown(screenX, screenY);
			leaderboardsButton.isTouchDown(screenX, screenY);
			soundButton.isTouchDown(screenX, screenY);
		} else {
			// During play, every tap is handed to bob.
			myBob.onClick();
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		screenX = scaleX(screenX);
		screenY = scaleY(screenY);
		
		// Buttons are checked in a fixed order regardless of world state, and the first one whose
		// isTouchUp is true acts and ends the method, so later buttons are not checked for the
		// same release.
		if (playButton.isTouchUp(screenX, screenY)) {
			myWorld.ready();
			return true;
		}
		if (retryButton.isTouchUp(screenX, screenY)) {
			myWorld.restart();
			return true;
		}
		if (playGamesButton.isTouchUp(screenX, screenY)) {
			// The play games icon toggles the sign-in: it logs out when signed in and logs in
			// otherwise.
			if(RushGame.getInterface().isSignedIn()){
				RushGame.getInterface().logOut();
			}else{
				RushGame.getInterface().login();
			}
			return true;
		}
		if (achievementsButton.isTouchUp(screenX, screenY)) {
			RushGame.getInterface().showAchievements();
			return true;
		}
		if (leaderboardsButton.isTouchUp(screenX, screenY)) {
			RushGame.getInterface().showScores();
			return false;
		}
		if (soundButton.isTouchUp(screenX, screenY)) {
			// Flips the stored setting and then switches audio to match, so getSound reports the
			// new state on the next press.
			if(RushGame.getInterface().getSound()){
				RushGame.getInterface().setSound(false);
				RushGame.getInterface().soundOff();
			}else{
				RushGame.getInterface().setSound(true);
				RushGame.getInterface().soundOn();
			}
			return true;
		}
		// No button handled the release.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	/**
	 * Truncating division maps screen pixels to game units; scaleY does the same on the vertical
	 * axis.
	 */
	private int scaleX(int screenX) {
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	/**
	 * The getters return the shared static lists themselves rather than copies, so changes made
	 * through them are seen everywhere.
	 */
	public ArrayList<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

	public ArrayList<SimpleButton> getGameoverButtons() {
		return gameoverButtons;
	}
	public ArrayList<SimpleButton> getSmallButtons() {
		return smallButtons;
	}
}
