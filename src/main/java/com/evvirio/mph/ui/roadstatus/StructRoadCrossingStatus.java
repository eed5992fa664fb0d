/*
 * A list cell showing one road crossing's name and latest image. setData binds a RoadDetail and
 * shows its name. The first attach to a window sends a status request for data.address, and the
 * refresh button sends another. Successful responses are posted with what 1 to a
 * CrossingStatusHandler built from this view, and failures with what 2. onFinishInflate must run
 * before setData and the loading methods, since it looks up the child views they use.
 */
package com.evvirio.mph.ui.roadstatus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.RoadDetail;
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

@SuppressLint("NewApi")
public class StructRoadCrossingStatus extends LinearLayout implements View.OnClickListener, RequestCallback {
	ImageView itemImage,refreshButton,refreshImage;
	TextView itemText;
	RoadDetail data;
	/**
	 * Set on the first attach so that later reattaches do not request again. It is never reset
	 * here, so later loads come only from the refresh button.
	 */
	public volatile boolean loaded=false;

	Context context;

	/**
	 * Created in the two-argument constructor, which the one-argument constructor also goes
	 * through.
	 */
	CrossingStatusHandler responseListener;
	public StructRoadCrossingStatus(Context context) {
		this(context,null);
	}
	public StructRoadCrossingStatus(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		responseListener = new CrossingStatusHandler(this);
	}

	public StructRoadCrossingStatus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Parameters carry "0" and data.address, but the callback request code is 1, so successful
	 * responses arrive as what 1. data must be set before attach or a refresh click, since its
	 * address is read here.
	 */
	private void requestRoadStatus(){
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
		HashMap<String, String> httpParams = RequestHelper.buildParams("0", data.address);

		RequestHelper.sendRequest(context, StringLookup.get("hq"), StringLookup.get("bw"),
				httpParams, this, responseListener, 1, false);
	}

	/**
	 * refreshImage's drawable must be an AnimationDrawable or the cast throws. hideLoading stops
	 * the animation and makes the view INVISIBLE, so it keeps its space.
	 */
	public void showLoading() {
		refreshImage.setVisibility(View.VISIBLE);
		AnimationDrawable ad = (AnimationDrawable)refreshImage.getDrawable();
		ad.start();
	}

	@Override
	public void onStatusError(Handler handler, int requestCode) {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onExceptionThrown(Handler handler, Exception e) {
		handler.sendEmptyMessage(2);
	}

	/**
	 * json_result is the bundle key the handler reads. The local Bundle named data shadows the
	 * RoadDetail field here.
	 */
	@Override
	public void onResultReceived(Handler handler, String result, int requestCode,RequestResult requestResult, String anotherToken){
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

	/**
	 * Only the first element is used. createTime is stored before imgStr is read, so a missing
	 * imgStr key still updates data.note, and the JSONException leaves the image unchanged.
	 * Example: createTime present with an empty imgStr updates note and shows the
	 * no_road_status_data image.
	 */
	public void applyResponse(JSONArray content){
		try {
			JSONObject firstRawJSONObject=content.getJSONObject(0);
			data.note = firstRawJSONObject.getString("createTime");

			if(firstRawJSONObject.getString("imgStr")!=null&&!firstRawJSONObject.getString("imgStr").equals("")){
				data.photo = AppUtils.decodeBase64Bitmap(firstRawJSONObject.getString("imgStr"));
				itemImage.setImageBitmap(data.photo);
			}else{
				itemImage.setImageResource(R.drawable.no_road_status_data);
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	@Override
	public void onRequestStart() {
		showLoading();

	}

	@Override
	public void onOtherFailure(Handler handler, int requestCode) {
		handler.sendEmptyMessage(2);
	}

	public void hideLoading(){
		AnimationDrawable ad = (AnimationDrawable)refreshImage.getDrawable();
		ad.stop();
		refreshImage.setVisibility(View.INVISIBLE);
	}

	public RoadDetail getData() {
		return data;
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!loaded){
			loaded = true;
			requestRoadStatus();
		}
	}
	/**
	 * Only the refresh button has this listener, registered in onFinishInflate. Each click sends a
	 * new request even if one is still pending.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.refresh_button1:
			requestRoadStatus();
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		itemImage = (ImageView)findViewById(R.id.item_image);
		refreshButton = (ImageView)findViewById(R.id.refresh_button1);
		refreshImage =(ImageView)findViewById(R.id.refresh_image);
		refreshButton.setOnClickListener(this);
		itemText = (TextView)findViewById(R.id.item_text);
	}

	/**
	 * itemText must already be found by onFinishInflate. No request is sent here, so an image
	 * appears only after the first attach or a refresh.
	 */
	public void setData(RoadDetail data) {
		this.data = data;
		this.itemText.setText(data.name);
	}

}
