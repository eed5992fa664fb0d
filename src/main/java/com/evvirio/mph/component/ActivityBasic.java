/*
 * Base activity for regular screens. It acts as RequestCallback, drives a shared loading dialog,
 * and reports app start plus page resume and pause to the Umeng push and analytics agents.
 * sendRequest wraps a function code with the push registration id and passes them to RequestHelper
 * with BasicRequestCallback and this activity's handler. A received result goes unchecked to the
 * caller's handler under "json_result" with greetingID as its what. Each failure closes the
 * dialog, reports to handler and posts empty message 99 to a given destination handler.
 */
package com.evvirio.mph.component;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import app.common.strings.StringLookup;

public class ActivityBasic extends Activity implements RequestCallback {
	private ProgressDialog progressDialog;
    private NotificationManager notificationManager;
    private Notification notification;
    private boolean active = true;
    /**
     * Failure reports arrive here: what 1 carries the exception text, 2 the failure code and 3 the
     * HTTP status code.
     */
    BasicMessageHandler handler = new BasicMessageHandler(this);
    Bundle extras = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the push agent call below, which reads it; each subclass's onCreate
        // overwrites it with the newest activity.
        MyApplication.appContext = this;

        PushAgent mPushAgent = PushAgent.getInstance(MyApplication.appContext);
        mPushAgent.onAppStart();
    }

    @Override
    protected Dialog onCreateDialog(int id){
    	Dialog dialog;
    	switch(id){
	    	case 1:
		    	progressDialog = ProgressDialog
	                    .show(this, "", "请等待...", false, false, null);
	    		dialog = progressDialog;
	    		break;
	    	default:
	    		dialog = super.onCreateDialog(id);
    	}
    	return dialog;
    }

    @Override
    protected void onResume() {
    //注意在onResume中调用
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics agent sees the span each page is visible.
        MobclickAgent.onPause(this);
    }

    public void sendRequest(int func){
        // The function code travels as decimal text, e.g. 12 becomes "12".
        String resquestFunType = String.valueOf(func);

        RequestHelper.sendRequest(this, StringLookup.get("uw"), StringLookup.get("rr"),
            RequestHelper.wrapParams(resquestFunType, AppUtils.getPushRegistrationId(this)), new BasicRequestCallback(this), handler, 6, true);
    }

    public void showDownloadProgress(long currSize, long totalSize) {
        if (notification == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
        }
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "下载通知";
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        // The percentage is the ratio truncated toward zero, e.g. 300 of 1200 bytes shows 25%.
        // Notification id 0 means each call replaces the previous entry.
        notification = new Notification.Builder(this).setSmallIcon(notification.icon).setTicker(notification.tickerText).setAutoCancel(true).setWhen(notification.when).setContentTitle("下载进度：").setContentText((int) ((float) (currSize * 1.0 / totalSize) * 100.0F) + "%").setContentIntent(pIntent).build();
        notificationManager.notify(0, notification);
    }

    public void dismissLoadingDialog(){
    	if(progressDialog != null && progressDialog.isShowing()){
    		// removeDialog discards the managed dialog, so the next showDialog(1) runs
    		// onCreateDialog and builds a new ProgressDialog.
    		removeDialog(1);
    	}
    }

    public void showLoadingDialog(){
    	showDialog(1);
    }

    /*接口*/
	@Override
	public void onStatusError(Handler dstHandler, int statusCode) {
		System.out.println("onRequestFailed");
		active=false;
		dismissLoadingDialog();
		handler.sendMessage(Message.obtain(handler, 3, statusCode));
		// Message 99 tells the requesting screen its request failed; callers may pass null to skip
		// this.
		if (dstHandler != null)
            dstHandler.sendEmptyMessage(99);
	}

	@Override
	public void onExceptionThrown(Handler dstHandler, Exception exception) {

		System.out.println("onExceptionThrow");
		active=false;
		dismissLoadingDialog();
		handler.sendMessage(Message.obtain(handler, 1, exception.toString()));
        if (dstHandler != null)
            dstHandler.sendEmptyMessage(99);
	}

	@Override
	public void onOtherFailure(Handler dstHandler, int what) {
		System.out.println("onOtherReasonFailed");
		active = false;
		dismissLoadingDialog();
		handler.sendMessage(Message.obtain(handler, 2, what));
		if (dstHandler != null)
            dstHandler.sendEmptyMessage(99);
	}

	@Override
	public void onResultReceived(Handler dstHandler,String jsonResult, int greetingID,
			RequestResult requestResult, String reserve) {
		active = true;
		System.out.println("JSONRESULT:" + jsonResult);
		try{

			if(active){
				// No session check happens here. If dstHandler is null, sendMessage throws and the
				// catch turns that into an exception report.
				Message message = Message.obtain(dstHandler, greetingID);
				Bundle data = new Bundle();
				data.putString("json_result", jsonResult);
				message.setData(data);
				dstHandler.sendMessage(message);
				dismissLoadingDialog();
			}

		}
		catch(Exception e){
			onExceptionThrown(dstHandler, e);
		}
	}

	@Override
	public void onRequestStart() {

		showLoadingDialog();

	}

    /**
     * Empty hook for subclasses to override; nothing in this class calls it.
     */
    public void onRequestDone() {
    }


}
