/*
 * Declares the platform services the game calls: score submission, leaderboard and achievement
 * screens, sign-in state, and the sound setting.
 */
package com.bridatra.gameserviceinterface;

public interface GameServiceInterface {
	
	public void submitScore(int score);
	public void showScores();
	public void showAchievements();
	public void login();
	public void logOut();
	public boolean isSignedIn();
	public void unlockAchievements(String id);
	public boolean getSound();
	public void setSound(boolean sound);
	public void soundOn();
	public void soundOff();
	

}
