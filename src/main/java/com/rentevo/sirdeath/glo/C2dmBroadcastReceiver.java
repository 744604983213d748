/*
 * Turns an incoming push message into a custom status-bar notification and then, depending on its
 * pushtype, either opens PushActivity with the same extras or shows a toast. Nothing happens
 * unless GvDataManager reports that the user accepted pushes. The title, sender and message extras
 * feed the notification, the popup and the toast alike.
 */
package com.rentevo.sirdeath.glo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.rentevo.lib.GvC2dmReceiver;
import com.rentevo.lib.manager.GvDataManager;

import java.util.Calendar;

public class C2dmBroadcastReceiver extends GvC2dmReceiver{

	@Override
	public void onNotification (Context _context, Intent _intent){
		
		// if user not accept push alarm, do not popup alarm
		if (GvDataManager.shared().isUserAcceptC2dm(_context)) {
			Bundle bundle 	= _intent.getExtras();
			String _title 	= bundle.getString("title");
	        String _sender 	= bundle.getString("sender");
	        String _message = new String(bundle.getString("message"));
	        String strType = bundle.getString("pushtype");
	        // The type defaults to 1, so a missing or non-numeric pushtype ends in the toast
	        // branch; for example "2" parses to 2 and opens the popup, while "x" stays 1.
	        int _type 		= 1;
	        
	        if (strType != null){
	            try {
	                _type = Integer.parseInt(strType);
	            } catch(NumberFormatException e) {
	            	_type = 1;
	                e.printStackTrace();
	            }
	        }
	        
	        // Tapping the notification relaunches the app through the package's launcher intent,
	        // not through PushActivity.
	        PendingIntent pendingIntent = PendingIntent.getActivity(_context, 0, _context.getPackageManager().getLaunchIntentForPackage(_context.getPackageName()), 0);
	        
	        // The time shown is the receipt time on the local 24-hour clock, zero-padded by pad,
	        // so 9:05 appears as 09:05.
	        Calendar c 			= Calendar.getInstance();
	        int mHour 			= c.get(Calendar.HOUR_OF_DAY);
	        int mMinute 		= c.get(Calendar.MINUTE);
	        	        
	        // custom notification
	        RemoteViews contentView = new RemoteViews(_context.getPackageName(), R.layout.custom_notification);
	        contentView.setImageViewResource(R.id.noti_icon, R.drawable.ic_launcher);
	        contentView.setTextViewText(R.id.noti_sender, _sender);
	        contentView.setTextViewText(R.id.noti_time, new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
	        contentView.setTextViewText(R.id.noti_message, _message);
	        
	        // notification definition
	        Notification notif = new Notification(R.drawable.ic_launcher, _title, System.currentTimeMillis());
			notif.contentView = contentView;
			notif.contentIntent = pendingIntent;
	
	        // Vibration pattern in milliseconds: wait 100, vibrate 250, pause 100, vibrate 500.
	        long[] pat = {100, 250, 100, 500};
	        notif.vibrate = pat;
	
	        notif.defaults |= Notification.DEFAULT_SOUND;
	        // Auto-cancel removes the notification from the bar once it is tapped.
	        notif.flags |= Notification.FLAG_AUTO_CANCEL;
	        
	        // notify
	        NotificationManager nm 	= (NotificationManager)_context.getSystemService(Context.NOTIFICATION_SERVICE);
	        
	        // each push gets its own notification id
	        nm.notify(2130837508+notifyCount++, notif);

	        // do action: type 2 opens the popup activity, anything else shows a toast
	        if (_type == 2){
	        	// The popup receives every original extra, and NEW_TASK is needed because a
	        	// receiver's context has no task of its own to start an activity in.
	        	Intent _targetIntent = new Intent(Intent.ACTION_MAIN);
	    		_targetIntent.setClassName(_context, _context.getPackageName()+".PushActivity");
	    		_targetIntent.putExtras(bundle);
	    		_targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		_context.startActivity(_targetIntent);
	        }else if (!disableToast){
	        	Toast toast = Toast.makeText(_context, _title + "\n"+_sender +"\n"+ _message+ "\n", Toast.LENGTH_LONG);
	        	// The toast sits at the top centre, shifted 150 pixels down.
	        	toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
	        	toast.show();
	        }
		}
	}
	
	/**
	 * Formats an hour or minute as at least two digits; 0 to 9 get a leading zero, so 7 becomes
	 * "07", while 10 and above are returned unchanged.
	 */
	private String pad(int c){
		  if (c >= 10)
		   return String.valueOf(c);
		  else
		   return "0" + String.valueOf(c);
	}
}
