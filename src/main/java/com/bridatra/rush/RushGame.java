/*
 * Keeps the platform's game-service object in a static field set by the constructor, which
 * getInterface hands out; create loads assets before building the only screen.
 */
package com.bridatra.rush;

import com.badlogic.gdx.Game;
import com.bridatra.gamehelpers.AssetLoader;
import com.bridatra.gameserviceinterface.GameServiceInterface;
import com.bridatra.screens.GameScreen;

/**
 * The game. Each platform hands in its GameServiceInterface, which getInterface() gives to every
 * caller.
 */
public class RushGame extends Game {

	/**
	 * A later constructor call replaces it for every caller.
	 */
	private static GameServiceInterface gameServiceInterface;

	public RushGame(GameServiceInterface gameServiceInterface) {
		RushGame.gameServiceInterface = gameServiceInterface;
	}

	public static GameServiceInterface getInterface() {
		return gameServiceInterface;
	}

	@Override
	public void create() {
		AssetLoader.load();
		setScreen(new GameScreen());
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}
}
