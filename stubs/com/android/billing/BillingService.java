// Stand-in for the in-app billing service (no store behind it): billing is unsupported and nothing is sold,
// unless a test calls setStoreSells(true).
package com.android.billing;

import android.content.Context;
import android.util.Log;

import com.android.billing.Consts.PurchaseState;
import com.android.billing.Consts.ResponseCode;

public class BillingService {
	private static final String TAG = "BillingService";
	private static boolean sStoreSells = false;
	private static int sLastStartId = 0;
	private Context mContext;

	public class RequestPurchase {
		public final String mProductId;

		RequestPurchase(String productId) {
			mProductId = productId;
		}
	}

	public class RestoreTransactions {
		private final int mStartId = ++sLastStartId;

		public int getStartId() {
			return mStartId;
		}
	}

	/** For tests only: makes the store answer as one that sells. */
	public static void setStoreSells(boolean sells) {
		sStoreSells = sells;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public boolean checkBillingSupported() {
		final boolean supported = sStoreSells;
		ResponseHandler.answer(new ResponseHandler.Answer() {
			public void give(PurchaseObserver observer) {
				observer.onBillingSupported(supported, "inapp");
			}
		});
		return supported;
	}

	/**
	 * Contacts no store and shows no buy page: the billing sample's service sends the request to
	 * the market app and starts its checkout screen, while this one posts its answer at once,
	 * either a completed purchase or billing unavailable.
	 */
	public boolean requestPurchase(final String productId, String itemType, final String developerPayload) {
		final boolean sold = sStoreSells;
		final RequestPurchase request = new RequestPurchase(productId);
		ResponseHandler.answer(new ResponseHandler.Answer() {
			public void give(PurchaseObserver observer) {
				observer.onRequestPurchaseResponse(request, sold ? ResponseCode.RESULT_OK : ResponseCode.RESULT_BILLING_UNAVAILABLE);
				if (sold) {
					observer.onPurchaseStateChange(PurchaseState.PURCHASED, productId, 1, System.currentTimeMillis(), developerPayload);
				}
			}
		});
		return sold;
	}

	public boolean restoreTransactions() {
		final RestoreTransactions request = new RestoreTransactions();
		ResponseHandler.answer(new ResponseHandler.Answer() {
			public void give(PurchaseObserver observer) {
				observer.onRestoreTransactionsResponse(request, sStoreSells ? ResponseCode.RESULT_OK : ResponseCode.RESULT_BILLING_UNAVAILABLE);
			}
		});
		return sStoreSells;
	}

	public void unbind() {
		Log.d(TAG, "unbind from " + mContext);
		mContext = null;
	}
}
