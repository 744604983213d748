/*
 * Shows a push message as a two-button dialog and, if the positive button is pressed, launches
 * either the callback URL or the DRMLicensing entry activity with all push extras attached. Button
 * labels come from the leftbtn and rightbtn extras, with fallbacks when they are absent. Every way
 * the dialog closes ends in finishAct, which cancels the dialog and finishes the activity.
 */
package com.rentevo.sirdeath.glo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentevo.lib.utils.GvUtils;

public class PushActivity extends Activity{
	/**
	 * Built in onCreate and started only by start(), so start depends on onCreate having run.
	 */
	Intent 			_targetIntent;
	AlertDialog	 	alert;
    PendingIntent 	pendingIntent;

    @Override    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent _intent = getIntent();
    
		Bundle bundle 	= _intent.getExtras();
        String _sender 	= bundle.getString("sender");
        String _message = new String(bundle.getString("message"));
        String strType = bundle.getString("pushtype");
        if (strType != null){
	        try {
	            Integer.parseInt(strType);
	        } catch(NumberFormatException e) {
	            e.printStackTrace();
	        }
        }
        
    	String _lbtn 		= bundle.getString("leftbtn");
    	String _rbtn 		= bundle.getString("rightbtn");
		if (_lbtn == null)
			_lbtn = "OK";
		if (_rbtn == null)
			_rbtn = "CANCLE";
		
        
        String _callback = bundle.getString("callback");

        if (_callback != null && _callback.length() >= 8 ){
	        _targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(_callback));
        }
        else{
        	_targetIntent = new Intent(Intent.ACTION_MAIN);
    		
    		// no callback url: launch the game's entry activity
    		_targetIntent.setClassName(this, getPackageName()+".DRMLicensing");
    		
    		GvUtils.log("make intent for "+getPackageName()+".DRMLicensing");
        }
        // The extras are attached in both branches, so whichever target launches sees the same
        // push data.
        _targetIntent.putExtras(bundle);
        
        AlertDialog.Builder alertBuilder    = new AlertDialog.Builder(this);
        alert          							= alertBuilder.setTitle(_sender)
						  						   .setMessage(_message)
						  						   .setIcon(R.drawable.ic_launcher)
						  						   .setPositiveButton(_lbtn, new 
						  								   DialogInterface.OnClickListener() {
    								@Override
									 public void onClick(DialogInterface dialog, int id) {
    									 // Launch the chosen target first, then close the dialog
    									 // and this activity.
    									 start();
    									 finishAct();
						  							        }
						  								   })
						  								   .setNegativeButton(_rbtn, new DialogInterface.OnClickListener() {
						  					        @Override
							  					        public void onClick(DialogInterface dialog, int id) {
							  					            // Action for 'NO' Button
							  					        	finishAct();
							  					        }
						  					    })
						  					    .create();
        	// Dismissing by back or an outside touch also closes the activity. A button press
        	// reaches here as well, because its finishAct cancels the dialog.
        	alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
    					public void onDismiss(DialogInterface dialog) {
    						finishAct();
    					}
			        });
		    
    	        
        alert.show();
	}
    
    @Override
   	protected void onResume() {
   		super.onResume();
    }
   	
   	@Override
   	protected void onPause() {
   		super.onPause();

   	}
   	
   	@Override
   	protected void onDestroy() {
   		super.onDestroy();
   	}
   	
   	/**
   	 * Cancels the dialog before finishing so it does not outlive the activity.
   	 */
   	public void finishAct() {

   		alert.cancel();
   		finish();
   	}
   	
   	/**
   	 * Starts whichever target onCreate built; final, so subclasses cannot override it.
   	 */
   	public final void start() {
   		startActivity(_targetIntent);
   	}
}
