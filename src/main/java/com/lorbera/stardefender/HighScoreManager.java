/*
 * Only a value type lives here: HighScore pairs a player's name with a score, and both are fixed
 * once the entry is built.
 */
package com.lorbera.stardefender;

/**
 * Holds the high score entries that the platform shows through GameEventListener.showScores.
 */
public class HighScoreManager {

	/**
	 * One entry of a score table: a player's name and the score reached.
	 */
	public static class HighScore {

		public final String name;
		public final int score;

		public HighScore(String name, int score) {
			this.name = name;
			this.score = score;
		}
	}
}
