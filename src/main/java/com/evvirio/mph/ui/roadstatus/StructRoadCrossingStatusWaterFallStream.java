/*
 * A waterfall-stream cell showing a road crossing's name and image, with decoded images shared
 * through the BitmapCache singleton and keyed by address. setData shows a cached image at once, or
 * a placeholder plus a request, and tags the view with the address. The address is the last
 * sendRequest argument, and onResultReceived bundles anotherToken as tag. applyResponse caches
 * every decoded image under that tag but draws it only when the view's tag still matches. Messages
 * go to a Handler backed by WaterFallStreamCallback.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.RoadDetail;
import com.evvirio.mph.ui.widget.waterfallstream.XImageView;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.BitmapCache;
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
public class StructRoadCrossingStatusWaterFallStream extends LinearLayout implements View.OnClickListener, RequestCallback {
	XImageView itemImage;
	ImageView refreshButton,refreshImage;
	TextView itemText;
	RoadDetail data;
	public volatile boolean loaded=false;
	Context context;

	/**
	 * Uses the constructing thread's Looper and is created only in the two-argument constructor,
	 * which the one-argument constructor also goes through.
	 */
	Handler handler;
	public StructRoadCrossingStatusWaterFallStream(Context context) {
		this(context,null);
	}
	public StructRoadCrossingStatusWaterFallStream(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler=new Handler(new WaterFallStreamCallback(this));
	}

	public StructRoadCrossingStatusWaterFallStream(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Request code 1 means successful responses arrive as what 1. data.address is passed both as a
	 * parameter and as the final sendRequest argument.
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
		HashMap<String, String> httpParams = RequestHelper.buildParams("0",data.address);

		RequestHelper.sendRequest(context, StringLookup.get("hq"), StringLookup.get("bw"),
				httpParams, this,handler, 1, false, data.address);
	}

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
	 * Along with the result, anotherToken is bundled under tag so the response can be matched to
	 * the address it was requested for.
	 */
	@Override
	public void onResultReceived(Handler handler, String result, int requestCode,RequestResult requestResult, String anotherToken){
		try{
			Message msg = Message.obtain(handler,requestCode);
			Bundle data = new Bundle();
			data.putString("json_result", result);
			data.putString("tag", anotherToken);
			msg.setData(data);
			handler.sendMessage(msg);
		}catch(Exception e){
			onExceptionThrown(handler, e);
		}

	}

	/**
	 * The bitmap is cached under tag even when this view has moved on, so a later setData for that
	 * address hits the cache. Example: the view requests A and is rebound to B before the reply
	 * arrives; tag A differs from getTag() B, so A's image is cached but not drawn.
	 */
	public void applyResponse(JSONArray content,String tag){
		try {
			JSONObject firstRawJSONObject=content.getJSONObject(0);
			data.note = firstRawJSONObject.getString("createTime");

			if(firstRawJSONObject.getString("imgStr")!=null&&!firstRawJSONObject.getString("imgStr").equals("")){
				Bitmap bitmap= AppUtils.decodeBase64Bitmap(firstRawJSONObject.getString("imgStr"));
				if(this.getTag()!=null&&this.getTag().equals(tag))
					itemImage.setImageBitmap(bitmap);
				BitmapCache.getInstance().putBitmap(tag, bitmap);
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

	/** Gives container (the frame of the picture) this width and three quarters of it as height. */
	public void updateLayout(ViewGroup container, int width) {
		// Example: width 400 gives height 300; integer division truncates, so width 402 gives 1206
		// / 4 = 301.
		container.setLayoutParams(new LinearLayout.LayoutParams(width, width * 3 / 4));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.refresh_button1:
			requestRoadStatus();
			break;
		}
	}

	/**
	 * The item_image view in the layout must be an XImageView, or this cast throws.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		itemImage = (XImageView)findViewById(R.id.item_image);
		refreshButton = (ImageView)findViewById(R.id.refresh_button1);
		refreshImage =(ImageView)findViewById(R.id.refresh_image);
		refreshButton.setOnClickListener(this);
		itemText = (TextView)findViewById(R.id.item_text);
	}

	public void setData(RoadDetail data) {
		this.data = data;
		this.itemText.setText(data.name);
		// On a cache hit the bitmap is drawn at once. On a miss a request is sent unless one is
		// pending for this address and this view is already bound to it, so rebinding the same
		// address sends no duplicate.
		if(BitmapCache.getInstance().getBitmap(data.address)==null){
			itemImage.setImageResource(R.drawable.no_road_status_data);
			// Example: a view tagged A is rebound to A while A is loading, so isLoading is true
			// and the tag matches, and no request is sent. A fresh view with a null tag requests
			// even while A is loading.
			if(!BitmapCache.getInstance().isLoading(data.address)||!data.address.equals(this.getTag())){
				BitmapCache.getInstance().setLoading(data.address, true);
				requestRoadStatus();
			}
		}else{
			itemImage.setImageBitmap(BitmapCache.getInstance().getBitmap(data.address));
		}

		// The tag is set after the cache check, so getTag() above still holds the previously bound
		// address. applyResponse later compares response tags with this value.
		this.setTag(data.address);
	}

}
