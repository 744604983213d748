// Stand-in for the game engine: a plain coloured view that takes the keys, and a log of what the game is told.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer {
	public static final String TAG = "UnitySendMessage";
	private final View view;

	public UnityPlayer(Activity activity) {
		view = new View(activity);
		view.setBackgroundColor(Color.rgb(0x2C, 0x3E, 0x50));
		view.setFocusable(true);
	}

	/** Logs what the game's object is told, as "object.method(message)". */
	public static void UnitySendMessage(String object, String method, String message) {
		// Only writes a log line, unlike Unity, which passes the message string to the named
		// method on the named GameObject.
		Log.i(TAG, object + "." + method + "(" + message + ")");
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	public void init(int glesMode, boolean trueColor8888) {
		Log.d("UnityPlayer", "init " + glesMode);
	}

	public View getView() {
		return view;
	}

	public void pause() {
		Log.d("UnityPlayer", "pause");
	}

	public void resume() {
		Log.d("UnityPlayer", "resume");
	}

	public void quit() {
		Log.d("UnityPlayer", "quit");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.d("UnityPlayer", "configurationChanged " + newConfig.orientation);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return view.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return view.onKeyUp(keyCode, event);
	}
}
