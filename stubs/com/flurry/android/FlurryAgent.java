// Stand-in for the analytics service: logs each call.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Sends nothing; the real agent reports sessions and events.
 */
public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "onStartSession " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "onEndSession");
	}

	public static void logEvent(String eventName, Map<String, String> parameters) {
		Log.d(TAG, "logEvent " + eventName + " " + parameters);
	}
}
