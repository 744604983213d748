// Stand-in for the game maker's Live sign-in service (no sign-in server): a login fails, nobody is logged in.
package com.rentevo.nexus2.live;

import android.content.Context;
import android.view.View;

import com.rentevo.lib.utils.GvUtils;

public class RentevoLive {
	public static final int LIVE_EVENT_LOGIN_START = 0;
	public static final int LIVE_EVENT_LOGIN_FAIL = -1;

	public interface RentevoLiveEventListener {
		void onEvent(int eventParam);
	}

	private static final RentevoLive instance = new RentevoLive();
	private RentevoLiveEventListener listener;
	private RentevoLiveButton liveButton;

	public static RentevoLive shared() {
		return instance;
	}

	public void initialize(Context context, int gid, byte saleCd, byte company) {
		GvUtils.log("RentevoLive.initialize " + gid + " " + saleCd + " " + company);
	}

	public void setVerificationInfo(String phoneNumber, String udid, String uuid, String model, String osVersion, String language, String carrier) {
		GvUtils.log("RentevoLive.setVerificationInfo " + model + " " + osVersion + " " + language);
	}

	public void setLiveEventListener(RentevoLiveEventListener eventListener) {
		listener = eventListener;
	}

	public void setLiveButton(RentevoLiveButton button) {
		liveButton = button;
	}

	public void checkLogin() {
		GvUtils.log("RentevoLive.checkLogin: not logged in");
	}

	/** No sign-in server answers: the login starts and fails. */
	public void requestLogin(Context context) {
		if (listener != null) {
			listener.onEvent(LIVE_EVENT_LOGIN_START);
			listener.onEvent(LIVE_EVENT_LOGIN_FAIL);
		}
	}

	public void reqeustRentevoLiveApp() {
		GvUtils.log("RentevoLive.reqeustRentevoLiveApp");
	}

	public void showLiveButton() {
		if (liveButton != null) {
			liveButton.setVisibility(View.VISIBLE);
		}
	}

	public void hideLiveButton() {
		if (liveButton != null) {
			liveButton.setVisibility(View.GONE);
		}
	}

	public boolean isLogined() {
		return false;
	}

	public String getLoginId() {
		return null;
	}

	public String getLoginPw() {
		return null;
	}
}
