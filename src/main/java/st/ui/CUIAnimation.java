package st.ui;

import com.dralatec.bin.Bin;
import com.dralatec.group.role.SimpleSequence;
import com.dralatec.pub.UI;

import st.GSPlay;

/**
 * The UI animations. Each is sequence 0 of a UI package (image entry 0, sequence table entry 1,
 * see Bin.java), named by GSPlay.getBinNameUI:
 *   getSeq(0)  main menu opening          GSPlay.getBinNameUI(1)  aa_ui_mmenu / aa_ui_mmenu_m
 *   getSeq(1)  big map buttons            GSPlay.getBinNameUI(0)  aa_ui_bigmap
 *   getSeq(2)  win screen                 GSPlay.getBinNameUI(2)  aa_ui_win
 *   getSeq(3)  battle start (drawBattleStart)  GSPlay.getBinNameUI(3)  aa_ui_zzz
 */
public class CUIAnimation {

	public static boolean bShowBattleStart = false;

	/**
	 * This maps a getSeq id to its GSPlay.getBinNameUI index: id 0 uses 1, id 1 uses 0.
	 */
	private static final int[] iBinNameIndex = { 1, 0, 2, 3 };
	private static Bin[] bins = new Bin[4];
	private static SimpleSequence seqBattleStart;

	/**
	 * A new sequence, at frame 0, of animation id. Its package is opened on the first call and
	 * stays open until the matching clear.
	 */
	public static SimpleSequence getSeq(int id) {
		if (bins[id] == null) {
			try {
				bins[id] = new Bin(GSPlay.getBinNameUI(iBinNameIndex[id]), 2, 1);
				// The package is closed once loaded, and clear disposes of it later.
				bins[id].close();
			} catch (Exception ex) {
				// On failure bins[id] stays null, so the next call tries to open it again.
				ex.printStackTrace();
			}
		}
		// Every call gives a fresh sequence at frame 0 over the shared package.
		return new SimpleSequence(bins[id], 1, 0);
	}

	private static void clear(int id) {
		if (bins[id] != null) {
			bins[id].dispose();
			bins[id] = null;
		}
	}

	public static void clearMMenu() {
		clear(0);
	}

	public static void clearBigMap() {
		clear(1);
	}

	public static void clearWin() {
		clear(2);
	}

	/**
	 * Plays the battle start banner once, in the middle of the screen, while bShowBattleStart is
	 * set; after its last frame the flag drops and its package is released.
	 */
	public static void drawBattleStart() {
		if (!bShowBattleStart) {
			return;
		}
		if (seqBattleStart == null) {
			seqBattleStart = getSeq(3);
		}
		// The frame is read before drawOnce, so the last frame is drawn before the banner ends.
		int iFram = seqBattleStart.getFrams();
		seqBattleStart.drawOnce(UI.cw >> 1, UI.ch >> 1, 0, 0, -1, 100);
		if (iFram >= seqBattleStart.getTotalSeq() - 1) {
			bShowBattleStart = false;
			seqBattleStart = null;
			// Package 3 has no public clear. It is released only here, after the banner, so the
			// next battle opens it again.
			clear(3);
		}
	}
}
