/*
 * Stateless conversions between milliseconds, clock text and 0-100 progress.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

/**
 * Time and progress conversions for the player's labels and seek bar.
 */
public class Utilities {

	/** "mm:ss", or "h:mm:ss" when there are hours. */
	public String milliSecondsToTimer(long milliseconds) {
		// Each unit is taken from the whole total and then wrapped, so 3,723,000 ms gives 1 h, 2
		// min and 3 s, shown as 1:02:03, with the hours unpadded.
		long hours = milliseconds / (1000 * 60 * 60);
		long minutes = (milliseconds / (1000 * 60)) % 60;
		long seconds = (milliseconds / 1000) % 60;
		String timer = String.format("%02d:%02d", minutes, seconds);
		return hours > 0 ? hours + ":" + timer : timer;
	}

	/** The position as a percentage of the total, 0 when the total is not known. */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		// Multiplying before dividing keeps precision; the result is truncated, so 599 of 1,000
		// gives 59.
		return (int) (currentDuration * 100 / totalDuration);
	}

	/** The position in milliseconds that a 0-100 progress stands for. */
	public int progressToTimer(int progress, int totalDuration) {
		// The long cast keeps the product from overflowing int; for example, 100 times 30,000,000
		// ms is 3,000,000,000, past the int maximum.
		return (int) ((long) progress * totalDuration / 100);
	}
}
