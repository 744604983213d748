// Replacement of the game maker's library: holds where the library's own views are added.
package com.rentevo.lib.views;

import android.app.Activity;
import android.view.ViewGroup;

public class GvViewController {
	private static final GvViewController instance = new GvViewController();
	private ViewGroup targetViewGroup;

	public static GvViewController shared() {
		return instance;
	}

	/** The library's views go over the activity's content until a group is given. */
	public void initialize(Activity activity) {
		targetViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
	}

	public void addToTargetViewGroup(ViewGroup group) {
		targetViewGroup = group;
	}

	public ViewGroup getTargetViewGroup() {
		return targetViewGroup;
	}
}
