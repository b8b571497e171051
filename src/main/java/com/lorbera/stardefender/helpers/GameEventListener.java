/*
 * Declares the callbacks game code uses to reach platform services: screen and level analytics
 * events, banner and interstitial ads, high-score display and name entry, rating and sharing, and
 * the GPGS achievement, leaderboard, score, sign-in and logout calls. Each implementation supplies
 * the platform behaviour, and the interface itself holds no state.
 */
package com.lorbera.stardefender.helpers;

import com.lorbera.stardefender.HighScoreManager;

import java.util.List;

public interface GameEventListener {

	public void eventScreen(String screenName);

	public void eventLevel(String category, String action, String label);

	public void showAds(boolean show);

	public void showInterstitalAds(boolean show);

	public void showScores(List<HighScoreManager.HighScore> scores);

	public void getHighScoreName();

	public void initializeInterstitalAds();

	public void rateGame();

	public void shareUrl(String message, String url, String subject);

	public void getAchievementsGPGS();

	public void getLeaderboardGPGS();

	public void submitScoreGPGS(int score);

	public void checkForAchievements(int score);

	public void unlockAchievementGPGS(int achievementId, String achievementName);

	public void logoutGPGS();

	public boolean getSignedInGPGS();

	public boolean isSignedIn();

}
