// Replacement of the game maker's library: the push receiver's base, on Android's own APIs.
package com.rentevo.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GvC2dmReceiver extends BroadcastReceiver {
	public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	protected static int notifyCount = 0;
	protected boolean disableToast = false;

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (ACTION_RECEIVE.equals(intent.getAction())) {
			onNotification(context, intent);
		}
	}

	/** A push message arrived. */
	public abstract void onNotification(Context context, Intent intent);
}
