package st;

import com.dralatec.pub.GCanvas;

/**
 * Carries the game from screen to screen.
 *
 * Modes: setLoading(mode) shows the loading screen (GSPlay mode 29) and moves on to mode. The
 * loading screen first leaves the mode it came from (iPreMode), then sets up the next one, then
 * changes GSPlay's mode to it.
 *
 * Insert modes are screens drawn over a mode (GSPlay.paintInsertMode), kept in a stack: the top
 * one is shown and gets the keys. setLoading_In(m) opens m over the top one; if m is already in
 * the stack it goes back to m, closing the ones above it (-1 closes them all). An insert mode
 * that opens, or comes back to the top, runs its set-up while the insert loading screen (47) is
 * shown for a frame; iNextInMode is the one being set up. A closed insert mode runs its leave
 * code there too, before that set-up.
 */
public class CLoading {

	public static GSPlay gs;
	public static GameMain gm;
	public static ingame ig;

	/** x of the loading icon and of the loading word (set by PubCode.setLoading). */
	public static int iIconX;
	public static int iWordX;
	/** Number of dots after the loading word. */
	public static int iPointCur;

	/** The insert mode now shown, 47 while one is being set up, -1 for none. */
	public static int iInMode = -1;
	/** The insert mode being set up. */
	public static int iNextInMode = -1;
	/** The mode the last setLoading left. */
	public static int iPreMode = -1;

	/** The insert loading screen. */
	private static final int iLoadingInMode = 47;
	/** The loading screen between modes. */
	private static final int iLoadingMode = 29;

	private static int iNextMode = -1;
	private static int iLoadingStep = 0;
	private static final int iLoadingStepMax = 6;

	/**
	 * Both stacks hold 16 entries.
	 */
	private static int[] iStack = new int[16];
	private static int iStackCount = 0;
	private static int[] iLeave = new int[16];
	private static int iLeaveCount = 0;

	public static void initial() {
		iInMode = -1;
		iNextInMode = -1;
		iStackCount = 0;
		iLeaveCount = 0;
		iNextMode = -1;
		iLoadingStep = 0;
	}

	/**
	 * Goes to mode through the loading screen. The mode now running is left on the loading
	 * screen's first frame, so it may still finish its own frame.
	 */
	public static void setLoading(int mode) {
		// Keeps the real mode when called from the loading screen itself. Otherwise the loading
		// screen would be the mode left on step 0.
		if (GSPlay.mode != iLoadingMode) {
			iPreMode = GSPlay.mode;
		}
		iNextMode = mode;
		iLoadingStep = 0;
		GSPlay.setMode(iLoadingMode, true);
	}

	/** The loading screen (mode 29): one step a frame. */
	public static void drawLoading() {
		// Shown again after it ended (a fee's end returns to the mode before the one running):
		// the mode it loaded is still set up, so it goes straight back there.
		if (iLoadingStep >= iLoadingStepMax) {
			GSPlay.setMode(iNextMode, true);
			return;
		}
		if (iLoadingStep == 0) {
			leaveMode(iPreMode);
			PubCode.setLoading();
		}
		// Shows progress from 16 at step 0 up to 100 at step 5.
		PubCode.drawLoading((iLoadingStep + 1) * 100 / iLoadingStepMax);
		// The next mode is set up at step 3, after the old one was left at step 0.
		if (iLoadingStep == iLoadingStepMax / 2) {
			setMode(iNextMode);
		}
		iLoadingStep++;
		if (iLoadingStep >= iLoadingStepMax) {
			PubCode.leaveLoading();
			GSPlay.setMode(iNextMode, true);
			if (iNextMode == 25) {
				// The teaching intro is the stage intro shown over the teaching background.
				setLoading_In(26);
			}
		}
	}

	private static void leaveMode(int mode) {
		switch (mode) {
		case 2:
			gs.leaveMainMenu();
			break;
		case 21:
			gm.leaveBattle();
			break;
		case 32:
			GameMain.leaveBigMap();
			break;
		case 25:
			CTeach.clear();
			break;
		default:
			break;
		}
	}

	private static void setMode(int mode) {
		switch (mode) {
		case 2:
			gs.setMainMenu();
			break;
		case 21:
			gm.setBattle();
			break;
		case 32:
			GameMain.setBigMap();
			break;
		default:
			break;
		}
	}

	/** The top insert mode, -1 for none. */
	public static int getTop() {
		return iStackCount > 0 ? iStack[iStackCount - 1] : -1;
	}

	/** The insert mode under the top one, -1 for none. */
	public static int getPreInMode() {
		return iStackCount > 1 ? iStack[iStackCount - 2] : -1;
	}

