/*
 * Entry activity that fills the shared GvProfileData settings for this game, builds the profile
 * bundle from them and then hands off to the game through startGameActivity inherited from
 * GvDrmActivity. The nested licensing callback reruns the same startup path on allow, while
 * dontAllow and applicationError only log.
 */
package com.rentevo.sirdeath.glo;

import android.os.Bundle;
import android.util.Log;

import com.rentevo.lib.GvDrmActivity;
import com.rentevo.lib.profile.GvProfileData;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

public class DRMLicensing extends GvDrmActivity {
    private static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG ... ";
    private LicenseCheckerCallback mLicenseCheckerCallback;
    private LicenseChecker mChecker;;

    // Salt (20 bytes) used by the license checker's obfuscator
    static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	@Override
	public void onCreate (Bundle _savedInstanceState){
		super.onCreate(_savedInstanceState);
		// Startup runs directly from onCreate, so the game launches without waiting for any
		// license response.
		startGame();

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void startGame(){
        // profile setting
        GvProfileData.setComponentName("com.rentevo.sirdeath.glo.YourGameActivity");
        GvProfileData.setGid(29959);
        GvProfileData.setCompany((byte) 5);
        GvProfileData.setSale_cd((byte) 14);
        GvProfileData.setUsingNetworkEncryption(false);
        GvProfileData.setNeedToCheckSIM(false);
        GvProfileData.setCihEmbers("YOUR_CIHEMBERS_ID");
        GvProfileData.setFlurryApiKey("YOUR_FLURRY_API_KEY");
        GvProfileData.setUseTestServer(false);
        GvProfileData.setServerType((byte) 1);
        GvProfileData.makeProfileBundleData();
		
    	//goto game
    	startGameActivity();

	}
	class MyLicenseCheckerCallback implements LicenseCheckerCallback {
        private MyLicenseCheckerCallback() {}

        public void allow(int reason) {
            // The isFinishing check keeps a late callback from acting on an activity that is
            // already closing.
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }
            // Should allow user access.
            Log.d("Unity", "Allow : "+reason);
            // An allow result repeats the whole profile setup and game launch.
            startGame();
        }

        public void dontAllow(int reason) {
            if (isFinishing()) {
                // Don't update UI if Activity is finishing.
                return;
            }
            Log.d("Unity", "DontAllow : "+reason);
        }

        public void applicationError(int errorCode) {
            // The license checker library was set up or called incorrectly.
            Log.d("Unity", "Error : "+errorCode);
        }
    }		
 }
