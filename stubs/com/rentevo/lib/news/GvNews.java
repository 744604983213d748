// Stand-in for the game maker's news banner service (no server): each banner is a plain placeholder view.
package com.rentevo.lib.news;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;

public class GvNews {
	private static final SparseArray<View> banners = new SparseArray<View>();

	/** Adds a hidden placeholder for the banner to the library's view group. */
	public static void addNewsBannerAddressId(Context context, int addressId, int bannerType, int layoutId) {
		View banner = new View(context);
		banner.setBackgroundColor(bannerType == 2 ? Color.rgb(0x29, 0x80, 0xB9) : Color.rgb(0x27, 0xAE, 0x60));
		banner.setVisibility(View.GONE);
		int height = bannerType == 2 ? 100 : FrameLayout.LayoutParams.MATCH_PARENT;
		GvViewController.shared().getTargetViewGroup().addView(banner,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
		banners.put(addressId, banner);
	}

	public static void connect(Context context, String gid, String version, String pkgCategory, String resolution) {
		GvUtils.log("GvNews.connect " + gid + " " + version + " " + pkgCategory + " " + resolution);
	}

	private static void setVisible(int addressId, boolean visible) {
		View banner = banners.get(addressId);
		if (banner != null) {
			banner.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public static void showNewsBanner(int addressId) {
		setVisible(addressId, true);
	}

	public static void hideNewsBanner(int addressId) {
		setVisible(addressId, false);
	}

	public static void hideAllNewsBanners() {
		for (int i = 0; i < banners.size(); i++) {
			setVisible(banners.keyAt(i), false);
		}
	}

	public static boolean isNewsBannerVisible(int addressId) {
		View banner = banners.get(addressId);
		return banner != null && banner.getVisibility() == View.VISIBLE;
	}

	public static void endSession() {
		GvUtils.log("GvNews.endSession");
	}
}
