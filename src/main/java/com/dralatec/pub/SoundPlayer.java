package com.dralatec.pub;

import android.media.MediaPlayer;

import com.alvatro.R;

/**
 * One sound from res/raw, named as in R.raw. A sound that cannot be opened gives no player and
 * stays silent.
 */
public class SoundPlayer {
	private int resId;
	private MediaPlayer player;

	public SoundPlayer(String name) {
		try {
			// The id is read by reflection on R.raw; an unknown name leaves resId 0, so init opens
			// nothing.
			resId = R.raw.class.getField(name).getInt(null);
		} catch (Exception e) {
			Debug.print("SoundPlayer", "no sound " + name);
		}
	}

	/**
	 * Opens the sound and moves to pos ms; true when it could be opened.
	 */
	public boolean init(int pos) {
		// Any earlier player is released, so repeated init calls never hold two players.
		dispose();
		if (resId != 0)
			player = MediaPlayer.create(STA.myContext, resId);
		if (player == null)
			return false;
		if (pos > 0)
			player.seekTo(pos);
		// soundGain is out of 100, so 60 gives a volume of 0.6.
		float v = GCanvas.soundGain / 100f;
		player.setVolume(v, v);
		return true;
	}

	/**
	 * Plays the sound over and over; true when it started.
	 */
	public boolean loop() {
		if (player == null || GCanvas.soundGain == 0)
			return false;
		player.setLooping(true);
		player.start();
		return true;
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void stop() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	public void dispose() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
