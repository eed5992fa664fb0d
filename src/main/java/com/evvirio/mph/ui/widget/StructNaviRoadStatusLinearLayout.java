/*
 * Shows a road-status image for one RoadDetail in a row whose image, refresh button and spinner
 * are found in onFinishInflate. setData shows a bitmap cached in BitmapCache under the address, or
 * shows the error placeholder and requests the image with this view as RequestCallback and its own
 * handler as the target. The callbacks post to that handler: a result goes as a Bundle under code
 * what, and each failure as message 2. parseRoadStatus caches the decoded image under the request
 * tag, but shows it only if the view's tag still equals that tag, because the row may have been
 * rebound meanwhile.
 */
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

public class StructNaviRoadStatusLinearLayout extends LinearLayout
        implements View.OnClickListener, RequestCallback {
    Context context;
    ImageView itemImage;
    Handler handler;
    RoadDetail roadStatusData;
    ImageView refreshButton;
    ImageView refreshImage;

    public StructNaviRoadStatusLinearLayout(Context context) {
        this(context, null);
    }

    public StructNaviRoadStatusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A Handler built without a Looper uses the constructing thread's looper, so messages
        // posted from the callbacks are handled on that thread.
        this.handler = new Handler(new RoadStatusHandlerCallback(this));
    }

    /**
     * Does nothing until setData supplies a RoadDetail. The address is sent both as a parameter
     * and as the request tag that parseRoadStatus compares with the view's tag.
     */
    private void refreshData() {
        if (this.roadStatusData != null) {
            HashMap params = RequestHelper.buildParams("0", this.roadStatusData.address);
            RequestHelper.sendRequest(this.context, StringLookup.get("hq"), StringLookup.get("bw"), params, this, this.handler,
                    1, false, this.roadStatusData.address);
        }
    }

    public RoadDetail getData() {
        return this.roadStatusData;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_button1:
                refreshData();
                break;
            default:
                break;
        }

    }

    @Override
    public void onOtherFailure(Handler dstHandler, int what) {
        // All three failure callbacks send the same code 2, so the handler cannot tell them apart.
        dstHandler.sendEmptyMessage(2);
    }

    @Override
    public void onStatusError(Handler dstHandler, int statusCode) {
        dstHandler.sendEmptyMessage(2);
    }

    @Override
    public void onExceptionThrown(Handler dstHandler, Exception exception) {
        dstHandler.sendEmptyMessage(2);
    }

    @Override
    public void onRequestStart() {
        startLoading();
    }

    /**
     * Forwards the JSON and the request tag in a Bundle under "json_result" and "tag", with
     * what as the message code.
     */
    @Override
    public void onResultReceived(Handler dstHandler, String jsonResult, int what, RequestResult requestResult, String tag) {
        try {
            // obtain sets dstHandler as the target and what as the code, which leaves the JSON and
            // tag to travel in the Bundle.
            Message message = Message.obtain(dstHandler, what);
            Bundle data = new Bundle();
            data.putString("json_result", jsonResult);
            data.putString("tag", tag);
            message.setData(data);
            dstHandler.sendMessage(message);
            return;
        } catch (Exception e) {
            onExceptionThrown(dstHandler, e);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.itemImage = ((ImageView) findViewById(R.id.item_image));
        this.refreshButton = ((ImageView) findViewById(R.id.refresh_button1));
        this.refreshImage = ((ImageView) findViewById(R.id.refresh_image));
        // No refresh button until an image is loaded, and the spinner keeps its space.
        this.refreshButton.setVisibility(View.GONE);
        this.refreshImage.setVisibility(View.INVISIBLE);
        this.refreshButton.setOnClickListener(this);
    }

    /**
     * Only the first array element is read, and roadStatusData must be non-null because its note
     * receives createTime. A missing field throws a JSONException, which is printed and leaves the
     * image as it was.
     */
    public void parseRoadStatus(JSONArray array, String tag) {
        try {
            JSONObject status = array.getJSONObject(0);
            this.roadStatusData.note = status.getString("createTime");
            if ((status.getString("imgStr") != null) && (!status.getString("imgStr").equals(""))) {
                Bitmap bitmap = AppUtils.decodeBase64Bitmap(status.getString("imgStr"));
                // Only show the image if this view still displays the requested item
                if ((getTag() != null) && (getTag().equals(tag)))
                    this.itemImage.setImageBitmap(bitmap);
                // The bitmap is cached even when the tag no longer matches, so a later setData for
                // this address finds it without a new request.
                BitmapCache.getInstance().putBitmap(tag, bitmap);
                return;
            }
            // An empty imgStr shows the error image and caches nothing.
            this.itemImage.setImageResource(R.drawable.navi_road_status_error);
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData(RoadDetail roadDetail) {
        if (roadDetail != null) {
            this.roadStatusData = roadDetail;
            if (BitmapCache.getInstance().getBitmap(roadDetail.address) == null) {
                // The error image stays as a placeholder while the request is pending. The loading
                // flag stops a row already bound to the address from sending a duplicate request.
                this.itemImage.setImageResource(R.drawable.navi_road_status_error);
                // Suppose address A is marked loading. Rebinding a view whose tag is already A
                // sends nothing, while a view whose tag is B or null sends a new request for A.
                if (!BitmapCache.getInstance().isLoading(roadDetail.address) || !roadDetail.address.equals(getTag())) {
                    BitmapCache.getInstance().setLoading(roadDetail.address, true);
                    refreshData();
                }
            } else {
                this.itemImage.setImageBitmap(BitmapCache.getInstance().getBitmap(roadDetail.address));
                this.refreshButton.setVisibility(View.VISIBLE);
            }
            // The tag is set after the check, so the condition above compares against the address
            // the view showed before.
            setTag(roadDetail.address);
        } else {
            this.refreshButton.setVisibility(View.GONE);
            this.refreshImage.setVisibility(View.INVISIBLE);
            this.itemImage.setImageBitmap(null);
            setTag(null);
        }
    }

    /**
     * refreshImage must hold an AnimationDrawable, otherwise the cast here and in stopLoading
     * throws.
     */
    public void startLoading() {
        this.refreshImage.setVisibility(View.VISIBLE);
        this.refreshButton.setVisibility(View.GONE);
        ((AnimationDrawable) this.refreshImage.getDrawable()).start();
    }

    public void stopLoading() {
        ((AnimationDrawable) this.refreshImage.getDrawable()).stop();
        this.refreshImage.setVisibility(View.INVISIBLE);
        this.refreshButton.setVisibility(View.VISIBLE);
    }
}
