/*
 * Sends push broadcasts as the C2DM receiver gets them and checks what the user sees: a
 * notification and toast for plain types, the PushActivity popup for type 2, nothing once the user
 * opts out, and local pushes scheduled through alarms. Broadcasts and their work run on the main
 * looper, so push() idles after sending.
 */
package com.rentevo.sirdeath.glo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PushTest extends GameCase {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric's notification manager keeps what was posted, which the checks list.
	 */
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * extras are key, value pairs, and an odd count throws ArrayIndexOutOfBoundsException on the
	 * last key. type may be null, giving a pushtype extra of null.
	 */
	private Intent push(String type, String... extras) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra("title", "Title").putExtra("sender", "Sender").putExtra("message", "Message").putExtra("pushtype", type);
		for (int i = 0; i < extras.length; i += 2) {
			push.putExtra(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(push);
		idle();
		return push;
	}

	@Test
	public void aPushIsNotifiedUnderItsOwnIdWithAToast() {
		push("x");
		// Type "x" and no type both take the plain notification path.
		push(null);
		StatusBarNotification[] posted = notifications.getActiveNotifications();
		assertEquals(2, posted.length);
		// Two notifications with ids one apart, so the second did not replace the first; abs()
		// allows either array order.
		assertEquals(1, Math.abs(posted[0].getId() - posted[1].getId()));
		Notification first = posted[0].getNotification();
		assertEquals("Title", first.tickerText.toString());
		View content = first.contentView.apply(app, null);
		assertEquals("Sender", ((TextView) content.findViewById(R.id.noti_sender)).getText().toString());
		assertEquals("Message", ((TextView) content.findViewById(R.id.noti_message)).getText().toString());
		// The time shows as two-digit hours and minutes.
		assertTrue(((TextView) content.findViewById(R.id.noti_time)).getText().toString().matches("\\d\\d:\\d\\d"));
		assertEquals(2, ShadowToast.shownToastCount());
		// The toast lists title, sender and message, each ended by a newline.
		assertEquals("Title\nSender\nMessage\n", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	private AlertDialog popup(String... extras) {
		push("2", extras);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(PushActivity.class.getName(), started.getComponent().getClassName());
		// Setting up PushActivity with the started intent shows the popup.
		Robolectric.buildActivity(PushActivity.class, started).setup();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void thePopupOpensTheCallbackOrTheGameOrCloses() {
		AlertDialog dialog = popup("callback", "http://");
		assertEquals("Sender", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		assertEquals("CANCLE", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent relaunch = shadowOf(app).getNextStartedActivity();
		assertEquals(DRMLicensing.class.getName(), relaunch.getComponent().getClassName());
		assertEquals("Message", relaunch.getStringExtra("message"));

		dialog = popup("callback", "http://a", "leftbtn", "Go");
		assertEquals("Go", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("http://a", shadowOf(app).getNextStartedActivity().getDataString());

		// Without extras the negative button only closes the popup.
		dialog = popup();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void noPushShowsOnceTheUserTurnsThemOff() {
		assertTrue(game.isUserAcceptC2dm());
		game.setUserAcceptC2dm(false);
		// The opt-out outlives this activity: a new game screen reads it back.
		assertFalse(Robolectric.buildActivity(YourGameActivity.class).setup().get().isUserAcceptC2dm());
		// Even a popup-type push then shows no notification, toast or screen.
		push("2");
		assertEquals(0, notifications.getActiveNotifications().length);
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aLocalPushShowsWhenDueUnlessCancelled() {
		ShadowAlarmManager.setAutoSchedule(true);
		// At 4 seconds nothing shows and at 6 the reward has shown, so the delay of 5 counts in
		// seconds; id 8 was cancelled and never shows.
		game.setLocalPushNotification(7, "Reward", "Sir", "Gold waits", "", 5);
		game.setLocalPushNotification(8, "Other", "Sir", "Cancelled", "", 5);
		game.cancelLocalPushNotification(8);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(0, notifications.getActiveNotifications().length);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		StatusBarNotification[] posted = notifications.getActiveNotifications();
		assertEquals(1, posted.length);
		assertEquals("Reward", posted[0].getNotification().tickerText.toString());
		// The local push also shows a toast laid out like a remote one.
		assertEquals("Reward\nSir\nGold waits\n", ShadowToast.getTextOfLatestToast());
	}
}
