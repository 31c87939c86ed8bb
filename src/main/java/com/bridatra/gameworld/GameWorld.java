/*
 * Holds the game state machine and the score, and advances Bob and the scroller each frame
 * according to the state. MENU and READY only scroll the floor; RUNNING moves everything, checks
 * building and ground hits, and on touching the ground switches to GAMEOVER or, after a new best
 * score, HIGHSCORE. restart resets score, Bob and the scroller and returns to READY.
 */
package com.bridatra.gameworld;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.bridatra.gamehelpers.AssetLoader;
import com.bridatra.gameobjects.Bob;
import com.bridatra.gameobjects.ScrollHandler;
import com.bridatra.rush.RushGame;

public class GameWorld {
	
	public enum GameState {
		MENU, READY, RUNNING, GAMEOVER, HIGHSCORE
	}

	private Bob bob;
	private ScrollHandler scroller;

	private Rectangle ground;

	private int score = 0;

	private float runTime = 0;

	public int midPointY;

	public GameState currentState = GameState.MENU;

	public GameWorld(int midPointY) {

		this.midPointY = midPointY;

		bob = new Bob(33, midPointY - 20, 17, 20);
		// midPointY + 66 is the ground line shared by the scroller, the ground rectangle and the
		// renderer.
		scroller = new ScrollHandler(this, midPointY + 66);
		ground = new Rectangle(0, midPointY + 66, 136, 11);

	}

	public void update(float delta) {
		setRunTime(getRunTime() + delta);

		// GAMEOVER and HIGHSCORE fall to default, so nothing moves after the run ends.
		switch (currentState) {

		case MENU:
		case READY:
			updateReady(delta);
			break;

		case RUNNING:
			updateRunning(delta);
			break;

		default:
			break;
		}

	}

	private void updateReady(float delta) {
		scroller.updateReady(delta);

	}

	public void updateRunning(float delta) {

		// Cap the time step of a single update.
		if (delta > .15f) {
			// A 0.3-second frame advances as 0.15, keeping one long frame from moving everything a
			// large distance at once.
			delta = .15f;
		}

		bob.update(delta);
		scroller.update(delta);

		// Only the first hit while alive stops the scroller and kills Bob.
		if (scroller.collides(bob) && bob.isAlive()) {
			scroller.stop();
			bob.die();
			if(RushGame.getInterface().getSound()){
				AssetLoader.dead.play();
				AssetLoader.fall.play();
			}	
			
		} else {
			bob.offBuilding();
		}

		// Touching the ground ends the run whether Bob died here or earlier on a building.
		if (Intersector.overlaps(bob.getBoundingRectangle(), ground)) {
			if(bob.isAlive()){
				if(RushGame.getInterface().getSound())
					AssetLoader.dead.play();
				
				bob.die();
			}				 
			scroller.stop();
			bob.decelerate();
			// GAMEOVER is upgraded to HIGHSCORE only when the score strictly beats the stored
			// value, which is saved first; a tie stays GAMEOVER.
			currentState = GameState.GAMEOVER;

			// If the score is higher than the high score...
			if (score > AssetLoader.getHighScore()) {
				// Set the new high score
				AssetLoader.setHighScore(score);
				currentState = GameState.HIGHSCORE;
			}
		}

	}

	public Bob getBob() {
		return bob;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public int getScore() {
		return score;
	}

	public void addScore(int increment) {
		score += increment;
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}

	public boolean isMenu() {
		return currentState == GameState.MENU;
	}

	public boolean isRunning() {
		return currentState == GameState.RUNNING;
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	public void ready() {
		currentState = GameState.READY;

	}

	public void restart() {

		// Bob goes back to midPointY - 20, his starting height, and the state returns to READY
		// rather than MENU.
		score = 0;
		bob.onRestart(midPointY - 20);
		scroller.onRestart();
		currentState = GameState.READY;

	}

	public float getRunTime() {
		return runTime;
	}

	public void setRunTime(float runTime) {
		this.runTime = runTime;
	}

}
