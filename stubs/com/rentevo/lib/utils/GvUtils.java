// Replacement of the game maker's library: device information and local pushes, on Android's own APIs.
package com.rentevo.lib.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.rentevo.lib.GvC2dmReceiver;
import com.rentevo.lib.manager.GvDataManager;

import java.util.UUID;

public class GvUtils {

	public static void log(String message) {
		Log.d("GvLib", message);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getPhoneNumber(Context context) {
		return telephony(context).getLine1Number();
	}

	public static String getCarrierName(Context context) {
		return telephony(context).getNetworkOperatorName();
	}

	public static String getUDID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** A random id made on the first call and kept for later ones. */
	public static String getUUID(Context context) {
		String uuid = GvDataManager.prefs(context).getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			GvDataManager.prefs(context).edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	private static PendingIntent localPush(Context context, int pushId, Intent push) {
		push.setAction(GvC2dmReceiver.ACTION_RECEIVE).setPackage(context.getPackageName());
		return PendingIntent.getBroadcast(context, pushId, push, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/** Delivers the push to this app's receiver after the given seconds. */
	public static void setLocalPushNotification(Context context, int pushId, String title, String sender, String message, String callback, int seconds) {
		Intent push = new Intent().putExtra("title", title).putExtra("sender", sender)
				.putExtra("message", message).putExtra("callback", callback);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000L, localPush(context, pushId, push));
	}

	public static void cancelLocalPushNotification(Context context, int pushId) {
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms.cancel(localPush(context, pushId, new Intent()));
	}
}
