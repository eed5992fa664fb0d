/*
 * Base activity for admin screens. It acts as the RequestCallback for their network requests and
 * offers shared title, back and refresh controls. When a request starts, the non-cancelable dialog
 * 1 is shown. Each failure closes it and reports to uiHandler. A received result first passes
 * checkSession, then goes to the caller's handler with greetingID as its what and the JSON in a
 * Bundle under "json_result". If the reply shows an expired login, checkSession runs reLogin's
 * blocking HTTP POST and, when that succeeds, resends the request with a freshly encrypted session
 * value.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.JsonHelper;
import com.evvirio.mph.util.RsaCipher;
import com.evvirio.mph.util.http.HttpHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

import app.common.strings.StringLookup;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdminBasic extends Activity implements RequestCallback {
	private ProgressDialog progressDialog;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Cleared by each failure callback and set again at the start of onResultReceived, where it
     * gates forwarding.
     */
    private boolean active = true;
    /**
     * Failure reports arrive here: what 1 carries the exception text, 2 the failure code and 3 the
     * HTTP status code, each as the message object.
     */
    AdminMessageHandler uiHandler = new AdminMessageHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points the app-wide context at the newest activity; each subclass's onCreate overwrites
        // it through this call.
        MyApplication.appContext = this;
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

    public void setBackClickListener(ViewClickCallback callBack){
    	ImageView imageView = (ImageView) findViewById(R.id.back);
    	imageView.setVisibility(View.VISIBLE);
    	imageView.setOnClickListener(new AdminClickListener(this, callBack));
    }

    @Override
    public void setTitle(int stringID){
		((TextView)findViewById(R.id.title)).setText(stringID);
	}

    public void setRefreshVisibility(int visibility){
    	Button button = (Button) findViewById(R.id.refresh);
    	button.setVisibility(visibility);
    }

    public void setBackVisibility(int visibility){
    	ImageView imageView = (ImageView) findViewById(R.id.back);
    	imageView.setVisibility(visibility);
    }

    /**
     * Notification id 0 means repeated calls replace one entry. The percentage is truncated toward
     * zero: 512 of 2048 bytes gives 0.25 and shows 25%. A totalSize of 0 makes the double division
     * infinite or NaN, and the int cast turns that into Integer.MAX_VALUE or 0.
     */
    public void showDownloadProgress(long currSize, long totalSize) {
        // Only the first call fetches the manager. After that, notification holds the last built
        // one, and its fields serve as scratch for the next build.
        if (notification == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notification = new Notification();
        }
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "下载通知";
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification = new Notification.Builder(this).setSmallIcon(notification.icon).setTicker(notification.tickerText).setAutoCancel(true).setWhen(notification.when).setContentTitle("下载进度：").setContentText((int) ((float) (currSize * 1.0 / totalSize) * 100.0F) + "%").setContentIntent(pIntent).build();
        notificationManager.notify(0, notification);
    }

    public void showRefreshButton(ViewClickCallback callback){
    	TextView textview = (TextView) findViewById(R.id.refresh);
    	textview.setVisibility(View.VISIBLE);
    	textview.setOnClickListener(new AdminBasicClickListener(this, callback));
    }

    /**
     * dismissDialog keeps the managed dialog, so the next showDialog(1) reshows this instance
     * without calling onCreateDialog again.
     */
    public void dismissLoadingDialog(){
    	if(progressDialog != null && progressDialog.isShowing()){
    		dismissDialog(1);
    	}
    }

    /*接口*/
	@Override
	public void onStatusError(Handler dstHandler, int statusCode) {
		// Reports through uiHandler rather than dstHandler, which is ignored here.
		active=false;
		dismissLoadingDialog();
		uiHandler.sendMessage(Message.obtain(uiHandler, 3, statusCode));
	}

	@Override
	public void onExceptionThrown(Handler dstHandler, Exception exception) {
		active=false;
		dismissLoadingDialog();
		uiHandler.sendMessage(Message.obtain(uiHandler, 1, exception.toString()));
	}

	@Override
	public void onOtherFailure(Handler dstHandler, int what) {
		active = false;
		dismissLoadingDialog();
		uiHandler.sendMessage(Message.obtain(uiHandler, 2, what));
	}

	@Override
	public void onResultReceived(Handler dstHandler,String jsonResult, int greetingID,
			RequestResult requestResult, String reserve) {
		// Set before the session check; reLogin's call to onStatusError can clear it again while
		// checkSession runs.
		active = true;
		try{
			// False means re-login failed and the user was sent to the login screen, so this reply
			// is dropped.
			if(!checkSession(jsonResult,requestResult)){
				dismissLoadingDialog();
				return;
			}
			if(active){
				// Addressing the message with greetingID lets the caller tell which request the
				// reply belongs to.
				Message message = Message.obtain(dstHandler, greetingID);
				Bundle data = new Bundle();
				data.putString("json_result", jsonResult);
				message.setData(data);
				dstHandler.sendMessage(message);
				dismissLoadingDialog();
			}
		}
		catch(Exception e){
			// Turns exceptions from checkSession, including reLogin's network and cipher failures,
			// into an exception report.
			onExceptionThrown(dstHandler, e);
		}
	}

	@Override
	public void onRequestStart() {
	  showDialog(1);
	}

	/*同步session*/
	public boolean checkSession(String jsonResult, RequestResult requestResult) throws Exception {
		// Returns false only when the reply parses to code 11 and re-login fails. After a
		// successful re-login, the request is resent and true is returned, so the caller still
		// forwards the current reply.
		final int LOGIN_EXPIRED = 11;
		if(AppUtils.parseMassage(jsonResult) == LOGIN_EXPIRED){
			//relogin
			if(this.reLogin()){
				//re-encrypt session
				requestResult.getRequest().params.put(StringLookup.get("sq"),
						RsaCipher.getInstance().encrypt(
						      StringLookup.get("cr"), MyApplication.userInfo.appId));
				// Resends the same request object, now holding the refreshed session parameter.
				requestResult.send(requestResult.getRequest());
			}
			else{
				// The toast text is looked up in ErrorMessages by the parsed code. The login
				// screen is brought forward through the request's own context.
				Toast.makeText(requestResult.getRequest().context,
						(CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(jsonResult)), Toast.LENGTH_SHORT).show();
				requestResult.getRequest().context.startActivity(new Intent(
						requestResult.getRequest().context, ActivityLogin.class)
						.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
				return false;
			}
		}
		return true;
	}

	//relogin
	public boolean reLogin() throws Exception {
		// Logs in again synchronously with the phone and password in MyApplication.userInfo, which
		// must be non-null. Returns true only on status 200 with ret 0. A non-200 status is also
		// reported through onStatusError. Network, cipher and decoding exceptions propagate to the
		// caller.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phone", MyApplication.userInfo.getPhone());
		map.put("password", MyApplication.userInfo.getPassword());
		String jsonString = JsonHelper.toJson(map).toString();

		HashMap<String, String> params = AppUtils.buildRequestParams(
	              StringLookup.get("te"), jsonString, true);
		params.put(StringLookup.get("sq"),
	              RsaCipher.getInstance().encrypt(StringLookup.get("cr"),
	                      StringLookup.get("q")));

		HttpPost post = new HttpPost(URI.create(StringLookup
	              .get("zq")));
		HttpHelper.addParams(post, params);

		HttpClient client = new DefaultHttpClient();

		// Connecting may take up to 15 s and each socket read up to 30 s; execute blocks the
		// calling thread meanwhile.
		client.getParams().setParameter("http.connection.timeout", 15000);
		client.getParams().setParameter("http.socket.timeout", 30000);

		HttpResponse response = client.execute(post);


		int status = response.getStatusLine().getStatusCode();

		if(HttpStatus.SC_OK == status){
			final int RET_SUCCESS = 0;
			final int RET_USER_NAME_PWD_FAILED = 1;

			String repString = EntityUtils.toString(response.getEntity());
			// The body is decrypted first and then URL-decoded as UTF-8, so it must be ciphertext
			// of a URL-encoded string.
			String jsonResponse = URLDecoder.decode(RsaCipher.getInstance().decrypt(
	            StringLookup.get("vr"), repString), "UTF-8");

			// This parse only logs malformed JSON; parseRet runs on the text either way.
			try {
				@SuppressWarnings("unused")
				JSONObject json = new JSONObject(jsonResponse);
			}catch (JSONException e){
				Log.e("reLogin", "JSONException", e);
			}catch (Exception e){
				Log.e("reLogin", "Exception", e);
			}


			int ret = AppUtils.parseRet(
					jsonResponse);
			switch(ret){
				case RET_SUCCESS:
					String result = AppUtils.parseContent(jsonResponse);
					// Success refreshes the in-memory user state and persists it to the user file
					// and the stored login status.
					MyApplication.setLoggedIn(true);
					MyApplication.setUserInfoFromJson(result);
					AppUtils.saveUserFile(getApplicationContext(), result);
					AppUtils.saveLoginStatus(getApplicationContext(), true);
					return true;
				case RET_USER_NAME_PWD_FAILED:
					// Wrong credentials only mark the user as logged out, and the method falls
					// through to return false.
					MyApplication.loggedIn = false;
					break;
				default:
					break;
			}

		}
		else{
			// This also closes the loading dialog and posts the status to uiHandler.
			onStatusError(uiHandler, status);
			return false;
		}

	  return false;
	}

}
