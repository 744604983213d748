/*
 * Plays in-app purchases through the game. _popPurchaseDlg asks for MainActivity for a result,
 * buy() builds that activity from the requested intent, and handBack() returns its result as
 * Android would, so the checks read what the game then tells the engine. The store answers through
 * the BillingService stub, whose static sells switch storeCannotSell() resets after each test so
 * it cannot leak into the next.
 */
package com.rentevo.sirdeath.glo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;

import com.android.billing.BillingService;
import com.android.billing.Consts.PurchaseState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class PurchaseTest extends GameCase {
	/**
	 * The intent of the latest buy(); receiveResult() needs it to match the game's request.
	 */
	private ShadowActivity.IntentForResult request;

	@After
	public void storeCannotSell() {
		BillingService.setStoreSells(false);
	}

	/** The game asks to buy; MainActivity comes up for the result as Android starts it. */
	private ActivityController<MainActivity> buy(String pid) {
		game._popPurchaseDlg(pid);
		request = shadowOf(game).getNextStartedActivityForResult();
		return Robolectric.buildActivity(MainActivity.class, request.intent).setup();
	}

	private void handBack(Activity purchase) {
		shadowOf(game).receiveResult(request.intent, shadowOf(purchase).getResultCode(), shadowOf(purchase).getResultIntent());
	}

	@Test
	public void aStoreThatCannotSellGivesTheGameAnError() {
		MainActivity purchase = buy("normal_item").get();
		// A store that cannot sell makes the purchase screen finish during setup.
		assertTrue(purchase.isFinishing());
		handBack(purchase);
		assertEquals("GameviliOSListener.OnPurchasesError(1,3)", told().get(told().size() - 1));
	}

	@Test
	public void aSoldItemCompletesWithItsId() {
		BillingService.setStoreSells(true);
		MainActivity purchase = buy("ultimate_item").get();
		handBack(purchase);
		assertEquals("GameviliOSListener.OnPurchasesCompleteAndroid(ultimate_item)", told().get(told().size() - 1));
	}

	private static String error(Activity purchase) {
		return shadowOf(purchase).getResultIntent().getStringExtra("Error");
	}

	@Test
	public void purchaseStateChangesGoDownTheirBranches() {
		MainActivity purchase = buy("normal_item").get();
		// An observer driven by hand skips the store and walks each state branch; each call
		// overwrites the result intent.
		MainActivity.purchaseObserver observer = purchase.new purchaseObserver(new Handler());
		observer.onPurchaseStateChange(PurchaseState.REFUNDED, "normal_item", 1, 0, "");
		assertEquals("1,3", error(purchase));
		observer.onPurchaseStateChange(PurchaseState.CANCELED, "normal_item", 1, 0, "");
		assertEquals("Cancel", error(purchase));
		observer.onPurchaseStateChange(PurchaseState.PURCHASED, "normal_item", 1, 0, "");
		assertEquals("Complete", error(purchase));
		assertEquals("normal_item", shadowOf(purchase).getResultIntent().getStringExtra("PID"));
	}

	@Test
	public void aPurchaseClosedWithoutResultIsError99() {
		buy("normal_item");
		// Closing with no result data gives error 1,99.
		shadowOf(game).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals("GameviliOSListener.OnPurchasesError(1,99)", told().get(told().size() - 1));
	}

	@Test
	public void onlyTheResumedPurchaseGetsTheStoresAnswers() {
		// Paused before the store answers, the screen is expected to keep setup's 1,3 result;
		// after resume the same sale turns it to Complete. Answers are posted through a handler,
		// hence idle().
		ActivityController<MainActivity> purchase = buy("normal_item").pause();
		BillingService.setStoreSells(true);
		new BillingService().requestPurchase("normal_item", "inapp", "");
		idle();
		assertEquals("1,3", error(purchase.get()));
		purchase.resume();
		new BillingService().requestPurchase("normal_item", "inapp", "");
		idle();
		assertEquals("Complete", error(purchase.get()));
	}
}
