package com.bridatra.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.bridatra.gamehelpers.AssetLoader;
import com.bridatra.rush.RushGame;

/**
 * The runner. He stays at one x while the world scrolls past. y grows downwards, so gravity is
 * positive and a jump is a negative velocity.
 */
public class Bob {

	public static final int GRAVITY = 460;
	public static final int JUMP_SPEED = -140;
	// Building.collides catches a landing only inside a 5-pixel strip, so a fall must move less
	// than that in one frame: 200 is 3.3 pixels a frame at 60 frames a second.
	public static final int MAX_FALL_SPEED = 200;

	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;

	private int width;
	private int height;

	private boolean isAlive;

	private Rectangle boundingRectangle;

	public Bob(float x, float y, int width, int height) {
		this.width = width;
		this.height = height;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, GRAVITY);
		boundingRectangle = new Rectangle();
		isAlive = true;
	}

	public void update(float delta) {

		velocity.add(acceleration.cpy().scl(delta));

		if (velocity.y > MAX_FALL_SPEED) {
			velocity.y = MAX_FALL_SPEED;
		}

		position.add(velocity.cpy().scl(delta));
	}

	public void onClick() {
		if (isAlive) {
			velocity.y = JUMP_SPEED;
			if(RushGame.getInterface().getSound())
				AssetLoader.jump.play();
		}
	}

	// Stands Bob on a roof whose top is at y.
	public void onBuilding(float y) {
		position.y = y;
		velocity.y = 0;
		acceleration.y = 0;
	}

	public void offBuilding() {
		acceleration.y = GRAVITY;
	}

	public void die() {
		isAlive = false;
		velocity.y = 0;
	}

	public void decelerate() {
		acceleration.y = 0;
		velocity.y = 0;
	}

	public void onRestart(int y) {
		position.y = y;
		velocity.y = 0;
		acceleration.y = GRAVITY;
		isAlive = true;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public boolean isJumping() {
		return velocity.y < 0;
	}

	public boolean isFalling() {
		return velocity.y > 0;
	}

	public Rectangle getBoundingRectangle() {
		return boundingRectangle.set(position.x, position.y, width, height);
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
