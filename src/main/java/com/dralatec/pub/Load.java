package com.dralatec.pub;

import st.PubCode;

/**
 * The loader thread's body: one loading step, then the step is marked as ended.
 */
public class Load implements Runnable {

	public void run() {
		PubCode.loadByThread();
		// Runs only after loadByThread has returned, on this same thread.
		PubCode.stopLoadByThread();
	}
}
