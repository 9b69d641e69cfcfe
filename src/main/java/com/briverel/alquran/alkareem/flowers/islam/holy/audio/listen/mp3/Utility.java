/*
 * Plain holder with a getter or setter per column. Each DatabaseHelper query returns a list of
 * these, one object per row.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

/**
 * One row read by DatabaseHelper: a reciter (category), a surah (track) or a track's details.
 */
public class Utility {

	private String category;
	private String track;
	private long id;
	/**
	 * In the rows getCategoryId returns, this holds the reciter's base address, as QariListTest
	 * shows.
	 */
	private String url;
	private String categoryIDQari;
	private long trackId;
	private long duration;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTrack() {
		return track;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void seturl(String url) {
		this.url = url;
	}

	public void setCategoryIDQari(String categoryIDQari) {
		this.categoryIDQari = categoryIDQari;
	}

	public long getTrackId() {
		return trackId;
	}

	public void setTrackId(long trackId) {
		this.trackId = trackId;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