	private static int indexOf(int inMode) {
		for (int i = 0; i < iStackCount; i++) {
			if (iStack[i] == inMode) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Opens inMode over the top insert mode, or goes back to it when it is in the stack already;
	 * -1 closes every insert mode.
	 */
	public static void setLoading_In(int inMode) {
		// With -1, index is -1, so the loop pops every mode. When inMode is found, only the modes
		// above it are popped.
		int index = inMode == -1 ? -1 : indexOf(inMode);
		if (inMode != -1 && index == -1) {
			iStack[iStackCount++] = inMode;
		} else {
			while (iStackCount > index + 1) {
				pop();
			}
		}
		// Even when inMode is already on top, its set-up runs again on the insert loading frame.
		iNextInMode = getTop();
		iInMode = iLoadingInMode;
	}

	/** Closes inMode; the one under it (if any) comes back. A mode not open is left alone. */
	public static void closeMode_In(int inMode) {
		// Closing 47 means closing whatever is on top.
		if (inMode == iLoadingInMode) {
			inMode = getTop();
		}
		int index = indexOf(inMode);
		if (index == -1) {
			return;
		}
		// Only closing the top brings back the mode under it. A mode closed from lower in the
		// stack is dropped without its leave code being queued.
		if (index == iStackCount - 1) {
			pop();
			iNextInMode = getTop();
			iInMode = iLoadingInMode;
		} else {
			for (int i = index; i < iStackCount - 1; i++) {
				iStack[i] = iStack[i + 1];
			}
			iStackCount--;
		}
	}

	/** Takes the top insert mode off; its leave code runs on the next insert loading frame. */
	private static void pop() {
		iStackCount--;
		int top = iStack[iStackCount];
		// A mode closed before its set-up ran has nothing to leave.
		if (iInMode == iLoadingInMode && iNextInMode == top) {
			iNextInMode = -1;
			return;
		}
		iLeave[iLeaveCount++] = top;
	}

	/**
	 * The insert loading screen (47): runs the leave code of the closed insert modes and the
	 * set-up of iNextInMode, which is then shown.
	 */
	public static void drawLoading_In() {
		// Leave code runs in closing order and before the set-up, so the set-up never sees a
		// closed screen's state.
		for (int i = 0; i < iLeaveCount; i++) {
			leaveInMode(iLeave[i]);
		}
		iLeaveCount = 0;
		// The hit areas of the screen left behind go; the screen shown next adds its own.
		GCanvas.ClearBtn();
		if (iNextInMode != -1) {
			ingame.FillRect();
			setInMode(iNextInMode);
		}
		// Becomes -1 when the stack is empty, and the 47 screen is then gone.
		iInMode = iNextInMode;
	}

	private static void setInMode(int inMode) {
		switch (inMode) {
		case 3:
			// If the help set-up throws, only the trace is printed, and help is still shown.
			try {
				ig.setHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 7:
			ig.setGameMenu();
			break;
		case 9:
			ig.setAbout();
			break;
		case 13:
			ig.setSetting();
			break;
		case 22:
			ig.setSetHero();
			break;
		case 24:
			ig.setShop();
			break;
		case 26:
			ig.setIntro();
			break;
		case 30:
			ig.setPreviewTowers();
			break;
		case 31:
			ig.setHeroInfo();
			break;
		case 34:
		// The three win screens share one set-up, and leaveInMode pairs them with one leave.
		case 35:
		case 48:
			ig.setWin();
			break;
		case 37:
			ig.setItem();
			break;
		case 38:
			ig.setGamble();
			break;
		case 50:
			ig.setExchange();
			break;
		case 51:
			ingame.setStory();
			break;
		case 52:
			ig.setShapeBuy();
			break;
		case 53:
			ingame.setItemBox();
			break;
		case 54:
			ingame.setItemIntro();
			break;
		default:
			break;
		}
	}

	private static void leaveInMode(int inMode) {
		switch (inMode) {
		case 3:
			ig.clearHelp();
			break;
		case 7:
			ig.clearGameMenu();
			break;
		case 9:
			ig.clearAbout();
			break;
		case 13:
			ig.clearSetting();
			break;
		case 22:
			ig.leaveSetHero();
			break;
		case 24:
			ig.clearShop();
			break;
		case 26:
			ig.leaveIntro();
			break;
		case 30:
			ig.leavePreviewTowers();
			break;
		case 31:
			ig.leaveHeroInfo();
			break;
		case 34:
		case 35:
		case 48:
			ig.leaveWin();
			break;
		case 37:
			ig.leaveItem();
			break;
		case 38:
			ingame.leaveGamble();
			break;
		case 50:
			ig.clearExchange();
			break;
		case 51:
			ingame.clearStory();
			break;
		case 52:
			ig.clearShapeBuy();
			break;
		case 53:
			ingame.clearItemBox();
			break;
		case 54:
			ingame.clearItemIntro();
			break;
		default:
			break;
		}
	}
}
