/*
 * Android activity that hosts the game. onCreate stores the display size in UI.cw/UI.ch and caches
 * the activity, its Resources and AssetManager in statics for getRes and getAm. It then makes the
 * window full screen without a title, inflates the layout, binds the GCanvas view to this activity
 * and starts it, and only then initializes the billing GameInterface. A purchase runs through
 * sendSMS, which stores feeIndex, and billingCallback, which reads it back to report the outcome
 * to GameMain.gs.feeEnd.
 */
package com.dralatec.pub;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.alvatro.R;
import com.tencent.webnet.WebNetInterface;

import st.GSPlay;
import st.GameMain;

/**
 * 
 * @see KeyEvent
 * @see GCanvas
 * @see Display
 *
 */
public class STA extends Activity {
	public static int screenWidth;
	public static int screenHeight;
	public static int feeIndex;
	public static STA sta;
	public static Context myContext;

	private static final int MIN_HEAP_SIZE = 16 * 1024 * 1024; // 16M

	private static GCanvas canvas;
	private static Resources resources;
	private static AssetManager am;

	/**
	 * Maps a fee index to the code string passed to doBilling; note index 2 maps to "003" and
	 * index 3 to "002".
	 */
	public static String[] SmsIndex = { "000", "001", "003", "002", "004" };

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myContext = this.getApplicationContext();
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		UI.cw = display.getWidth();
		UI.ch = display.getHeight();
		Debug.print("屏幕宽度 " + UI.cw);
		Debug.print("屏幕高度" + UI.ch);
		System.out.println("screenWidth = " + screenWidth);
		System.out.println("screenHeight = " + screenHeight);
		System.out.println("UI.ch = " + UI.ch);

		sta = this;
		resources = sta.getResources();
		am = resources.getAssets();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		setContentView(R.layout.main);
		canvas = findViewById(R.id.GCanvas);
		canvas.setActivity(this);
		canvas.run();
		GameInterface.initializeApp(this);
	}

	/**
	 * index must be 0 to 4 or the SmsIndex lookup throws ArrayIndexOutOfBoundsException; the
	 * callback reports whatever feeIndex holds when it fires.
	 */
	public void sendSMS(int index) {
		feeIndex = index;
		boolean isFristConfirm = true;
		// Indexes 0, 3 and 4 pass false as the confirm flag and 1 and 2 pass true, so sendSMS(1)
		// becomes doBilling(this, true, true, "001", billingCallback).
		if (feeIndex == 0 || feeIndex == 3 || feeIndex == 4) {
			isFristConfirm = false;
		}
		GameInterface.doBilling(this, true, isFristConfirm, SmsIndex[feeIndex], billingCallback);
	}

	/**
	 * All three outcomes end in feeEnd; only success passes true, so a user cancel is reported the
	 * same way as a failed payment.
	 */
	GameInterface.BillingCallback billingCallback = new GameInterface.BillingCallback() {
		// 购买成功
		public void onBillingSuccess(String eventCode) {
			System.out.println("成功支付了计费点" + feeIndex + "！！" + "成功支付了计费点！！" + "谢谢！！！！！！！！！");
			GameMain.gs.feeEnd(true, feeIndex);
		}

		// 购买失败
		public void onBillingFail(String eventCode) {
			System.out.println("计费点" + feeIndex + "失败了！！计费点失败了！！谢谢！！！！！！！！！");
			GameMain.gs.feeEnd(false, feeIndex);
		}

		// 用户手动取消购买
		public void onUserOperCancel(String eventCode) {
			System.out.println("取消了" + feeIndex + "计费点！！" + "取消了计费点！！谢谢！！！！！！！！！");
			GameMain.gs.feeEnd(false, feeIndex);
		}
	};

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
	}

	// 退出时系统回收
	protected void onDestroy() {
		// Releases the web SDK and then ends the whole process, so no static state here survives
		// into the next launch.
		WebNetInterface.Destroy();
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	// 重写方法
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// KEYCODE_BACK is the hardware back key; returning true keeps the system from closing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// In GSPlay mode 2 the back key opens the canvas dialog; in every other mode GSPlay
			// handles it.
			if (GSPlay.mode == 2) {
				if (canvas!=null) {
					canvas.dialog();
				}
			} else {
				GSPlay.Button_back_hardware();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the canvas dialog instead of calling super, so this path never finishes the activity.
	 */
	public void onBackPressed() {
		if (canvas!=null) {
			canvas.dialog();
		}
		System.out.println("onBackPressed");
	}

	public void onResume() {
		// Registers this activity with the web SDK before the normal resume work.
		WebNetInterface.SetCurActivity(this);
		super.onResume();
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Resources getRes() {
		return resources;
	}

	public static AssetManager getAm() {
		return am;
	}
}
