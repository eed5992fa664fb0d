/*
 * Handles push messages on the main looper, branching on msg.what. A relogin message gets a
 * timestamped text and a secondary notification. An announcement arrives as a JSON string, is
 * stored once in the announce table and announced by broadcast. Every other type arrives as a
 * DataConnectMessage and is stored in the vidd table through UserInfoStore before a broadcast, a
 * notification or both. Most message types are compared with integer resources, so their values
 * are defined in the resource files rather than here.
 */
package com.evvirio.mph.appglobal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityReminder;
import com.evvirio.mph.component.ActivityStart;
import com.evvirio.mph.errors.SharedState;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.pushserver.VoicePlayer;
import com.evvirio.mph.ui.UIActionBar3;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.traffic.activity.FragmentDefaultMain;

import app.common.strings.StringLookup;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class PushMessageHandler extends Handler {
	/**
	 * Supplies the shared Context used for resources, the database and broadcasts, plus the
	 * notification and foreground checks.
	 */
	final NotificationHelper manager;
	private final Context context;
	
	PushMessageHandler(NotificationHelper manager, Looper looper, Context pContext) {
		super(looper);
		this.manager = manager;
		context = pContext;
	}
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==manager.context.getResources().getInteger(R.integer.push_type_relogin)){
    		DataConnectMessage messageRlogin=(DataConnectMessage) msg.obj;
    		SimpleDateFormat format=new SimpleDateFormat("MM-dd HH:mm");
    		// The content time must be epoch milliseconds as a decimal string; a non-numeric value
    		// throws NumberFormatException out of handleMessage.
    		String text=format.format(new Date(Long.parseLong(messageRlogin.getContent().getTime())));
    		// The formatted time is substituted into the relogin string resource and overwrites
    		// the message, which then becomes both ticker and body text.
    		messageRlogin.getContent().setMessage(String.format(context.getString(R.string.push_data_relogin), text));
    		Intent intent = new Intent();
        	// Passes an empty Intent, so the notification carries no target component.
        	manager.showSecondaryNotification(intent,messageRlogin,msg.what);
		}else if(msg.what==manager.context.getResources().getInteger(R.integer.push_type_announcement)){
			// Announcements carry raw JSON text in msg.obj rather than a DataConnectMessage.
			String message=(String)msg.obj;
			try {
				
				JSONObject messageObject = new JSONObject(message);
				
				ReportData announcementData= new ReportData(messageObject);
				
				// Counts announce rows matching the announcement's id map; it is inserted only
				// when none exist, so a repeated push is stored once.
				int unReadMsg = UserInfoStore.getInstance(manager.context).countRowsInTable(
						announcementData.toIdMap(), 
						"announce");
				
				if (unReadMsg <= 0) {
					UserInfoStore.getInstance(manager.context).insertAnnouncement(announcementData);
				}
				
				// The broadcast is sent whether or not a row was inserted.
				Intent intent = new Intent();
				intent.setAction(StringLookup.get("i"));
				manager.context.sendBroadcast(intent);
				
			} catch (JSONException e) {
				// Parse and database failures are only logged, and the broadcast is then skipped.
				Log.e("ManagerPushDataHelper", "JSONException", e);
			} catch (Exception e) {
				Log.e("ManagerPushDataHelper", "Exception", e);
			}
		}else{
			Intent intent = new Intent(); 
			DataConnectMessage dataMessage=(DataConnectMessage) msg.obj;
			// A null msg.obj leaves both null, and the branch below then does nothing.
			DataConnectContent content =dataMessage==null? null: dataMessage.getContent();
        	if(dataMessage!=null){
        		
        		// Type 20 keeps a single stored message: all earlier rows of that type are deleted
        		// before the new one is inserted.
        		if(dataMessage.getMsgType()==20){
        			UserInfoStore
        				.getInstance(manager.context)
        				.deleteMessagesByType(20, null);
        			// Status 0 keeps the row out of the unread counts in UserInfoStore, which only
        			// count status "1".
        			content.setStatus(0);
        			UserInfoStore
    					.getInstance(manager.context)
    					.insertMessage(dataMessage);
        			intent.setAction(StringLookup.get("u"));
        			intent.putExtra(StringLookup.get("e"), dataMessage);
        			manager.context.sendBroadcast(intent);        			
    			}else if(dataMessage.getMsgType()==21){
    				UserInfoStore
    				.getInstance(manager.context)
    				.deleteMessagesByType(21, null);
        			content.setStatus(0);
        			UserInfoStore
    					.getInstance(manager.context)
    					.insertMessage(dataMessage);
        			intent.setAction(StringLookup.get("y"));
        			intent.putExtra(StringLookup.get("e"), dataMessage);
        			manager.context.sendBroadcast(intent);
        			String city = content.getMessage();
        			UIActionBar3.showWeather(city);
        			FragmentDefaultMain.update(city);
    			}else{
    				// Speech happens before the duplicate check, so a repeated prompt is spoken
    				// again even though it is not stored again.
    				if(dataMessage.getMsgType()==manager.context.getResources().getInteger(R.integer.push_type_sofeware_prompt) && msg.arg1==1){
    					VoicePlayer.getInstance(
    							manager.context)
    							.speak(content.getMessage());
    				}
    				// countByTypeAndDisId only sees unread rows, while countByDisId sees rows of
    				// any status and type; the message is stored and announced only when neither
    				// finds a row with its dis_id.
    				int unReadMsg = UserInfoStore.getInstance(manager.context).countByTypeAndDisId(
    						dataMessage.getMsgType(), 
    						content==null? "": content.getId());
    				if (unReadMsg <= 0
    						&& UserInfoStore.getInstance(manager.context).countByDisId(dataMessage.getContent().getId()) <= 0) {
    					UserInfoStore
    						.getInstance(manager.context)
    						.insertMessage(dataMessage);    					
    					if(manager.context.getResources().getInteger(R.integer.push_type_move_car_help) == msg.what || 
    							manager.context.getResources().getInteger(R.integer.push_type_driver_licence_message) == msg.what || 
    							manager.context.getResources().getInteger(R.integer.push_type_illegal_traffic) == msg.what){
    						// setRet runs after insertMessage, so the "0" reaches only the
    						// broadcast and notification, not the stored row.
    						dataMessage.setRet("0");
    					}
    					// When SharedState.currentIndex equals this message type, only a broadcast
    					// is sent and no notification is shown.
    					if(SharedState.currentIndex==msg.what){
    						intent.setAction(StringLookup.get("y"));
    	        			intent.putExtra(StringLookup.get("e"), dataMessage);
    	        			manager.context.sendBroadcast(intent);
    					}else{
    						Intent alertIntent=new Intent();
        					alertIntent.putExtra(StringLookup.get("r"), msg.what);
        					// In the foreground the tap opens ActivityReminder with CLEAR_TOP;
        					// otherwise ActivityStart is launched as a launcher entry in a new
        					// task. Either way the message type travels as an extra.
        					if(manager.isAppInForeground(manager.context)){
        						alertIntent.setClass(manager.context, ActivityReminder.class);
        						alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        					}else{
        						alertIntent.setClass(manager.context, ActivityStart.class);
        						alertIntent.setAction(Intent.ACTION_MAIN);
        						alertIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        					    alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        					}
        					manager.showAlertNotification(alertIntent, dataMessage,msg.what);
        					// After the notification, a broadcast with a different action from the
        					// current-screen case above carries the message.
        					intent.setAction(StringLookup.get("t"));
        	        		intent.putExtra(StringLookup.get("e"), dataMessage);
        	        		manager.context.sendBroadcast(intent); 
    					}
    				}
    			}
        	}
		}
	}
}
