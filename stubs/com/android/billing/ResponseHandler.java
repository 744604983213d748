// Stand-in for the in-app billing service: hands the store's answers to the registered observer on its thread.
package com.android.billing;

import android.util.Log;

public class ResponseHandler {
	interface Answer {
		void give(PurchaseObserver observer);
	}

	private static PurchaseObserver sObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		sObserver = null;
	}

	/** Posts the answer on the observer's thread, to the observer registered then; with none, it is lost. */
	static synchronized void answer(final Answer answer) {
		if (sObserver == null) {
			Log.d("BillingService", "no observer for the answer");
			return;
		}
		sObserver.mHandler.post(new Runnable() {
			public void run() {
				if (sObserver != null) {
					answer.give(sObserver);
				}
			}
		});
	}
}
