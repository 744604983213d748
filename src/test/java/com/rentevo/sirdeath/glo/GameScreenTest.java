/*
 * Checks that the launcher hands over to the game screen with a fixed profile in its extras and
 * then finishes, and how the game screen stacks its views.
 */
package com.rentevo.sirdeath.glo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameScreenTest extends GameCase {

	@Test
	public void launcherStartsTheGameWithItsProfile() {
		DRMLicensing launcher = Robolectric.buildActivity(DRMLicensing.class).setup().get();
		// setup() ran the launcher's onCreate; this reads the intent it started without starting
		// it.
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(YourGameActivity.class.getName(), started.getComponent().getClassName());
		// Defaults of 0 make a missing extra fail the check.
		assertEquals(29959, started.getIntExtra("gid", 0));
		assertEquals(14, started.getByteExtra("sale_cd", (byte) 0));
		assertEquals(5, started.getByteExtra("company", (byte) 0));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void gameScreenLaysMainLayoutOverThePlayerView() {
		ViewGroup content = game.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		// The player view sits first and holds focus, and mainLayout lies on top of it.
		assertTrue(content.getChildAt(0).hasFocus());
		ViewGroup main = game.findViewById(R.id.mainLayout);
		assertSame(content.getChildAt(1), main);
		Button live = game.findViewById(R.id.buttonLive);
		assertEquals("Live", live.getText().toString());
		assertEquals(View.VISIBLE, live.getVisibility());
		// the Live button and the three hidden news banners
		assertEquals(4, main.getChildCount());
		assertEquals(View.GONE, main.getChildAt(1).getVisibility());
		// Setup's resume leaves this as the first message to the engine.
		assertEquals("stage.PauseSetting(false)", told().get(0));
	}
}
