package com.bridatra.tweenaccessors;

/**
 * A float for the tween engine to animate. It starts at 1.
 */
public class Value {

	private float val = 1;

	public float getValue() {
		return val;
	}

	public void setValue(float newVal) {
		val = newVal;
	}
}
