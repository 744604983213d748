// Stand-in for the game maker's Live sign-in service: its button, which asks for a login when clicked.
package com.rentevo.nexus2.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class RentevoLiveButton extends Button implements View.OnClickListener {

	public RentevoLiveButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View view) {
		RentevoLive.shared().requestLogin(getContext());
	}
}
