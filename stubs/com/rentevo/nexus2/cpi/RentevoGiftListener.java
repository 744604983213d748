// Stand-in for the game maker's gift (CPI) service: the listener of its answers.
package com.rentevo.nexus2.cpi;

import org.json.JSONObject;

public interface RentevoGiftListener {
	void onGetGift(JSONObject gift);

	void onGetGiftFailed(String errorMessage);
}
