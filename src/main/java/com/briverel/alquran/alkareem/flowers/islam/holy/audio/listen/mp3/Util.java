/*
 * Static state shared between screens: the chosen reciter's position, and the inclusive _id range
 * its 114 tracks occupy.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

/**
 * The chosen reciter and the inclusive _id range of its tracks, 114 to a reciter.
 */
public class Util {

	private static final int TRACKS_PER_QARI = 114;

	public static int catPosition;
	public static int startloc;
	public static int endloc;

	/** Position 0 gives 1..114, position 1 gives 115..228, and so on. */
	public static void SetQuary(int position) {
		// Position 2 gives startloc 229 and endloc 342.
		startloc = position * TRACKS_PER_QARI + 1;
		endloc = startloc + TRACKS_PER_QARI - 1;
	}
}
