package com.bridatra.gameobjects;

/**
 * A strip of floor. ScrollHandler recycles two of them.
 */
public class Floor extends Scrollable {

	public Floor(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}

	public void onRestart(float x, float scrollSpeed) {
		velocity.x = scrollSpeed;
		reset(x);
	}
}
