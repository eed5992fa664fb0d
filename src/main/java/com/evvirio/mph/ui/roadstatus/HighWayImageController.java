/*
 * Builds a view holding a single highway image and requests the image data as soon as it is
 * constructed. Replies reach ImageMessageCallback through the handler created in initView; that
 * callback passes the parsed array to loadItems and then calls refreshView. refreshView waits for
 * a layout pass through ImageLayoutListener before drawing the stored bitmap scaled to the view
 * width. The context must be both an ActivityBasic and a RequestCallback, because fetchData casts
 * it to each.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityBasic;
import com.evvirio.mph.ui.datastruct.BitmapLabel;
import com.evvirio.mph.ui.widget.ZoomImageView;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighWayImageController {

    Context context;
    private View rootView;
    ZoomImageView zoomImage;
    private Handler handler;
    BitmapLabel imageData;

    public HighWayImageController(Context context) {
        this.context = context;
        // initView must run before fetchData so the handler exists when the request is sent.
        initView();
        fetchData();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.hight_way_image_type, null);
        zoomImage = (ZoomImageView) rootView.findViewById(R.id.zoom_image);
        handler = new Handler(new ImageMessageCallback(this));
    }

    /**
     * The placeholder is set and made visible at once. When imageData is present, the layout
     * listener later replaces the placeholder with the bitmap at the measured width.
     */
    final void refreshView() {
        if (imageData != null) {
            ViewTreeObserver listener = zoomImage.getViewTreeObserver();
            listener.addOnGlobalLayoutListener(new ImageLayoutListener(this,
                    listener));
        }
        zoomImage.setImageResource(R.drawable.no_image);
        zoomImage.setVisibility(View.VISIBLE);
    }

    private void fetchData() {
        Bitmap bitmap = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream;
            String base64;
            stream = null;
            base64 = null;
            try {
                stream = new ByteArrayOutputStream();
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG,
                        100, stream);
                stream.flush();
                stream.close();
                base64 = Base64.encodeToString(stream.toByteArray(), 0);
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

        }
        HashMap parameter = new HashMap();

        // The handler passed here wraps ImageMessageCallback, which parses the JSON result of this
        // request.
        RequestHelper.sendRequest((ActivityBasic) context, StringLookup.get("hq"),
                StringLookup.get("qe"), parameter, (RequestCallback) context,
                handler, 1, false);

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Each element overwrites imageData, so only the last readable element is kept. For an array
     * of three items, the bitmap and time come from index 2. An element missing "pic" or "time" is
     * logged and leaves the previous value. An empty array leaves imageData unchanged, so
     * refreshView shows only the placeholder.
     */
    public void loadItems(JSONArray datas) {
        for (int i = 0; i < datas.length(); i++) {
            try {
                JSONObject jsonData = datas.getJSONObject(i);
                imageData = new BitmapLabel(AppUtils.decodeBase64Bitmap(
                        jsonData.getString("pic")), jsonData.getString("time"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
