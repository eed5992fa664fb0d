/*
 * Builds and posts system notifications for push messages and reports whether the app process is
 * in the foreground. Constructing it installs a PushMessageHandler as the static
 * PushMessageParser.handler. Incoming push messages are then dispatched on the main thread to that
 * handler, which calls back into the two show methods and isAppInForeground. Alerts use
 * notification id 0 and secondary messages use id 1, so a new notification of either kind replaces
 * the previous one of that kind.
 */
package com.evvirio.mph.appglobal;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.example.trafficmanager3.R;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.pushserver.PushMessageParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class NotificationHelper {
	/**
	 * Set in the constructor; PushMessageHandler reads it through its manager reference for
	 * resources, the database and broadcasts.
	 */
	Context context;
	
	//通知栏弹窗
	public NotificationHelper(Context context) {
		// Never runs: the switch value never matches case 1
		switch (0) {
		case 1:
			Bitmap bitmap = null;
			ByteArrayOutputStream stream = null;
			try {
				if (bitmap != null) {
					stream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					stream.flush();
					stream.close();
					Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.flush();
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
		// Assigned before the handler is installed because handleMessage reads context through
		// this helper as soon as a message arrives.
		this.context = context;
		// Replaces any handler installed by an earlier helper; binding it to the main looper makes
		// handleMessage run on the UI thread.
		PushMessageParser.handler=new PushMessageHandler(this, context.getMainLooper(), context);
	}

	final void showAlertNotification(Intent intent,DataConnectMessage dataMessage,int messageTyper) {	
		// With a null dataMessage the freshly built content object is used, and the message checks
		// below fall back to the fixed text whenever its message is null.
		DataConnectContent content =new DataConnectContent();
		if(dataMessage!=null){
			content=dataMessage.getContent();
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.when=System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.tickerText = content.getMessage()!=null? content.getMessage(): "新的信息";
		notification.defaults = Notification.DEFAULT_SOUND;
		// Request code 0 with FLAG_UPDATE_CURRENT makes a later alert reuse this PendingIntent
		// with its extras replaced, so tapping the alert opens the most recent intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0 , intent,PendingIntent.FLAG_UPDATE_CURRENT );
		notification.setLatestEventInfo(
				context.getApplicationContext(),
				"交通提示：",
				content.getMessage()!=null? content.getMessage(): "新的信息",
				contentIntent);
		// Every alert shares id 0, so a new alert replaces the one still showing.
		notificationManager.notify(0,notification);
	}
	
	final void showSecondaryNotification(Intent intent,DataConnectMessage dataMessage,int messageTyper) {	
		DataConnectContent content =new DataConnectContent();
		if(dataMessage!=null){
			content=dataMessage.getContent();
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.when=System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.tickerText = content.getMessage()!=null? content.getMessage(): "新的信息";
		notification.defaults = Notification.DEFAULT_SOUND;
		// Request code and notification id 1 keep secondary notifications apart from alerts, which
		// use 0; a new secondary one still replaces the previous secondary one.
		PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 1 , intent,PendingIntent.FLAG_UPDATE_CURRENT );
		notification.setLatestEventInfo(
				context.getApplicationContext(),
				"交通提示：",
				content.getMessage()!=null? content.getMessage(): "新的信息",
				contentIntent);
		notificationManager.notify(1,notification);
	}
	
	/**
	 * Scans the running processes for one named after this package with foreground importance; a
	 * null process list counts as not in the foreground.
	 */
	public boolean isAppInForeground (Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if(appProcesses == null)
		{
			return false;
		}
		for(ActivityManager.RunningAppProcessInfo appProcess: appProcesses) 
		{
			if(appProcess.processName.equals(context.getPackageName()) 
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
				return true;
			}
		}
		return false;
	}
	
}
