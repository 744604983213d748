/*
 * Replays a scripted session and prints what a player would see. run() launches DRMLicensing, then
 * runs each parsed line through play() followed by settle(), which brings up every started
 * activity through bringUp() and prints new toasts, dialogs, notifications and finished
 * activities. The fields carry state between steps: game is the newest game screen, used by play()
 * and by result hand-back, and shownDialog is what a later press line clicks. A press therefore
 * needs a dialog that settle() has already printed.
 */
package com.rentevo.sirdeath.glo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as Android's launcher would and plays the calls file given by -Dcalls, one line each:
 * "METHOD ARG..." calls that public method of YourGameActivity; "push KEY=VALUE..." delivers a push;
 * "wait SECONDS" lets time pass; "key CODE" presses a key; "android STEP [QUALIFIERS]" drives the game
 * screen's lifecycle (pause, resume, stop, configurationChange ...); "press left|right" presses a button
 * of the dialog shown. Arguments with spaces go in double quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only by bringUp(); run() and play() need it, so the launch must reach the game screen.
	 */
	private ActivityController<YourGameActivity> game;
	/**
	 * Ids already printed, so each notification prints once.
	 */
	private final Set<Integer> shownNotifications = new HashSet<Integer>();
	private int shownToasts;
	private AlertDialog shownDialog;
	private final List<ActivityController<?>> running = new ArrayList<ActivityController<?>>();

	@Test
	public void run() throws Exception {
		// Prints only engine messages: at is the slash before UnityPlayer.TAG, and skipping the
		// tag plus 3 characters for the slash, colon and space lands on the message. All other log
		// lines are dropped.
		ShadowLog.stream = new PrintStream(System.out, true) {
			@Override
			public void println(String line) {
				int at = line.indexOf("/" + UnityPlayer.TAG + ": ");
				if (at >= 0) {
					super.println("  game told: " + line.substring(at + UnityPlayer.TAG.length() + 3));
				}
			}
		};
		// Alarms then fire as looper time passes, so wait lines can raise scheduled local pushes.
		ShadowAlarmManager.setAutoSchedule(true);
		System.out.println("> launch");
		bringUp(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, DRMLicensing.class));
		settle();
		((AudioManager) game.get().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		String calls = System.getProperty("calls");
		for (String line : calls == null ? new ArrayList<String>() : Files.readAllLines(Paths.get(calls))) {
			List<String> words = new ArrayList<String>();
			// A word is a run of non-space, non-quote characters or quoted stretches, with the
			// quotes then dropped: the line a "b c"d yields the words a and b cd.
			Matcher m = Pattern.compile("([^\\s\"]|\"[^\"]*\")+").matcher(line);
			while (m.find()) {
				words.add(m.group().replace("\"", ""));
			}
			// Blank lines and lines whose first word starts with # are skipped without being
			// echoed.
			if (words.isEmpty() || words.get(0).startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			play(words.get(0), words.subList(1, words.size()));
			settle();
		}
	}

	private void play(String what, List<String> args) throws Exception {
		YourGameActivity activity = game.get();
		if (what.equals("push")) {
			Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
			for (String pair : args) {
				// Splits at the first '=', so values may hold '='; a pair without one throws
				// StringIndexOutOfBoundsException.
				push.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
			app.sendBroadcast(push);
		} else if (what.equals("wait")) {
			// Moves the looper clock on by whole seconds, running delayed posts and due alarms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(args.get(0))));
		} else if (what.equals("key")) {
			int code = Integer.parseInt(args.get(0));
			boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			System.out.println("  handled: " + down + ", music volume: " + audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		} else if (what.equals("android")) {
			// Qualifiers such as land apply before the step, so configurationChange sees them.
			if (args.size() > 1) {
				RuntimeEnvironment.setQualifiers(args.get(1));
			}
			// Calls a public no-argument ActivityController method by name; an unknown name throws
			// NoSuchMethodException and ends the run.
			ActivityController.class.getMethod(args.get(0)).invoke(game);
		} else if (what.equals("press")) {
			// left clicks the positive button, and any other word the negative one.
			shownDialog.getButton(args.get(0).equals("left") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		} else {
			for (Method method : YourGameActivity.class.getMethods()) {
				// The first public method with this name and argument count wins, inherited ones
				// included; getMethods() has no fixed order among same-count overloads.
				if (method.getName().equals(what) && method.getParameterTypes().length == args.size()) {
					Object[] values = new Object[args.size()];
					for (int i = 0; i < values.length; i++) {
						Class<?> type = method.getParameterTypes()[i];
						String arg = args.get(i);
						// Only int and boolean parameters are converted; any text but "true", in
						// any case, gives false, and parameters of other types get the string.
						values[i] = type == int.class ? (Object) Integer.valueOf(arg) : type == boolean.class ? (Object) Boolean.valueOf(arg) : arg;
					}
					Object result = method.invoke(activity, values);
					if (method.getReturnType() != void.class) {
						System.out.println("  returned: " + result);
					}
					return;
				}
			}
			System.out.println("  no such call");
		}
	}

	/** Runs the main looper, brings up the activities that were started and prints what shows. */
	private void settle() throws Exception {
		GameCase.idle();
		Intent started;
		// Loops until the queue is empty, so activities started by ones just brought up come up
		// too.
		while ((started = shadowOf(app).getNextStartedActivity()) != null) {
			bringUp(started);
		}
		for (ActivityController<?> activity : new ArrayList<ActivityController<?>>(running)) {
			if (activity.get().isFinishing()) {
				running.remove(activity);
				System.out.println("  finished: " + activity.get().getClass().getSimpleName());
			}
		}
		// Only the newest toast is printed, so of two shown in one step the first is skipped.
		if (ShadowToast.shownToastCount() > shownToasts) {
			shownToasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast().replace("\n", " / "));
		}
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
			shownDialog = dialog;
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage() + " | ["
					+ dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
		}
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (StatusBarNotification posted : notifications.getActiveNotifications()) {
			// add() is false for an id already printed; the custom content view is then inflated
			// to read its three text views.
			if (shownNotifications.add(posted.getId())) {
				Notification n = posted.getNotification();
				View content = n.contentView.apply(app, null);
				System.out.println("  notification " + posted.getId() + ": " + n.tickerText + " | "
						+ ((TextView) content.findViewById(R.id.noti_sender)).getText() + " "
						+ ((TextView) content.findViewById(R.id.noti_time)).getText() + " "
						+ ((TextView) content.findViewById(R.id.noti_message)).getText());
			}
		}
	}

	/** Starts the activity an intent names, as Android would; hands a finished activity's result back to the game. */
	private void bringUp(Intent intent) throws Exception {
		// An intent with no component, such as a link to open, is only printed.
		if (intent.getComponent() == null) {
			System.out.println("  opened: " + intent.getAction() + " " + intent.getData());
			return;
		}
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		System.out.println("  started: " + type.getSimpleName());
		@SuppressWarnings("unchecked")
		ActivityController<?> started = Robolectric.buildActivity((Class<android.app.Activity>) type, intent).setup();
		running.add(started);
		if (type == YourGameActivity.class) {
			@SuppressWarnings("unchecked")
			ActivityController<YourGameActivity> screen = (ActivityController<YourGameActivity>) started;
			game = screen;
		}
		GameCase.idle();
		// Peeked, not taken, so a request this activity does not answer stays queued.
		ShadowActivity.IntentForResult asked = game == null ? null : shadowOf(game.get()).peekNextStartedActivityForResult();
		// The result goes back only if the activity finished during its own setup and matches the
		// game's request; filterEquals compares action, data, type, class, package and categories,
		// but not extras.
		if (started.get().isFinishing() && asked != null && asked.intent.filterEquals(intent)) {
			shadowOf(game.get()).getNextStartedActivityForResult();
			shadowOf(game.get()).receiveResult(intent, shadowOf(started.get()).getResultCode(), shadowOf(started.get()).getResultIntent());
		}
	}
}
