/*
 * Moves the two floor segments and two buildings of the scrolling world, placing each one after
 * its partner's tail once it scrolls off the left so each pair repeats. updateReady moves only the
 * floors, update moves everything, and collides first awards a point when Bob passes a building's
 * middle, then reports whether either building hit him. onRestart puts every piece back at its
 * starting position and speed.
 */
package com.bridatra.gameobjects;

import com.bridatra.gamehelpers.AssetLoader;
import com.bridatra.gameworld.GameWorld;
import com.bridatra.rush.RushGame;

import java.util.Random;

public class ScrollHandler {

	public static final int SCROLL_SPEED = -59;
	public static final int BUILDING_GAP = 49;

	private Floor frontFloor, backFloor;
	private Building building1, building2;
	private GameWorld gameWorld;

	private float groundY;

	public ScrollHandler(GameWorld gameWorld, float groundY) {
		this.gameWorld = gameWorld;
		this.groundY = groundY;
		frontFloor = new Floor(0, groundY, 143, 11, SCROLL_SPEED);
		backFloor = new Floor(frontFloor.getTailX(), groundY, 143, 11,
				SCROLL_SPEED);

		// The upper height is groundY - 111. That leaves the lower block exactly 66 tall
		// (groundY - 66 up to groundY), whatever groundY is.
		building1 = new Building(25, 0, 44, (int) (groundY - 66 - Building.VERTICAL_GAP),
				SCROLL_SPEED, groundY);
		// Starts BUILDING_GAP past the first building's tail with a fixed upper height of 70.
		building2 = new Building(building1.getTailX() + BUILDING_GAP, 0, 44,
				70, SCROLL_SPEED, groundY);
	}

	public void updateReady(float delta) {
		frontFloor.update(delta);
		backFloor.update(delta);

		if (frontFloor.isScrolledLeft()) {
			frontFloor.reset(backFloor.getTailX());

		} else if (backFloor.isScrolledLeft()) {
			backFloor.reset(frontFloor.getTailX());

		}

	}

	public void update(float delta) {

		frontFloor.update(delta);
		backFloor.update(delta);

		building1.update(delta);
		building2.update(delta);

		// The recycled building goes BUILDING_GAP after the other one's tail, keeping the spacing
		// between them constant.
		if (building1.isScrolledLeft()) {
			building1.reset(building2.getTailX() + BUILDING_GAP);

		} else if (building2.isScrolledLeft()) {
			building2.reset(building1.getTailX() + BUILDING_GAP);

		}

		if (frontFloor.isScrolledLeft()) {
			frontFloor.reset(backFloor.getTailX());

		} else if (backFloor.isScrolledLeft()) {
			backFloor.reset(frontFloor.getTailX());

		}

	}

	public void stop() {
		frontFloor.stop();
		backFloor.stop();
		building1.stop();
		building2.stop();
	}

	public boolean collides(Bob bob) {

		boolean collides = false;

		// A building scores once Bob's right edge passes its middle; at x 25 and width 44 that is
		// beyond 47. The else-if grants at most one point per call.
		if (!building1.isScored()
				&& building1.getX() + (building1.getWidth() / 2) < bob.getX()
						+ bob.getWidth()) {
			addScore(1);
			building1.setScored(true);
			if(RushGame.getInterface().getSound())
				AssetLoader.coin.play();
		} else if (!building2.isScored()
				&& building2.getX() + (building2.getWidth() / 2) < bob.getX()
						+ bob.getWidth()) {
			addScore(1);
			building2.setScored(true);
			if(RushGame.getInterface().getSound())
				AssetLoader.coin.play();
		}

		// Scoring runs before this check, so a building passed in the same frame as a crash still
		// counts.
		if (building1.collides(bob) || building2.collides(bob)) {
			collides = true;

		}
		return collides;

	}
	
	public void onRestart(){
		frontFloor.onRestart(0, SCROLL_SPEED);
		backFloor.onRestart(frontFloor.getTailX(), SCROLL_SPEED);
		// building1 is restarted first because building2 is placed from its tail; the random upper
		// height matches the 55 to 104 range of Building.reset.
		building1.onRestart(25, SCROLL_SPEED, groundY - 66 - Building.VERTICAL_GAP);
		building2.onRestart(building1.getTailX() + BUILDING_GAP, SCROLL_SPEED,new Random().nextInt(50) + 55);

	}

	private void addScore(int increment) {
		gameWorld.addScore(increment);
	}

	public Floor getFrontFloor() {
		return frontFloor;
	}

	public Floor getBackFloor() {
		return backFloor;
	}

	public Building getBuilding1() {
		return building1;
	}

	public Building getBuilding2() {
		return building2;
	}
}
