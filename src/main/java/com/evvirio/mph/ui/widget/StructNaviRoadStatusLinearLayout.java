package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.RoadDetail;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.BitmapCache;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

import app.common.strings.StringLookup;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row view that shows a road-status image for one RoadDetail, with a refresh button and a loading
 * spinner.
 */
public class StructNaviRoadStatusLinearLayout extends LinearLayout
        implements View.OnClickListener, RequestCallback {
    Context context;
    ImageView itemImage;
    Handler handler;
    RoadDetail roadStatusData;
    ImageView refreshButton;
    ImageView refreshImage;

    public StructNaviRoadStatusLinearLayout(Context paramContext) {
        this(paramContext, null);
    }

    public StructNaviRoadStatusLinearLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
        // Results and failures are delivered to RoadStatusHandlerCallback through this handler.
        this.handler = new Handler(new RoadStatusHandlerCallback(this));
    }

    /**
     * Does nothing until setData has given it a road. The address goes in both the query and the
     * request tag.
     */
    private void refreshData() {
        if (this.roadStatusData != null) {
            HashMap localHashMap = RequestHelper.buildParams("0", this.roadStatusData.address);
            // Passing the address as the tag lets the response be matched to the row that asked
            // for it.
            RequestHelper.sendRequest(this.context, StringLookup.get("hq"), StringLookup.get("bw"), localHashMap, this, this.handler,
                    1, false, this.roadStatusData.address);
        }
    }

    public RoadDetail getData() {
        return this.roadStatusData;
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.refresh_button1:
                refreshData();
                break;
            default:
                break;
        }

    }

    /**
     * Cancel, code failure and exception all send message 2 with no data.
     */
    @Override
    public void onOtherFailure(Handler paramHandler, int paramInt) {
        paramHandler.sendEmptyMessage(2);
    }

    @Override
    public void onStatusError(Handler paramHandler, int paramInt) {
        paramHandler.sendEmptyMessage(2);
    }

    @Override
    public void onExceptionThrown(Handler paramHandler, Exception paramException) {
        paramHandler.sendEmptyMessage(2);
    }

    @Override
    public void onRequestStart() {
        startLoading();
    }

    /**
     * Forwards the JSON and the request tag in a Bundle under "json_result" and "tag", with
     * paramInt as the message code.
     */
    @Override
    public void onResultReceived(Handler paramHandler, String paramString1, int paramInt, RequestResult paramRequestResult, String paramString2) {
        try {
            Message localMessage = Message.obtain(paramHandler, paramInt);
            Bundle localBundle = new Bundle();
            localBundle.putString("json_result", paramString1);
            localBundle.putString("tag", paramString2);
            localMessage.setData(localBundle);
            paramHandler.sendMessage(localMessage);
            return;
        } catch (Exception localException) {
            onExceptionThrown(paramHandler, localException);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.itemImage = ((ImageView) findViewById(R.id.item_image));
        this.refreshButton = ((ImageView) findViewById(R.id.refresh_button1));
        this.refreshImage = ((ImageView) findViewById(R.id.refresh_image));
        // 8 is GONE and 4 is INVISIBLE: no refresh button until an image is loaded, and the
        // spinner keeps its space.
        this.refreshButton.setVisibility(8);
        this.refreshImage.setVisibility(4);
        this.refreshButton.setOnClickListener(this);
    }

    /**
     * Reads only the first array element. An empty array or a missing key is caught and leaves the
     * image unchanged.
     */
    public void parseRoadStatus(JSONArray paramJSONArray, String paramString) {
        try {
            JSONObject localJSONObject = paramJSONArray.getJSONObject(0);
            // roadStatusData must already be set by setData; its note is overwritten with the
            // server time.
            this.roadStatusData.note = localJSONObject.getString("createTime");
            if ((localJSONObject.getString("imgStr") != null) && (!localJSONObject.getString("imgStr").equals(""))) {
                Bitmap localBitmap = AppUtils.decodeBase64Bitmap(localJSONObject.getString("imgStr"));
                // Only show the image if this view still displays the requested item
                if ((getTag() != null) && (getTag().equals(paramString)))
                    this.itemImage.setImageBitmap(localBitmap);
                // The bitmap is cached even when the view has moved on, so the row that asked for
                // it finds it later.
                BitmapCache.getInstance().putBitmap(paramString, localBitmap);
                return;
            }
            // An empty or missing imgStr shows the error image, and nothing is cached.
            this.itemImage.setImageResource(R.drawable.navi_road_status_error);
            return;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    /**
     * Shows the cached image for the address, or starts a single fetch. A null argument clears the
     * row.
     */
    public void setData(RoadDetail paramRoadDetail) {
        if (paramRoadDetail != null) {
            this.roadStatusData = paramRoadDetail;
            if (BitmapCache.getInstance().getBitmap(paramRoadDetail.address) == null) {
                // The error image stays as a placeholder while the request is pending. The loading
                // flag stops a row already bound to the address from sending a duplicate request.
                this.itemImage.setImageResource(R.drawable.navi_road_status_error);
                if (!BitmapCache.getInstance().isLoading(paramRoadDetail.address) || !paramRoadDetail.address.equals(getTag())) {
                    BitmapCache.getInstance().setLoading(paramRoadDetail.address, true);
                    refreshData();
                }
            } else {
                this.itemImage.setImageBitmap(BitmapCache.getInstance().getBitmap(paramRoadDetail.address));
                this.refreshButton.setVisibility(0);
            }
            // The tag is set after the request is started; the response is checked against it when
            // it arrives.
            setTag(paramRoadDetail.address);
        } else {
            this.refreshButton.setVisibility(8);
            this.refreshImage.setVisibility(4);
            this.itemImage.setImageBitmap(null);
            setTag(null);
        }
    }

    /**
     * The refresh_image drawable must be an AnimationDrawable, or the cast throws.
     */
    public void startLoading() {
        this.refreshImage.setVisibility(0);
        this.refreshButton.setVisibility(8);
        ((AnimationDrawable) this.refreshImage.getDrawable()).start();
    }

    public void stopLoading() {
        ((AnimationDrawable) this.refreshImage.getDrawable()).stop();
        this.refreshImage.setVisibility(4);
        this.refreshButton.setVisibility(0);
    }
}
