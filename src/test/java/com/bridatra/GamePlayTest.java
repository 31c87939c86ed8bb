/*
 * Builds a fresh world, input handler and mocked assets for each test, then drives them only
 * through touches, key presses and fixed 1/60-second updates. Helpers place buildings, tap points
 * given in game units and advance frames. crossGap calls setUp again so each crossing starts from
 * a clean world and clean mocks.
 */
package com.bridatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.bridatra.gamehelpers.AssetLoader;
import com.bridatra.gamehelpers.InputHandler;
import com.bridatra.gameobjects.Bob;
import com.bridatra.gameobjects.Building;
import com.bridatra.gameobjects.Floor;
import com.bridatra.gameobjects.ScrollHandler;
import com.bridatra.gameworld.GameWorld;
import com.bridatra.rush.RushGame;
import com.bridatra.rush.desktop.DesktopGameService;

import org.junit.Before;
import org.junit.Test;

/**
 * Plays the world through the input handler as the game screen joins them, in a 272x408 window:
 * two pixels a unit and midPointY 102. Sounds and preferences are mocks, so no natives load and
 * the stored high score is left alone.
 */
public class GamePlayTest {

	private DesktopGameService services;
	private GameWorld world;
	private InputHandler input;

	@Before
	public void setUp() {
		services = spy(new DesktopGameService());
		// The constructor stores the spy in RushGame's static field, so getInterface returns it to
		// Bob and the handler; create is never called, so AssetLoader.load does not run.
		new RushGame(services);
		AssetLoader.prefs = mock(Preferences.class);
		AssetLoader.jump = mock(Sound.class);
		AssetLoader.coin = mock(Sound.class);
		AssetLoader.dead = mock(Sound.class);
		AssetLoader.fall = mock(Sound.class);
		Texture texture = mock(Texture.class);
		// libGDX's TextureRegion divides by its texture's size, so the mock needs a nonzero width
		// and height.
		when(texture.getWidth()).thenReturn(64);
		when(texture.getHeight()).thenReturn(360);
		AssetLoader.playButtonUp = AssetLoader.retryButtonUp = new TextureRegion(texture, 0, 0, 60, 30);
		AssetLoader.playGamesUp = AssetLoader.achievementsUp = AssetLoader.leaderboardsUp = AssetLoader.soundUp = AssetLoader.soundDown = new TextureRegion(
				texture, 0, 300, 16, 15);
		// 408 / (272 / 136) gives a game height of 204, half of which is 102.
		world = new GameWorld(102);
		// Both scales are 2: 272 / 136 across and 408 / 204 down.
		input = new InputHandler(world, 2, 2);
	}

	@Test
	public void playOrSpaceLeadsFromTheMenuToARun() {
		// A press on play that is released elsewhere does nothing, and is not kept for a later
		// release.
		input.touchDown(136, 304, 0, 0);
		input.touchUp(0, 0, 0, 0);
		// SimpleButton cleared its press on the release above, so this release inside play fires
		// nothing.
		input.touchUp(136, 304, 0, 0);
		assertTrue(world.isMenu());
		tap(68, 152);
		assertTrue(world.isReady());
		tap(0, 0);
		assertTrue(world.isRunning());
		run(1);
		input.keyDown(Keys.SPACE);
		// One frame after the jump, velocity is at most -140 + 460 / 60 ≈ -132.3, still negative.
		run(1);
		assertTrue(world.getBob().isJumping());

		// A fresh world starts on the menu, which SPACE alone takes to ready and then running.
		world = new GameWorld(102);
		input = new InputHandler(world, 2, 2);
		input.keyDown(Keys.SPACE);
		assertTrue(world.isReady());
		input.keyDown(Keys.SPACE);
		assertTrue(world.isRunning());
	}

	@Test
	public void tapsCarryBobAcrossTheGapOntoTheNextRoof() {
		// The highest climb and the deepest drop that the buildings' heights allow, with the frames
		// at which SPACE is pressed.
		crossGap(104, 55, 20, 39, 56);
		crossGap(55, 104, 20, 79);
	}

	private void crossGap(int height1, int height2, int... tapFrames) {
		setUp();
		Building building2 = layBuildings(height1, height2);
		world.start();
		for (int frame = 0; frame < 120; frame++) {
			for (int tapFrame : tapFrames) {
				// The tap goes in before that frame's update, so the jump acts in the same frame.
				if (frame == tapFrame) {
					input.keyDown(Keys.SPACE);
				}
			}
			run(1);
		}
		Bob bob = world.getBob();
		assertTrue(world.isRunning() && bob.isAlive());
		// Bob's bottom edge must rest on the second roof.
		assertEquals(building2.getHeight() + Building.VERTICAL_GAP, bob.getY() + bob.getHeight(), .01f);
		assertEquals(2, world.getScore());
	}

