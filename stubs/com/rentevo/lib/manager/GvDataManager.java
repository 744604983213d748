// Replacement of the game maker's library: the user's settings in the app's SharedPreferences.
package com.rentevo.lib.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class GvDataManager {
	private static final GvDataManager instance = new GvDataManager();

	public static GvDataManager shared() {
		return instance;
	}

	public static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gv_data", Context.MODE_PRIVATE);
	}

	/** Whether the user takes pushes; on until turned off. */
	public boolean isUserAcceptC2dm(Context context) {
		return prefs(context).getBoolean("acceptC2dm", true);
	}

	public void setUserAcceptC2dm(Context context, boolean accept) {
		prefs(context).edit().putBoolean("acceptC2dm", accept).commit();
	}
}
