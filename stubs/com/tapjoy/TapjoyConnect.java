// Stand-in for the ad service: logs each call.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		// Only logs the app id and ignores the context and secret key, unlike Tapjoy's SDK, which
		// connects to Tapjoy's server.
		Log.d("TapjoyConnect", "requestTapjoyConnect " + appId);
	}
}