	@Test
	public void aWallOrTheGroundEndsTheRunAndOnlyABetterScoreIsKept() {
		// Without a tap Bob drops from his roof into the next building's wall.
		playUntilOver();
		// The mocked preferences return 0 for the stored high score, so a score of 1 beats it.
		assertTrue(world.isHighScore() && !world.getBob().isAlive());
		assertEquals(1, world.getScore());
		verify(AssetLoader.prefs).putInteger("highScore", 1);
		verify(AssetLoader.prefs).flush();
		verify(AssetLoader.dead).play();
		verify(AssetLoader.fall).play();

		tap(68, 152);
		assertTrue(world.isReady() && world.getBob().isAlive());
		assertEquals(0, world.getScore());
		assertEquals(82, world.getBob().getY(), 0);

		// From a roof 19 above the ground he reaches the ground first.
		when(AssetLoader.prefs.getInteger("highScore")).thenReturn(1);
		layBuildings(104, 55);
		playUntilOver();
		assertTrue(world.isGameOver());
		verify(AssetLoader.prefs, times(1)).putInteger(anyString(), anyInt());
		verify(AssetLoader.dead, times(2)).play();
		verify(AssetLoader.fall, times(1)).play();
	}

	@Test
	public void smallButtonsReachTheGameServicesAndSoundOffSilencesEffects() {
		// The small buttons sit in a row at y 189; the spy keeps real state, so sign-in flips on
		// each tap.
		tap(28, 189);
		assertTrue(services.isSignedIn());
		tap(28, 189);
		assertFalse(services.isSignedIn());
		tap(56, 189);
		verify(services).showAchievements();

		tap(112, 189);
		verify(services).soundOff();
		assertFalse(services.getSound());
		// Bob checks getSound before playing the jump, and this whole run with sound off must
		// touch no sound mock.
		playUntilOver();
		tap(84, 189);
		verify(services).showScores();
		verifyNoInteractions(AssetLoader.jump, AssetLoader.coin, AssetLoader.dead, AssetLoader.fall);

		tap(112, 189);
		verify(services).soundOn();
		tap(68, 152);
		// The first SPACE starts the run from ready and the second jumps.
		input.keyDown(Keys.SPACE);
		input.keyDown(Keys.SPACE);
		run(2);
		verify(AssetLoader.jump).play();
		verify(AssetLoader.coin).play();
	}

	@Test
	public void scrollerRecyclesBuildingsAndFloorsBehindEachOther() {
		ScrollHandler scroller = world.getScroller();
		for (int frame = 0; frame < 600; frame++) {
			scroller.update(1 / 60f);
			Building building1 = scroller.getBuilding1(), building2 = scroller.getBuilding2();
			// Front and back are picked by x each frame, since either building may lead.
			Building front = building1.getX() < building2.getX() ? building1 : building2;
			Building back = front == building1 ? building2 : building1;
			assertTrue(front.getTailX() > -1);
			// The back building must start exactly one gap after the front one's tail.
			assertEquals(front.getTailX() + ScrollHandler.BUILDING_GAP, back.getX(), .01f);
			Floor frontFloor = scroller.getFrontFloor(), backFloor = scroller.getBackFloor();
			assertTrue(Math.min(frontFloor.getTailX(), backFloor.getTailX()) > -1);
			// The floors must abut: the later one starts where the earlier one ends.
			assertEquals(Math.min(frontFloor.getTailX(), backFloor.getTailX()),
					Math.max(frontFloor.getX(), backFloor.getX()), .01f);
		}
	}

	private Building layBuildings(int height1, int height2) {
		Building building1 = world.getScroller().getBuilding1(), building2 = world.getScroller().getBuilding2();
		// Building1 starts at x 25 and building2 one BUILDING_GAP behind its tail, both at the
		// game's scroll speed.
		building1.onRestart(25, ScrollHandler.SCROLL_SPEED, height1);
		building2.onRestart(building1.getTailX() + ScrollHandler.BUILDING_GAP, ScrollHandler.SCROLL_SPEED, height2);
		// Bob's y plus his height equals height1 + VERTICAL_GAP, so he stands on building1's roof.
		world.getBob().onRestart(height1 + Building.VERTICAL_GAP - world.getBob().getHeight());
		return building2;
	}

	private void playUntilOver() {
		// SPACE is pressed as often as the current state needs to reach a run, then 180 frames
		// give three seconds of play.
		while (!world.isRunning()) {
			input.keyDown(Keys.SPACE);
		}
		run(180);
		assertTrue(world.isGameOver() || world.isHighScore());
	}

	// Touches and releases a point given in game units.
	private void tap(int x, int y) {
		// The handler's scale is 2, so game units are doubled into screen pixels.
		input.touchDown(x * 2, y * 2, 0, 0);
		input.touchUp(x * 2, y * 2, 0, 0);
	}

	private void run(int frames) {
		for (int frame = 0; frame < frames; frame++) {
			world.update(1 / 60f);
		}
	}
}
