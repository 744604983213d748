/*
 * Base of the screen tests: each test gets a freshly set-up YourGameActivity, plus helpers that
 * drain the main looper and read logged messages by tag.
 */
package com.rentevo.sirdeath.glo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The game screen as the launcher brings it up, and what was logged under a tag. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	/**
	 * JUnit builds a new instance per test, so every test starts from a screen just taken through
	 * create, start and resume.
	 */
	final ActivityController<YourGameActivity> screen = Robolectric.buildActivity(YourGameActivity.class).setup();
	final YourGameActivity game = screen.get();

	/**
	 * Runs the tasks already due on the main looper, so work the game posted is done before a
	 * check.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the game was told through UnitySendMessage. */
	static List<String> told() {
		return logs(UnityPlayer.TAG);
	}
}
