/*
 * Calls the game screen's public methods on the activity GameCase sets up and checks what reaches
 * the engine, read in order through told(), together with the Android state the calls touch.
 * Setup's resume leaves the first message, so lifecycle checks read from index 1. Calls that
 * change views or fail a request post their work, so idle() runs before each check.
 */
package com.rentevo.sirdeath.glo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class GameCallsTest extends GameCase {

	/**
	 * Gives the newest message told to the engine; if none was told, the index becomes -1 and
	 * get() throws IndexOutOfBoundsException.
	 */
	private String last() {
		return told().get(told().size() - 1);
	}

	@Test
	public void lifecycleReachesThePlayerAndTheListeners() {
		// The names set here become the receivers in the messages, as in "Game.onStop(onStop)".
		game.setUnityListerner("Game");
		game.setSoundListener("Sound");
		screen.pause();
		// Pausing tells the sound listener before the stage, in that order.
		assertEquals(Arrays.asList("Sound.OnPause()", "stage.PauseSetting(true)"), told().subList(1, 3));
		screen.resume();
		assertEquals(Arrays.asList("Game.onGameResume(Do Sound Resume!!)", "Sound.RePlayBackground()", "stage.PauseSetting(false)"),
				told().subList(3, 6));
		screen.pause().stop();
		assertEquals("Game.onStop(onStop)", last());
		screen.configurationChange();
		screen.destroy();
		// Each controller step is forwarded to the player once, from setup's "init 1" and "resume"
		// to "quit" on destroy; stop adds no entry.
		assertEquals(Arrays.asList("init 1", "resume", "pause", "resume", "pause", "configurationChanged 1", "quit"), logs("UnityPlayer"));
	}

	@Test
	public void volumeKeysChangeTheMusicAndOtherKeysGoToThePlayer() {
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// A known level of 5 lets each key's one-step change show as 6 and then back to 5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// the engine's placeholder view takes neither key
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertFalse(game.isFinishing());
	}

	@Test
	public void deviceAndAppInfoAreThisDevicesOwn() {
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5551234");
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		assertEquals("5551234", game.getPhoneNumber());
		assertEquals("device-1", game.getUDID());
		// Two calls give the same value, 36 characters long.
		assertEquals(game.getUUID(), game.getUUID());
		assertEquals(36, game.getUUID().length());
		assertEquals("en", game.getLanguage());
		assertTrue(game.getMacAddress().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
		assertEquals("1.0.0", game.getVersion());
		assertEquals(game.getFilesDir().getAbsolutePath(), game.GetDataPath());
	}

	@Test
	public void newsBannersShowAndHideByAddress() {
		assertEquals("1449,1447,1448", game.GetNewBannerAddressIDList());
		game.showNewsBanner(1449);
		game.showNewsBanner(1448);
		idle();
		assertTrue(game.IsNewsBannerVisible(1449));
		assertFalse(game.IsNewsBannerVisible(1447));
		game.hideNewsBanner(1449);
		idle();
		assertFalse(game.IsNewsBannerVisible(1449));
		assertTrue(game.IsNewsBannerVisible(1448));
		game.hideAllNewsBanner();
		idle();
		assertFalse(game.IsNewsBannerVisible(1448));
	}

	@Test
	public void giftsAreSummedAndFailuresPassedOn() throws Exception {
		game.setUnityListerner("Game");
		game.requestRentevoGift();
		idle();
		assertEquals("Game.onGetGiftFailed(gift server unreachable)", last());
		// The values add up: 30 + 12 = 42.
		game.onGetGift(new JSONObject("{\"gift\":[{\"value\":30},{\"value\":12}]}"));
		assertEquals("Game.onGetGift(42)", last());
		// One entry without "value" empties the answer instead of giving a partial 30.
		game.onGetGift(new JSONObject("{\"gift\":[{\"value\":30},{\"name\":\"x\"}]}"));
		assertEquals("Game.onGetGift()", last());
		assertFalse(game.GetOfferwallEnabled());
		ViewGroup main = game.findViewById(R.id.mainLayout);
		game.showOfferButton();
		idle();
		// Once shown, the offer button is taken as mainLayout's last child.
		View offers = main.getChildAt(main.getChildCount() - 1);
		assertEquals(View.VISIBLE, offers.getVisibility());
		game.hideOfferButton();
		idle();
		assertEquals(View.GONE, offers.getVisibility());
	}

	@Test
	public void liveLoginFailsWithoutAServer() {
		game.setUnityListerner("Game");
		game.requestRentevoLiveLogin();
		idle();
		assertEquals(Arrays.asList("Game.RentevoLiveOnEvent(LIVE_EVENT_LOGIN_START)", "Game.RentevoLiveOnEvent(LIVE_EVENT_LOGIN_FAIL)"),
				told().subList(1, 3));
		game.findViewById(R.id.buttonLive).performClick();
		// A click on Live adds two messages, taking the count from three to five.
		assertEquals(5, told().size());
		assertEquals(0, game.isRentevoLiveLogined());
		game.hideRentevoLive();
		idle();
		assertEquals(View.GONE, game.findViewById(R.id.buttonLive).getVisibility());
		game.showRentevoLive();
		idle();
		assertEquals(View.VISIBLE, game.findViewById(R.id.buttonLive).getVisibility());
	}

	@Test
	public void analyticsEventsCarryTheirPairsAndExitEndsTheGame() {
		game.FlurryEventLog("clear", "stage", "3", "score", "90", "time", "41");
		// The varargs hold the event name, then key-value pairs. This is the second FlurryAgent
		// entry, because setup logs one first, and it lists the keys as score, stage, time rather
		// than in the order given.
		assertEquals("logEvent clear {score=90, stage=3, time=41}", logs("FlurryAgent").get(1));
		game.GameExit();
		// Exit ends the analytics session and finishes the screen.
		assertEquals("onEndSession", logs("FlurryAgent").get(2));
		assertTrue(game.isFinishing());
	}
}
