/*
 * Models one scrolling obstacle: an upper block hanging from the top, a gap of VERTICAL_GAP, and a
 * lower block reaching down to groundY. Each update moves it through the parent class and then
 * rebuilds the collision rectangles from the new position, so collides tests the latest frame's
 * geometry. Reset draws a random upper height, and the scored flag lets the scroll handler count
 * each pass once.
 */
package com.bridatra.gameobjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Building extends Scrollable {

	public static final int VERTICAL_GAP = 45;
	private boolean isScored = false;

	private Random r;

	private Rectangle buildingUp, buildingDown, buildingTopUp, buildingTopDown;
	
	private float groundY;

	public Building(float x, float y, int width, int height, float scrollSpeed, float groundY) {
		super(x, y, width, height, scrollSpeed);

		r = new Random();

		buildingUp = new Rectangle();
		buildingDown = new Rectangle();

		buildingTopUp = new Rectangle();
		buildingTopDown = new Rectangle();
		
		this.groundY = groundY;

	}

	@Override
	public void update(float delta) {
		super.update(delta);

		buildingUp.set(position.x, position.y, width, height);
		// The lower block starts VERTICAL_GAP below the upper one and fills down to groundY; with
		// y 0 and height 70 it spans from 115 to groundY.
		buildingDown.set(position.x, position.y + height + VERTICAL_GAP,
				width, groundY - (position.y + height + VERTICAL_GAP));

		// 5-pixel caps, 46 wide from x - 1, so a 44-wide building gets a one-pixel lip on each
		// side.
		buildingTopUp.set(position.x - 1, position.y, 46, 5);
		buildingTopDown.set(position.x - 1, buildingDown.y, 46, 5);

	}

	@Override
	public void reset(float newX) {
		super.reset(newX);
		// nextInt(50) yields 0 to 49, so the new upper height is 55 to 104.
		height = r.nextInt(50) + 55;
		isScored = false;
	}
	
	public void onRestart(float x, float scrollSpeed, float newHeight) {
		velocity.x = scrollSpeed;
		reset(x);
		// Must follow reset, which overwrites height with a random value.
		height = (int) newHeight;

	}
	
	public boolean collides(Bob bob) {

		boolean colliding = false;

		// Bob's bottom edge inside the lower cap lands him on the block instead of counting as a
		// hit.
		if (buildingTopDown.y < bob.getY() + bob.getHeight()
				&& buildingTopDown.y + buildingTopDown.height > bob.getY()
						+ bob.getHeight()
				&& buildingTopDown.x < bob.getX() + bob.getWidth()
				&& buildingTopDown.x + buildingTopDown.width > bob.getX()) {
			if(bob.isAlive()){
				bob.onBuilding(buildingTopDown.y - bob.getHeight()); // bob is now
			}																// directly on top
		}																		// of the block
		else if (position.x < bob.getX() + bob.getWidth()) {
			if (Intersector.overlaps(bob.getBoundingRectangle(), buildingUp) || Intersector.overlaps(bob.getBoundingRectangle(), buildingDown)) {
				colliding = true;
			}

		}
		return colliding;

	}

	public Rectangle getBuildingUp() {
		return buildingUp;
	}

	public Rectangle getBuildingDown() {
		return buildingDown;
	}

	public boolean isScored() {
		return isScored;
	}

	public void setScored(boolean scored) {
		isScored = scored;
	}
}
