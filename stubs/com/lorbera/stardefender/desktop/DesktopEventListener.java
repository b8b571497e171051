/*
 * Stand-in for the platform services (ads, analytics, sign-in, leaderboards, achievements,
 * sharing) that a phone build gets from its store and game services. None of them exists on the
 * desktop: each request is logged with its arguments, and only the signed-in state is kept.
 */
package com.lorbera.stardefender.desktop;

import com.badlogic.gdx.Gdx;
import com.lorbera.stardefender.HighScoreManager;
import com.lorbera.stardefender.helpers.GameEventListener;

import java.util.List;

public class DesktopEventListener implements GameEventListener {

	private static final String TAG = "Platform";
	private boolean signedIn = false;

	private void log(String request) {
		Gdx.app.log(TAG, request);
	}

	@Override
	public void eventScreen(String screenName) {
		log("eventScreen " + screenName);
	}

	@Override
	public void eventLevel(String category, String action, String label) {
		log("eventLevel " + category + " " + action + " " + label);
	}

	@Override
	public void showAds(boolean show) {
		log("showAds " + show);
	}

	@Override
	public void showInterstitalAds(boolean show) {
		log("showInterstitalAds " + show);
	}

	@Override
	public void showScores(List<HighScoreManager.HighScore> scores) {
		log("showScores " + scores.size());
	}

	@Override
	public void getHighScoreName() {
		log("getHighScoreName");
	}

	@Override
	public void initializeInterstitalAds() {
		log("initializeInterstitalAds");
	}

	@Override
	public void rateGame() {
		log("rateGame");
	}

	@Override
	public void shareUrl(String message, String url, String subject) {
		log("shareUrl " + message + " " + url + " " + subject);
	}

	@Override
	public void getAchievementsGPGS() {
		log("getAchievementsGPGS");
	}

	@Override
	public void getLeaderboardGPGS() {
		log("getLeaderboardGPGS");
	}

	@Override
	public void submitScoreGPGS(int score) {
		log("submitScoreGPGS " + score);
	}

	@Override
	public void checkForAchievements(int score) {
		log("checkForAchievements " + score);
	}

	@Override
	public void unlockAchievementGPGS(int achievementId, String achievementName) {
		log("unlockAchievementGPGS " + achievementId + " " + achievementName);
	}

	@Override
	public void logoutGPGS() {
		log("logoutGPGS");
		signedIn = false;
	}

	@Override
	public boolean getSignedInGPGS() {
		log("getSignedInGPGS");
		signedIn = true;
		return signedIn;
	}

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}
}
