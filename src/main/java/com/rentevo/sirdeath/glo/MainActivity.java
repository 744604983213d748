/*
 * Runs one in-app purchase for the product id passed in the PID extra and returns the outcome to
 * the caller through setResult before finishing. onCreate binds the billing service, registers the
 * observer with ResponseHandler and immediately requests the purchase. The observer is
 * unregistered on pause and registered again on resume. Every outcome uses result code -1, and the
 * Error extra carries Complete, Cancel, or 1 followed by a response code ordinal.
 */
package com.rentevo.sirdeath.glo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.billing.BillingService;
import com.android.billing.Consts;
import com.android.billing.PurchaseObserver;
import com.android.billing.ResponseHandler;

public class MainActivity extends Activity {

	private BillingService mBillingService;

	private static final String TAG = "BillingTest";
	/**
	 * Holds the checkBillingSupported result; the purchase request is sent whatever its value.
	 */
	boolean billingEnable = false;
	/**
	 * Created during construction on the main thread, so observer callbacks posted through it run
	 * on the UI thread.
	 */
	Handler handler = new Handler();
	private purchaseObserver purchaseObserver;
	/**
	 * Product id read from the launching intent and echoed back in successful results so the
	 * caller can match them.
	 */
	String PID = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		purchaseObserver = new purchaseObserver(handler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);
		Log.d("Unity", "MainActivity onCreate");
		ResponseHandler.register(purchaseObserver);
		billingEnable = mBillingService.checkBillingSupported();
		PID = getIntent().getStringExtra("PID");
		Log.d("Unity", "OnCreate : "+PID);
		// The purchase is requested straight from onCreate with type inapp and a fixed developer
		// payload.
		mBillingService.requestPurchase(PID, "inapp", "REQUEST_PURCHASE");
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Unity", "MainActivity onStop");
	    ResponseHandler.unregister(purchaseObserver);
	    System.gc();

    }
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Unity", "MainActivity onStart");
	    ResponseHandler.register(purchaseObserver);
    }
    @Override
    protected void onDestroy() {
       super.onDestroy();
       // Releases the billing service connection when the activity is destroyed.
       mBillingService.unbind();
    }

	class purchaseObserver extends PurchaseObserver {
		public purchaseObserver(Handler handler) {
			super(MainActivity.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported, String type) {
			Log.i(TAG, "### supported: " + supported + " type : " + type);
			if (type == null || type.equals("inapp")) {
				if (supported) {
					Log.i(TAG, "### restoreTransactions");
					mBillingService.restoreTransactions();
				}
			}
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload) {
			Log.d(TAG, "### itemId : " + itemId + " / quantity : " + quantity + " / purchaseTime : " + purchaseTime + " / developerPayload : "
					+ developerPayload);

			// PURCHASED returns Complete with the PID, and CANCELED returns Cancel without it;
			// REFUNDED and any other state only log and leave the activity open.
			switch (purchaseState) {
			case PURCHASED:
				Log.i(TAG, "PurchaseStateChange Billing PURCHASED : " + itemId);
				Intent intent = new Intent();
				Log.d("Unity", "OnResultPurchase : "+itemId);
				Log.d("Unity", "3 : "+PID);
				intent.putExtra("PID", PID);
				intent.putExtra("Error", "Complete");
				// -1 equals Activity.RESULT_OK, so the caller must read the Error extra to tell
				// success from failure or cancel.
				setResult(-1, intent);
				Log.d("Unity", "Complete");
				finish();
				break;
			case CANCELED:
				Log.i(TAG, "PurchaseStateChange Billing CANCELED");
				Intent intent2 = new Intent();
				intent2.putExtra("Error", "Cancel");
				setResult(-1, intent2);
				finish();
				break;
			case REFUNDED:
				Log.i(TAG, "PurchaseStateChange Billing REFUNDED");
				break;
			default:
				Log.i(TAG, "PurchaseStateChange Billing Something else");

				break;
			}
		}

		@Override
		public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.d(TAG, "completed RestoreTransactions request : " + request.getStartId());
			} else {
				Log.d(TAG, "RestoreTransactions error: " + responseCode);
			}
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request, Consts.ResponseCode responseCode) {
			// An accepted purchase request ends the activity with Complete on its own, whatever
			// onPurchaseStateChange later reports.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Log.d("Unity", "OnResultPurchaseResponse Result_OK");
				if (request.mProductId.equals("ultimate_item"))
					Log.i(TAG, "ultimate_item \u63f4\u0449\u2113 \ufffd\ufffd\ufffd");

				if (request.mProductId.equals("normal_item"))
					Log.i(TAG, "normal_item \u63f4\u0449\u2113 \ufffd\ufffd\ufffd");

				if (request.mProductId.equals("subscription_monthly"))
					Log.i(TAG, "subscription_monthly \u63f4\u0449\u2113 \ufffd\ufffd\ufffd");
				Intent intent = new Intent();
				Log.d("Unity", "3 : "+PID);
				intent.putExtra("PID", PID);
				intent.putExtra("Error", "Complete");
				setResult(-1, intent);
				Log.d("Unity", "Complete");
				finish();
			} else {
				Log.i(TAG, "Billing Error ### responseCode != ResponseCode.RESULT_OK ###");
				Intent intent = new Intent();
				// Failure is encoded as "1," plus the response code's enum ordinal, so the third
				// constant yields "1,2".
				intent.putExtra("Error", "1,"+responseCode.ordinal());
				setResult(-1, intent);
				finish();
			}
		}
	}

}
