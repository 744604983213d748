// Replacement of the game maker's library: the game's profile, kept in a Bundle.
package com.rentevo.lib.profile;

import android.os.Bundle;

public class GvProfileData {
	private static final Bundle values = new Bundle();
	private static Bundle profileBundle = new Bundle();

	public static void setComponentName(String name) { values.putString("componentName", name); }
	public static void setGid(int gid) { values.putInt("gid", gid); }
	public static void setCompany(byte company) { values.putByte("company", company); }
	public static void setSale_cd(byte saleCd) { values.putByte("sale_cd", saleCd); }
	public static void setUsingNetworkEncryption(boolean using) { values.putBoolean("usingNetworkEncryption", using); }
	public static void setNeedToCheckSIM(boolean need) { values.putBoolean("needToCheckSIM", need); }
	public static void setCihEmbers(String id) { values.putString("cihEmbers", id); }
	public static void setFlurryApiKey(String key) { values.putString("flurryApiKey", key); }
	public static void setUseTestServer(boolean use) { values.putBoolean("useTestServer", use); }
	public static void setServerType(byte type) { values.putByte("serverType", type); }

	public static String getComponentName() { return values.getString("componentName"); }
	public static int getGid() { return values.getInt("gid"); }
	public static byte getCompany() { return values.getByte("company"); }
	public static byte getSale_cd() { return values.getByte("sale_cd"); }

	/** Makes the Bundle of the profile as it is set now. */
	public static Bundle makeProfileBundleData() {
		profileBundle = new Bundle(values);
		return profileBundle;
	}

	public static Bundle getProfileBundleData() { return profileBundle; }
}
