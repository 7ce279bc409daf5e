/*
 * Stand-in for the vendor SDK com.tencent.webnet.WebNetInterface, which can't be had here: there is no
 * vendor network service to hand the activity to, so both calls do nothing.
 */
package com.tencent.webnet;

import android.app.Activity;

public class WebNetInterface {
	public static void SetCurActivity(Activity activity) {
	}

	public static void Destroy() {
	}
}
