package com.bridatra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.bridatra.gamehelpers.InputHandler;
import com.bridatra.gameworld.GameRenderer;
import com.bridatra.gameworld.GameWorld;

/**
 * The one screen. The game is 136 units wide and as tall as the window's shape makes it.
 */
public class GameScreen implements Screen {

	private GameWorld world;
	private GameRenderer renderer;

	public GameScreen() {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		float gameWidth = 136;
		float gameHeight = screenHeight / (screenWidth / gameWidth);

		int midPointY = (int) (gameHeight / 2);

		world = new GameWorld(midPointY);
		// GameRenderer reads its buttons from the input processor, so the handler is set first.
		Gdx.input.setInputProcessor(new InputHandler(world, screenWidth
				/ gameWidth, screenHeight / gameHeight));
		renderer = new GameRenderer(world, (int) gameHeight, midPointY);
	}

	@Override
	public void render(float delta) {
		world.update(delta);
		renderer.render(delta, world.getRunTime());
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
