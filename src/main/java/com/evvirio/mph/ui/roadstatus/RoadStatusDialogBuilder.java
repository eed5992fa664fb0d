/*
 * Builds a road status dialog and fills its images from server responses. setRoadStatus copies the
 * title, the start-station value used as the image request key, and any stored image. buildDialog
 * inflates the layout, shows the title and, when that key is set, sends a request with code 0. The
 * RequestCallback methods post results to a Handler backed by RoadStatusMessageHandler, which
 * calls applyMainImage for code 0 and applyNormalImage for code 1. dialogView is set only in
 * buildDialog, and the apply methods and handler all read it.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.CurrentRoadStatus;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadStatusDialogBuilder implements RequestCallback {

	private CurrentRoadStatus roadStatus;

	private String title;

	String imageUrl;

	private Bitmap bitmap;

	private int themeResId;

	private Context context;

	View dialogView;

	/**
	 * Request codes come back as Message.what, so RoadStatusMessageHandler's cases 0 and 1 match
	 * these values; every failure path posts what 2 instead.
	 */
	private final int mainRequestCode=0,normalRequestCode=1,detailRequestCode=2;

	/**
	 * The Handler uses the Looper of the thread that constructs the builder. Its callback touches
	 * views, so that thread must be the UI thread.
	 */
	private Handler handler;
	public RoadStatusDialogBuilder(Context context){
		handler=new Handler(new RoadStatusMessageHandler(this));
		this.context=context;
		this.themeResId=R.style.dialog_full_screen;
	}
	/**
	 * Sends parameters built from the code (as a string) and the url, with this as the callback
	 * and handler as the target. requestCode is passed through so the response's Message.what
	 * equals it.
	 */
	void requestImage(int requestCode,String url){
		ByteArrayOutputStream crossStream=null;
		// never runs: image encoding is disabled
		if(false) {
			try {

				crossStream=new ByteArrayOutputStream();
				((Bitmap) null).compress(Bitmap.CompressFormat.JPEG, 100, crossStream);
				crossStream.flush();
				crossStream.close();

				Base64.encodeToString(crossStream.toByteArray(), Base64.DEFAULT);

			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(crossStream!=null)
					try {
						crossStream.flush();
						crossStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		HashMap<String, String> httpParams = RequestHelper.buildParams(String.valueOf(requestCode), url);

		RequestHelper.sendRequest(context, StringLookup.get("hq"), StringLookup.get("bw"),
				httpParams, this, handler, requestCode, false);
	}

	/**
	 * Only the first array element is read. An empty array or a missing imgStr key throws
	 * JSONException, which is caught and printed, leaving the dialog unchanged. A non-empty imgStr
	 * is decoded, stored on roadStatus, shown in the bitmap view, and that view gets a
	 * RetryClickListener.
	 */
	void applyMainImage(JSONArray content){
		try {
			JSONObject firstRawJSONObject=content.getJSONObject(0);


			if(firstRawJSONObject.getString("imgStr")!=null&&!firstRawJSONObject.getString("imgStr").equals("")){
				bitmap= AppUtils.decodeBase64Bitmap(firstRawJSONObject.getString("imgStr"));
				roadStatus.setImage(bitmap);
				((ImageView)(dialogView.findViewById(R.id.bitmap))).setImageBitmap(bitmap);
				((ImageView)(dialogView.findViewById(R.id.bitmap))).setOnClickListener(new RetryClickListener(this));
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}
	/**
	 * Makes the normal_bitmap view visible and hides the main bitmap view. A decoded image is
	 * handed to a BitmapLayoutListener registered on the view's tree observer, so it is applied on
	 * a global layout pass. If decoding yields null, the no_image drawable is shown instead.
	 */
	final void applyNormalImage(JSONArray content){
		try {
			JSONObject firstRawJSONObject=content.getJSONObject(0);


			if(firstRawJSONObject.getString("imgStr")!=null&&!firstRawJSONObject.getString("imgStr").equals("")){
				Bitmap normalImage= AppUtils.decodeBase64Bitmap(firstRawJSONObject.getString("imgStr"));
				roadStatus.setThumbnail(normalImage);
				((ImageView)(dialogView.findViewById(R.id.normal_bitmap))).setVisibility(View.VISIBLE);
				if(normalImage!=null){
					ViewTreeObserver vto = ((ImageView)(dialogView.findViewById(R.id.normal_bitmap))).getViewTreeObserver();
					vto.addOnGlobalLayoutListener(new BitmapLayoutListener(this,normalImage,vto));
				}else{
					((ImageView)(dialogView.findViewById(R.id.normal_bitmap))).setImageResource(R.drawable.no_image);
				}
				((ImageView)(dialogView.findViewById(R.id.bitmap))).setVisibility(View.GONE);
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}



	/**
	 * Must run before any response is handled because it is the only place dialogView is set. The
	 * name view is made visible either way, but its text is set only when title is non-null.
	 */
	public RoadStatusDialog buildDialog(){
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_road_status, null);

		final RoadStatusDialog dialog=new RoadStatusDialog(context,dialogView,themeResId);

		if(title!=null){
			((TextView)(dialogView.findViewById(R.id.name))).setText(title);
			((TextView)(dialogView.findViewById(R.id.name))).setVisibility(View.VISIBLE);
		}
		else
			((TextView)(dialogView.findViewById(R.id.name))).setVisibility(View.VISIBLE);

		// The image request is sent only when setRoadStatus received a status whose start station
		// is non-null.
		if(imageUrl!=null){
			requestImage(mainRequestCode, imageUrl);
		}

		return dialog;
	}
	/**
	 * A null argument sets roadStatus to null but leaves title, imageUrl and bitmap at their
	 * earlier values. Returns this so calls can be chained.
	 */
	public RoadStatusDialogBuilder setRoadStatus(CurrentRoadStatus roadStatus) {


		this.roadStatus = roadStatus;
		if(roadStatus!=null){
			this.title=roadStatus.getName();
			this.imageUrl=roadStatus.getStartStation();
			this.bitmap=roadStatus.getImage();

		}
		return this;
	}

	/**
	 * Each failure callback posts an empty what 2 message, which RoadStatusMessageHandler handles
	 * only by hiding the progress view.
	 */
	@Override
	public void onStatusError(Handler handler, int requestCode) {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onExceptionThrown(Handler handler, Exception e) {
		handler.sendEmptyMessage(2);
	}

	/**
	 * Wraps the raw result under json_result with what equal to requestCode, so the handler can
	 * tell main (0) from normal (1) responses. If posting fails, the method falls back to the what
	 * 2 message.
	 */
	@Override
	public void onResultReceived(Handler handler, String result, int requestCode,
			RequestResult rr, String anotherToken) {
		try{
			Message msg = Message.obtain(handler,requestCode);
			Bundle data = new Bundle();
			data.putString("json_result", result);
			msg.setData(data);
			handler.sendMessage(msg);
		}catch(Exception e){
			onExceptionThrown(handler, e);
		}
	}

	@Override
	public void onRequestStart() {

	}

	@Override
	public void onOtherFailure(Handler handler, int requestCode) {
		handler.sendEmptyMessage(2);
	}

}
