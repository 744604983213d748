// Replacement of the game maker's library: the launcher's base, on Android's own APIs.
package com.rentevo.lib;

import android.app.Activity;
import android.content.Intent;

import com.rentevo.lib.profile.GvProfileData;

public class GvDrmActivity extends Activity {

	/** Starts the activity that the profile names, with the profile as extras, and closes the launcher. */
	protected void startGameActivity() {
		Intent intent = new Intent();
		intent.setClassName(this, GvProfileData.getComponentName());
		intent.putExtras(GvProfileData.getProfileBundleData());
		startActivity(intent);
		finish();
	}
}
