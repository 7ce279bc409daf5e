/*
 * Stand-in for the carrier billing SDK (cn.cmgame.billing.api.GameInterface), which can't be had here.
 * Only the members the game calls. Billing answers unpaid; only a test's own call to setPaid may make it
 * answer paid. exit asks confirm or cancel and calls the matching callback. There is no store behind
 * viewMoreGames.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	public interface BillingCallback {
		void onBillingSuccess(String eventCode);

		void onBillingFail(String eventCode);

		void onUserOperCancel(String eventCode);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static boolean paid;

	/** For tests only: makes the next billings answer paid (true) or unpaid (false). */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean confirm, String billingIndex, BillingCallback callback) {
		if (paid) {
			callback.onBillingSuccess(billingIndex);
		} else {
			callback.onBillingFail(billingIndex);
		}
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("Exit?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).setCancelable(false).show();
	}

	public static void viewMoreGames(Context context) {
	}

	/** The platform's music setting: on. */
	public static boolean isMusicEnabled() {
		return true;
	}
}
