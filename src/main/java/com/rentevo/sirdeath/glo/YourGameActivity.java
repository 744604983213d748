/*
 * Hosts a Unity player as the whole screen and bridges it to the news banner, gift offer, Live
 * login, Flurry and Tapjoy libraries that onCreate sets up. Public methods give the Unity side
 * device data and actions. Those that touch views post a code to customHandler, which then makes
 * the library call. Results go back through UnityPlayer.UnitySendMessage, mostly to the object
 * named by setUnityListerner, so callbacks that arrive before that call are dropped. Pausing
 * happens in onPause, but Unity is resumed only in onGameResume, and purchases start MainActivity
 * for a result that onActivityResult reports to a fixed Unity object.
 */
package com.rentevo.sirdeath.glo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;
import com.rentevo.lib.GvActivity;
import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.news.GvNews;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.lib.views.GvViewController;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.cpi.RentevoGiftListener;
import com.rentevo.nexus2.cpi.GiftData;
import com.rentevo.nexus2.live.RentevoLive;
import com.rentevo.nexus2.live.RentevoLiveButton;
import com.tapjoy.TapjoyConnect;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YourGameActivity extends GvActivity implements RentevoGiftListener
{	
	/**
	 * Overlay inflated from R.layout.main and added over the Unity view in onCreate.
	 */
	private View inflateLayout;
	/**
	 * News banner address ids, registered with GvNews in onCreate and listed in this order by
	 * GetNewBannerAddressIDList.
	 */
	private int newsNormal = 1449;
	private int newsAdFull = 1447;
	private int newsFull = 1448;
	private UnityPlayer mUnityPlayer;
	/**
	 * Name of the Unity object that receives Live event, gift, stop and resume callbacks. It is
	 * null until setUnityListerner is called, and every send checks it first.
	 */
	String unityListener = null;
	/**
	 * Unity object sent OnPause in onPause and RePlayBackground in onGameResume; it is null until
	 * setSoundListener is called.
	 */
	private String soundListenerName; 
	private String subMenuListenerName; 
	
	//---------------------------------------------------------------------------
	private static final int ACT_PURCHASE = 0x00;
	
	/**
	 * Order matters here: the Unity view becomes the content first, then the overlay is added,
	 * then the libraries that look up views in the overlay are set up, and the analytics sessions
	 * start last.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		GvUtils.log("+-------------------------------");
		GvUtils.log("|YourActivity for Unity3D\t\t ");
		GvUtils.log("+-------------------------------");

		//Unity3D
		Log.d("Unity", " YourGameActivity onCreate");
		// Builds the player once. The gles_mode setting defaults to 1 when absent, and the 8888
		// true-colour flag is passed as false.
		if (mUnityPlayer == null)
		{
			Log.d("Unity", "mUnityPlayer null");
			mUnityPlayer = new UnityPlayer(this);
			
			int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
			boolean trueColor8888 = false;
			mUnityPlayer.init(glesMode, trueColor8888);
			
			View playerView = mUnityPlayer.getView();
			setContentView(playerView);
			playerView.requestFocus();
		}
		
		/*
		 * Unity3D 
		 * Setting inflateLayout at below Unity layout 
		 * for CPI and Rentevo Live Button
		 */
		inflateLayout =  getLayoutInflater().inflate(R.layout.main, null);
		// addContentView puts this full-size layout after the player view in the content frame, so
		// its views draw over the game.
		addContentView(inflateLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

		// version info
		String versionString = "1.0.0";
		
		/* Installed package version */
		try
		{
		    // The installed versionName feeds GvNews.connect below; "1.0.0" is used if the package
		    // lookup fails.
		    versionString = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		    versionString = "1.0.0";
		}

		/*
		 * News Setting
		 * GvNews.addNewsBannerAddressId( Context, Address Id, Banner Type, DMC Layout id ) 
		 * GvNews.connect( Context, Gid, Version, Pkg_ctgr, Resolution )
		 * */
		GvViewController.shared().initialize(myActivity);
		// findViewById can only find mainLayout once the overlay has been added above, so this
		// call must stay after addContentView.
		GvViewController.shared().addToTargetViewGroup((ViewGroup) findViewById(R.id.mainLayout));

		// The normal banner is registered with type 2 and layout 0, and both full banners with
		// type 1 and layout -1. The same ids are what showNewsBanner and hideNewsBanner later pass
		// on.
		GvNews.addNewsBannerAddressId(myActivity, newsNormal , 2 , 0);
		GvNews.addNewsBannerAddressId(myActivity, newsAdFull , 1 , -1);
		GvNews.addNewsBannerAddressId(myActivity, newsFull , 1 , -1);
		
		GvNews.connect(this, "YOUR_NEWS_GID", versionString, "1", getResolution());

		/*
		 * RENTEVO GIFT ( CPI ) Setting
		 * 
		 * RentevoGift.setGiftListener( RentevoGiftListener)
		 * RentevoGift.connect( Context Context, String appID, String gid, String sale_cd, String company )
		 * RentevoGift.setConfirmType( int type )
		 * GvProfileData.setUsingNetworkEncryption( boolean isEncryption )
		 * */
		RentevoGift.setGiftListener( this );
		// The listener is set first, so this activity's onGetGift and onGetGiftFailed are already
		// in place when connect runs.
		RentevoGift.connect( this, "YOUR_GIFT_APP_ID", GvProfileData.getGid(), GvProfileData.getSale_cd(), GvProfileData.getCompany() );
		
		//if use encrption, true setting
		GvProfileData.setUsingNetworkEncryption(false);

		RentevoGift.setConfirmType(0);
		
		/*
		 * 
		 * Rentevo Live Setting
		 * 
		 * */
		RentevoLive.shared().initialize( this, 
				 GvProfileData.getGid(), 
				 GvProfileData.getSale_cd(), 
				 GvProfileData.getCompany() );

		/*
		 * Verification Setting
		 * String Phone Number
		 * String UDID
		 * String UUID
		 * String Phone Model
		 * String Os Version
		 * String Language
		 * String Carrier Name
		 * */
		RentevoLive.shared().setVerificationInfo( 
				GvUtils.getPhoneNumber( this ), 
			    GvUtils.getUDID(this),
				GvUtils.getUUID(this),
				GvUtils.getPhoneModel(),
				GvUtils.getOsVersion(),
				GvUtils.getLanguage(this),
				GvUtils.getCarrierName(this) );
		
		// Turns Live event codes into the strings sent to Unity's RentevoLiveOnEvent. A code not
		// listed, such as 5, is forwarded as a single space.
		RentevoLive.shared().setLiveEventListener( new RentevoLive.RentevoLiveEventListener(){
			
			public void onEvent(int _eventParam) {
				String _message = " ";
				switch (_eventParam)
				{
				case -2: 
					{
						_message = "LIVE_EVENT_LOGIN_CANCEL";
						break;
					}

				case 0: 
					{
						_message = "LIVE_EVENT_LOGIN_START";
						break;
					}

				case 1: 
					{
						_message = "LIVE_EVENT_LOGIN_SUCCESS";
						break;
					}

				case -1: 
					{
						_message = "LIVE_EVENT_LOGIN_FAIL";
						break;
					}

				case 32:
					{
						_message = "LIVE_PHONEBOOK_PROCESS_END";
						break;
					}
				}
				
				if(unityListener != null)
				{
					UnityPlayer.UnitySendMessage(unityListener, "RentevoLiveOnEvent", _message );
				}
			}
		});
	
		
		RentevoLive.shared().setLiveEventListener( new RentevoLive.RentevoLiveEventListener(){
			
			public void onEvent(int _eventParam) {
				String _message = " ";
				switch (_eventParam)
				{
				case -2: 
					{
						_message = "LIVE_EVENT_LOGIN_CANCEL";
						break;
					}
	
				case 0: 
					{
						_message = "LIVE_EVENT_LOGIN_START";
						break;
					}
	
				case 1: 
					{
						_message = "LIVE_EVENT_LOGIN_SUCCESS";
						break;
					}
	
				case -1: 
					{
						_message = "LIVE_EVENT_LOGIN_FAIL";
						break;
					}
	
				case 32:
					{
						_message = "LIVE_PHONEBOOK_PROCESS_END";
						break;
					}
				}
				
				if(unityListener != null)
				{
					UnityPlayer.UnitySendMessage(unityListener, "RentevoLiveOnEvent", _message );
				}
				
			}
		});
		
	
		// The button acts as its own click listener and is handed to RentevoLive. It is later
		// shown and hidden through MSG_GVL_VISIBLE and MSG_GVL_INVISIBLE.
		RentevoLiveButton liveButton = (RentevoLiveButton)findViewById( R.id.buttonLive );
		liveButton.setOnClickListener( liveButton );
		RentevoLive.shared().setLiveButton( liveButton );

		RentevoLive.shared().checkLogin();

		/*
		 * Setting Flurry Analytics
		 */
		FlurryAgent.onStartSession(this,  "YOUR_FLURRY_API_KEY");
		TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(),"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
	}
	



	/**
	 * Returns the absolute path of the app's internal files directory.
	 */
	public 	String GetDataPath(){
		return getFilesDir().getAbsolutePath();
	}
	


	public boolean IsNewsBannerVisible(int code) { 
		return GvNews.isNewsBannerVisible(code); 
	}
	
	/**
	 * Joins the three ids with commas in field order, giving "1449,1447,1448" while the fields
	 * keep their initial values.
	 */
	public String GetNewBannerAddressIDList(){
		return newsNormal+","+newsAdFull+","+newsFull;
	}

	
	/**
	 * Each overload puts one to three key/value pairs into a fresh HashMap before logging. If two
	 * keys are equal the later value wins, so ("a","1","a","2") logs only a=2.
	 */
	public void FlurryEventLog(String eventName, String key1, String value1) { 
		Map<String, String> fparams = new HashMap<String, String>();
		fparams.put(key1, value1);
		FlurryAgent.logEvent(eventName, fparams);
	}

	public void FlurryEventLog(String eventName, String key1, String value1 , String key2, String  value2) { 
		Map<String, String> fparams = new HashMap<String, String>();
		fparams.put(key1, value1);
		fparams.put(key2, value2);
		FlurryAgent.logEvent(eventName, fparams);
	}

	public void FlurryEventLog(String eventName, String key1, String value1 , String key2, String  value2, String key3, String value3) { 
		Map<String, String> fparams = new HashMap<String, String>();
		fparams.put(key1, value1);
		fparams.put(key2, value2);
		fparams.put(key3, value3);
		FlurryAgent.logEvent(eventName, fparams);
	}

	//=================================================================================
	//  GO In-app
	//=================================================================================
	public void _popPurchaseDlg(String digitalID)
	{
		// digitalID must not be null, because toString is called on it. The result comes back to
		// onActivityResult under request code ACT_PURCHASE, and the id travels in the PID extra.
		Log.d("Unity", "_popPurchaseDlg : " + digitalID);
		final Intent intent = new Intent(YourGameActivity.this, MainActivity.class);
		
		intent.putExtra("PID", digitalID.toString());
    	startActivityForResult(intent,  ACT_PURCHASE);
	}
	
	public void getDIPurchaseList(String appID) {
	}
	public void getDIInformation(String appID,String digitalD) {
	}
	/**
	 * Unlike onCreate, which falls back to "1.0.0", this keeps its initial empty value when the
	 * package lookup fails.
	 */
	public String getVersion()
	{
		String versionName = "";
		try
		{
			PackageInfo i = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = i.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			
		}

		return versionName;
	}


	/**
	 * Starts the gift session each time the activity becomes visible. onStop ends it, so the two
	 * stay paired across restarts.
	 */
	protected void onStart() 
	{
		super.onStart();
		
		/*
		 * CPI Session Start
		 * 
		 * */
		RentevoGift.startSession();
		
	}

	public void setPauseMenu(boolean isSubMenu)
	{

	}
	
	public void setSoundListener(String listenerName)
	{
		this.soundListenerName = listenerName;
	}
	
	
	/**
	 * Pauses the Unity player and sends PauseSetting "true" to the stage object. The matching
	 * resume and "false" come from onGameResume, not onResume. mUnityPlayer is set in onCreate, so
	 * it is non-null here.
	 */
	protected void onPause()  
	{
		super.onPause();		
		
		mUnityPlayer.pause();
		
		Log.d("Unity", "Pause");
		if(soundListenerName != null)
		{
			UnityPlayer.UnitySendMessage(soundListenerName, "OnPause", "");
		}
		
		UnityPlayer.UnitySendMessage("stage", "PauseSetting", "true");
		System.gc();
		
	}
	
	/**
	 * Ends the gift and news sessions and, when a Unity listener is set, sends it onStop.
	 */
	protected void onStop ()
	{
		super.onStop();
		
		/*
		 * Session Finish
		*/
		RentevoGift.endSession();
		GvNews.endSession();
		
		if(unityListener != null)
		{
			UnityPlayer.UnitySendMessage(unityListener, "onStop", "onStop");
		}
		System.gc();
	}	
	
	
	/**
	 * Only logs; the Unity player is not resumed here but in onGameResume.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();

		GvUtils.log("+-------------------------------");
		GvUtils.log("|YourAndroidActivity onResume\t\t ");
		GvUtils.log("+-------------------------------");
	}
		

	/**
	 * Shuts the Unity player down after the superclass teardown.
	 */
	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		
		/*
		 * Destroy Unity3D
		 * */
		mUnityPlayer.quit();
		
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Every configuration change is forwarded to the Unity player after the superclass handles
		// it.
		mUnityPlayer.configurationChanged(newConfig);
	}
	

	/**
	 * Undoes onPause in reverse. The listeners are told to resume sound, the stage gets
	 * PauseSetting "false", and only then is the Unity player resumed.
	 */
	@Override 
	public void onGameResume()
	{
		super.onGameResume();
		GvUtils.log("+==================");
		GvUtils.log("|onGameResume : ");
		GvUtils.log("+==================");
		
		if( unityListener != null )
		{
			UnityPlayer.UnitySendMessage(unityListener, "onGameResume", "Do Sound Resume!!");
		}
		
		if(soundListenerName != null)
		{
			UnityPlayer.UnitySendMessage(soundListenerName, "RePlayBackground", "");
		}
		
		UnityPlayer.UnitySendMessage("stage", "PauseSetting", "false");

		mUnityPlayer.resume();
		
	}

	//=================================================================================
	//  Rentevo Gift [ CPI ]
	//=================================================================================	
	@Override
	public void onGetGift(JSONObject rtnjson) {
		if( rtnjson != null )
		{
		try {
			int goldtotal = 0;
			Log.d("Unity", "| onGetGift: " + rtnjson.toString(5));
			String goldString = "";
		    try {
				// Sum the "value" of every entry in the "gift" array
		    	int amount = rtnjson.getJSONArray("gift").length();
		    	for(int i=0; i<amount;i++){
		    		// Each element is turned back into text and parsed again as its own object,
		    		// and the array is fetched anew on every pass.
		    		String tmpString = rtnjson.getJSONArray("gift").get(i).toString();
                    Log.d("Unity", (tmpString));
		    	    JSONObject jo = new JSONObject(tmpString);
		    		goldtotal = goldtotal + jo.getInt("value");
		    		
		    	}
		    	
		        goldString = ""+ goldtotal;
		    } catch (JSONException e) {
                Log.d("Unity", (e.toString()));
		    }

			// If any element lacks an int "value", goldString keeps its initial value and that is
			// still sent. If toString(5) fails, nothing is sent.
			if(unityListener != null)
			{
				UnityPlayer.UnitySendMessage(unityListener, "onGetGift", goldString);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
	}

	@Override
	public void onGetGiftFailed(String errorMessage) {
		// The message is logged and forwarded only when a Unity listener is set; otherwise it is
		// dropped.
		if( unityListener != null )
		{
            Log.d("Unity", (errorMessage));
			UnityPlayer.UnitySendMessage( unityListener, "onGetGiftFailed",  errorMessage);
		}
	}

	//=================================================================================
	//  Rentevo Live
	//=================================================================================	
	public String getRentevoLiveID()
	{
		return RentevoLive.shared().getLoginId();
	}
	
	public String getRentevoLivePW()
	{
		return RentevoLive.shared().getLoginPw();
	}

	/**
	 * Reports the login state as 1 or 0 rather than as a boolean.
	 */
	public int isRentevoLiveLogined()
	{
		if( RentevoLive.shared().isLogined() )
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	/**
	 * Calls requestLogin directly. requestRentevoLiveLogin reaches this method through
	 * customHandler under MSG_GVL.
	 */
	public void reqestRentevoLiveLogin()
	{
		System.out.println("+-------------------------------" );
		System.out.println("|\trequesRentevoLiveLogin \t" );
		System.out.println("+-------------------------------" );
		
		RentevoLive.shared().requestLogin( null );
	}

	/**
	 * Back goes to Unity alone. The volume keys change the music stream with the system volume UI
	 * shown and are consumed. Other keys return true only if Unity and the superclass both do.
	 * Because && stops early, super.onKeyDown is skipped when Unity returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retVal;
		
		AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		switch (keyCode)
		{
		  case KeyEvent.KEYCODE_BACK:
			    if(mUnityPlayer != null)
			    {
			    	
			    	retVal = mUnityPlayer.onKeyDown(keyCode, event);
			    	break;
			    }
			    retVal = false;
			    break;
		  case KeyEvent.KEYCODE_VOLUME_DOWN:
			    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			    retVal = true;
			    break;
		  case KeyEvent.KEYCODE_VOLUME_UP:
			    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			    retVal = true;
			    break;
			    
		  default:
			    if(mUnityPlayer != null)
			    {
			    	if(mUnityPlayer.onKeyDown(keyCode, event) == true && super.onKeyDown(keyCode, event) == true)
			    	{
			    		retVal = true;
			    	}
			    	else
			    	{
			    		retVal = false;
			    	}
			    }
			    else
			    {
			    	retVal = false;
			    }
			    break;
		}
			return retVal;
	}
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
	  	// Same rule as the default case of onKeyDown: true only when the player exists and both
	  	// Unity and the superclass handle the key, with super skipped if Unity returns false.
	  	return (mUnityPlayer != null && mUnityPlayer.onKeyUp(keyCode, event) == true && super.onKeyUp(keyCode, event) == true);
  }

  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
  {
	  String errorValue = "";
	  String SKNumber = "";
	  
	  // A null Intent is reported as error "1,99" for any request code. Otherwise only an
	  // ACT_PURCHASE result with RESULT_OK is reported, so canceled results send nothing.
	  if(data == null)
	  {
		  Log.d("Unity", "intent null");
		  errorValue = "1,99";
	      UnityPlayer.UnitySendMessage("GameviliOSListener", "OnPurchasesError", errorValue);
	  }
	  else
	  {

	    	Log.d("Unity", "onActivityResult : " + requestCode+ "/" + resultCode );
	  
	    	// Either extra may be null. A null Error is not "Complete", so it is sent on as the
	    	// error value.
	    	errorValue=data.getStringExtra("Error");   	
	    	SKNumber=data.getStringExtra("PID");   	
	    	
		    if(requestCode == ACT_PURCHASE )
		    {
		    	/*
		    	 * GO purchase result
		    	 */
		        if(resultCode == RESULT_OK) 
		        {
		        	/*	GO EVENT MESSAGE	*/
		            if("Complete".equals(errorValue)) {
		            	
		        		try {
		                    Log.d("Unity", "ssss");
		            		// On success the returned PID extra is sent to
		            		// OnPurchasesCompleteAndroid.
		            		UnityPlayer.UnitySendMessage("GameviliOSListener", "OnPurchasesCompleteAndroid",SKNumber);
		            		
		        		} catch (Exception e) {
		        				
		        		}
		        		
		            } else {
		            	Log.d("Unity", "Error : " + errorValue );
		            	UnityPlayer.UnitySendMessage("GameviliOSListener", "OnPurchasesError", errorValue);
		            }
		            
		        }
		    }
	  }
  }
  

  
  public void setUnityListerner(String _listenerName)
  {
	  // Until this is called, the Live, gift, stop and resume callbacks go nowhere.
	  unityListener = _listenerName;
  }

	//=================================================================================
	// 	Rentevo Utils
	//=================================================================================	
	public String getPhoneNumber(){
		// These wrappers expose GvUtils device lookups, using this activity as the context.
		return GvUtils.getPhoneNumber(this);
	}
	
	public String getUUID(){
		return GvUtils.getUUID(this);
	}
	
	public String getUDID(){
		return GvUtils.getUDID(this);
	}
	
	public String getLanguage(){
		return GvUtils.getLanguage(this);
	}

	public String getMacAddress()
	{
		return GvUtils.getMacAddress(this);
	}
	
	public boolean isUserAcceptC2dm()
	{
		// The push acceptance flag is read and stored through GvDataManager, with this activity as
		// the context.
		return GvDataManager.shared().isUserAcceptC2dm(this);
	}

	public void setUserAcceptC2dm(boolean isAccept)
	{
		GvDataManager.shared().setUserAcceptC2dm(this, isAccept);
	}


	public void setLocalPushNotification(int iPushID, String strTitle, String strSender, String strMessage, String strCallBackURL, int iSeconds)
	{
		// Uses the base context of myActivity; cancelLocalPushNotification takes the same iPushID.
		GvUtils.setLocalPushNotification( myActivity.getBaseContext(), iPushID, strTitle, strSender, strMessage, strCallBackURL, iSeconds );
	}
	public void cancelLocalPushNotification( int	iPushID )
	{
		System.out.println("+-------------------------------" );
		System.out.println("        JAVA - cancelLocalPushNotification() : ID = " + iPushID );
		System.out.println("+-------------------------------" );
		GvUtils.cancelLocalPushNotification(myActivity.getBaseContext(), iPushID);
	}

	//=================================================================================
	//  DMC & News
	//=================================================================================
	public void showNewsBanner(int addressid)
	{
		// Posts the address id in arg1, so the GvNews call runs in customHandler instead of on the
		// calling thread.
		Message msg = customHandler.obtainMessage();
		msg.what = MSG_NEWS_VISIBLE;
		msg.arg1 = addressid;
		customHandler.sendMessage(msg);
	}
	public void hideNewsBanner(int addressid)
	{
		Message msg = customHandler.obtainMessage();
		msg.what = MSG_NEWS_INVISIBLE;
		msg.arg1 = addressid;
		customHandler.sendMessage(msg);
	}
	public void hideAllNewsBanner()
	{

		Message msg = customHandler.obtainMessage();
		msg.what = MSG_NEWS_ALL_INVISIBLE;
		customHandler.sendMessage(msg);
	}

	//=================================================================================
	//  Rentevo Gift (CPI) Handle Method
	//=================================================================================	
	public void showOfferButton()
	{
		// Offer button and offer screen requests are posted to customHandler rather than called
		// directly.
		customHandler.sendEmptyMessage( MSG_CPI_VISIBLE );
	}
	public void hideOfferButton()
	{
		customHandler.sendEmptyMessage( MSG_CPI_INVISIBLE );
	}
	public boolean GetOfferwallEnabled()
	{
		// Read straight from GiftData without going through the handler.
		return GiftData.isOfferwallEnabled;
	}
	public void ShowOfferScreen()
	{
		customHandler.sendEmptyMessage( MSG_CPI_SCREEN );
	}
	public void requestRentevoGift()
	{
		customHandler.sendEmptyMessage(MSG_CPI);
	}
	

	//=================================================================================
	//  Rentevo Live Handle Method
	//=================================================================================	
	public void requestRentevoLiveLogin()
	{
		// Posts MSG_GVL; the handler then calls reqestRentevoLiveLogin.
		customHandler.sendEmptyMessage(MSG_GVL);
	}
	public void showRentevoLive()
	{
		customHandler.sendEmptyMessage(MSG_GVL_VISIBLE);
	}
	public void hideRentevoLive()
	{
		customHandler.sendEmptyMessage(MSG_GVL_INVISIBLE);
	}
	public void requestRentevoLiveOpen()
	{
		customHandler.sendEmptyMessage(MSG_GVL_OPEN);
	}

	/*=================================================================================
	*  Call by Unity
	*=================================================================================*/	
	public void GameExit()
	{
		// Ends the Flurry session opened in onCreate, which no other method ends, before finishing
		// the activity.
		FlurryAgent.onEndSession(this);
		finish();
	}
	
	/**
	 * Message codes for customHandler. They must stay distinct because handleMessage switches on
	 * them, and only the two single-banner codes carry a value in arg1.
	 */
	final int MSG_CPI = 1;
	final int MSG_GVL = 2;
	final int MSG_GVL_VISIBLE = 3;
	final int MSG_GVL_INVISIBLE = 4;
	final int MSG_CPI_VISIBLE = 5;
	final int MSG_CPI_INVISIBLE = 6;
	final int MSG_GVL_OPEN = 7;
	final int MSG_CPI_SCREEN = 8;
	final int MSG_NEWS_VISIBLE = 9;
	final int MSG_NEWS_INVISIBLE = 10;
	final int MSG_NEWS_ALL_INVISIBLE = 11;
	// Runs library calls requested from Unity on the UI thread
	private Handler customHandler = new Handler() 
	{
		public void handleMessage(Message msg) {
			// Codes not listed here are ignored.
			switch (msg.what) {

				case MSG_CPI:
				{
					RentevoGift.requestRentevoGift();
					break;
				}
				case MSG_GVL:
				{
					reqestRentevoLiveLogin();
					break;
				}
				case MSG_GVL_VISIBLE:
				{
					RentevoLive.shared().showLiveButton();
					break;					
				}
				case MSG_GVL_INVISIBLE:
				{
					RentevoLive.shared().hideLiveButton();
					break;					
				}
				case MSG_CPI_VISIBLE:
				{
					RentevoGift.showOfferButton();
					break;					
				}
				case MSG_CPI_INVISIBLE:
				{
					RentevoGift.hideOfferButton();
					break;					
				}
				case MSG_GVL_OPEN:
				{
					RentevoLive.shared().reqeustRentevoLiveApp();
					break;					
				}
				case MSG_CPI_SCREEN:
				{
					RentevoGift.requestOffer();
					break;					
				}
				case MSG_NEWS_VISIBLE:
				{
					GvNews.showNewsBanner(msg.arg1);
					break;
				}
				case MSG_NEWS_INVISIBLE:
				{
					GvNews.hideNewsBanner(msg.arg1);

					break;
				}
				case MSG_NEWS_ALL_INVISIBLE:
				{
					GvNews.hideAllNewsBanners();
					break;
				}

			} 
		}
	};
}
