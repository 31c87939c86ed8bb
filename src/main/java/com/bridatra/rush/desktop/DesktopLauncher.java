package com.bridatra.rush.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.bridatra.rush.RushGame;

/**
 * Starts the game in a portrait desktop window, with the stand-in for the game services.
 */
public class DesktopLauncher {

	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Rush";
		config.width = 272;
		config.height = 408;
		new LwjglApplication(new RushGame(new DesktopGameService()), config);
	}
}
