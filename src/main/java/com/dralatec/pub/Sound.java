/*
 * Music is a single player that is released and recreated for each track. Short sounds get one
 * player each, made by initShortSounds and reused, and are found by their res id.
 */
package com.dralatec.pub;

import android.media.MediaPlayer;

/**
 * Music (one track at a time) and short sounds, from res/raw ids. Gains are 0 to 100 (higher
 * values count as 100) and are scaled by GCanvas.soundGain. A sound that cannot be opened gives
 * no player and stays silent.
 */
public class Sound {
	private static MediaPlayer music;
	private static int[] shortIds;
	private static MediaPlayer[] shortSounds;
	private static int musicGain = 100;
	private static int shortGain = 100;

	public static void init() {
		// After init, playShortSound does nothing until initShortSounds is called again.
		stop();
		shortIds = null;
		shortSounds = null;
	}

	public static void initShortSounds(int[] ids) {
		shortIds = new int[ids.length];
		shortSounds = new MediaPlayer[ids.length];
		for (int i = 0; i < ids.length; i++) {
			shortIds[i] = ids[i];
			shortSounds[i] = MediaPlayer.create(STA.myContext, ids[i]);
		}
		setVolumes();
	}

	public static void setSoundGain(int music, int shortSound) {
		musicGain = music > 100 ? 100 : music;
		shortGain = shortSound > 100 ? 100 : shortSound;
		setVolumes();
	}

	/**
	 * Example: gain 50 with soundGain 80 gives 50 * 80 / 10000f = 0.4.
	 */
	private static float volume(int gain) {
		return gain * GCanvas.soundGain / 10000f;
	}

	private static void setVolumes() {
		float v = volume(musicGain);
		if (music != null)
			music.setVolume(v, v);
		v = volume(shortGain);
		if (shortSounds != null)
			for (int i = 0; i < shortSounds.length; i++)
				if (shortSounds[i] != null)
					shortSounds[i].setVolume(v, v);
	}

	public static void loopMusic(int id) {
		startMusic(id, true);
	}

	public static void playMusic(int id) {
		startMusic(id, false);
	}

	private static void startMusic(int id, boolean loop) {
		stop();
		// At zero volume no player is made, and a later setSoundGain does not start the track.
		if (volume(musicGain) == 0)
			return;
		music = MediaPlayer.create(STA.myContext, id);
		if (music == null)
			return;
		float v = volume(musicGain);
		music.setVolume(v, v);
		music.setLooping(loop);
		music.start();
	}

	public static void playShortSound(int id) {
		if (shortSounds == null || volume(shortGain) == 0)
			return;
		// A linear search over the ids given to initShortSounds; an id that is not there plays
		// nothing.
		for (int i = 0; i < shortIds.length; i++)
			if (shortIds[i] == id) {
				MediaPlayer p = shortSounds[i];
				if (p != null) {
					float v = volume(shortGain);
					p.setVolume(v, v);
					// Rewinding first lets a sound that is still playing start again from its
					// beginning.
					p.seekTo(0);
					p.start();
				}
				return;
			}
	}

	public static void stop() {
		if (music != null) {
			music.stop();
			music.release();
			// Clearing the field lets setVolumes and the next startMusic see that no player is
			// left.
			music = null;
		}
	}
}
