package com.bridatra.rush.desktop;

import com.bridatra.gameserviceinterface.GameServiceInterface;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Google Play Games services, which can't be had on the desktop. It signs in and out
 * at once, keeps the best score and the unlocked achievement ids in memory, holds the sound
 * setting, and prints a line whenever one of them changes.
 */
public class DesktopGameService implements GameServiceInterface {

	private boolean signedIn = false;
	private boolean sound = true;
	private int bestScore = 0;
	private Set<String> achievements = new LinkedHashSet<String>();

	@Override
	public void submitScore(int score) {
		if (score > bestScore) {
			bestScore = score;
			System.out.println("Score submitted: " + score);
		}
	}

	@Override
	public void showScores() {
		System.out.println("Leaderboard: best score " + bestScore);
	}

	@Override
	public void showAchievements() {
		System.out.println("Achievements unlocked: " + achievements);
	}

	@Override
	public void login() {
		signedIn = true;
		System.out.println("Signed in");
	}

	@Override
	public void logOut() {
		signedIn = false;
		System.out.println("Signed out");
	}

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	@Override
	public void unlockAchievements(String id) {
		if (achievements.add(id)) {
			System.out.println("Achievement unlocked: " + id);
		}
	}

	@Override
	public boolean getSound() {
		return sound;
	}

	@Override
	public void setSound(boolean sound) {
		this.sound = sound;
	}

	@Override
	public void soundOn() {
		System.out.println("Sound on");
	}

	@Override
	public void soundOff() {
		System.out.println("Sound off");
	}
}
