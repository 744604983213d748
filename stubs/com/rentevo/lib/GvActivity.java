// Replacement of the game maker's library: the game activity's base, on Android's own APIs.
package com.rentevo.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class GvActivity extends Activity {
	protected Activity myActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onGameResume();
	}

	/** Called each time the game comes back to the front. */
	public void onGameResume() {
	}

	/** The display's size in pixels, as "<width>x<height>". */
	public String getResolution() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}
}
