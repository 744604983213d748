// Replacement of the game maker's library: holds where the library's own views are added.
package com.rentevo.lib.views;

import android.app.Activity;
import android.view.ViewGroup;

public class GvViewController {
	private static final GvViewController instance = new GvViewController();
	private Activity activity;
	private ViewGroup targetViewGroup;

	public static GvViewController shared() {
		return instance;
	}

	public void initialize(Activity activity) {
		this.activity = activity;
	}

	public void addToTargetViewGroup(ViewGroup group) {
		targetViewGroup = group;
	}

	public ViewGroup getTargetViewGroup() {
		return targetViewGroup;
	}
}
