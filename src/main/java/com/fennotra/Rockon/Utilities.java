package com.fennotra.Rockon;

/**
 * Time helpers for the player: the "mm:ss" / "h:mm:ss" text and the whole percent played.
 */
public class Utilities {

	public String milliSecondsToTimer(long milliseconds) {
		long hours = milliseconds / (1000 * 60 * 60);
		long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (milliseconds % (1000 * 60)) / 1000;
		String timer = hours > 0 ? hours + ":" : "";
		return timer + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
	}

	public int getProgressPercentage(long currentDuration, long totalDuration) {
		return (int) ((double) currentDuration / totalDuration * 100);
	}
}
