// Stand-in for the game maker's gift (CPI) service (no server): requests fail, the offer button is a plain button.
package com.rentevo.nexus2.cpi;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;

public class RentevoGift {
	private static RentevoGiftListener listener;
	private static Button offerButton;

	public static void setGiftListener(RentevoGiftListener giftListener) {
		listener = giftListener;
	}

	public static void connect(Context context, String appId, int gid, byte saleCd, byte company) {
		GvUtils.log("RentevoGift.connect " + appId + " " + gid + " " + saleCd + " " + company);
	}

	public static void setConfirmType(int type) {
		GvUtils.log("RentevoGift.setConfirmType " + type);
	}

	public static void startSession() {
		GvUtils.log("RentevoGift.startSession");
	}

	public static void endSession() {
		GvUtils.log("RentevoGift.endSession");
	}

	/** No gift server answers: the listener is told that the request failed. */
	public static void requestRentevoGift() {
		if (listener != null) {
			listener.onGetGiftFailed("gift server unreachable");
		}
	}

	public static void requestOffer() {
		GvUtils.log("RentevoGift.requestOffer");
	}

	public static void showOfferButton() {
		ViewGroup group = GvViewController.shared().getTargetViewGroup();
		if (offerButton == null || offerButton.getParent() != group) {
			offerButton = new Button(group.getContext());
			offerButton.setText("Offers");
			group.addView(offerButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		}
		offerButton.setVisibility(View.VISIBLE);
	}

	public static void hideOfferButton() {
		if (offerButton != null) {
			offerButton.setVisibility(View.GONE);
		}
	}
}
