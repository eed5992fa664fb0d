/*
 * Builds a grid of highway entries and requests the list as soon as it is constructed. The handler
 * from initView routes replies to ListMessageCallback, which hands the parsed array to showItems.
 * showItems turns each JSON object into a HightWayData and feeds a HighWayAdapter that it creates
 * on first use. The context is cast to RequestCallback when the request is sent.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighWayListController {

    Context context;
    private View rootView;
    private GridView gridView;
    private HighWayAdapter adapter;
    private Handler handler;

    public HighWayListController(Context context) {
        this.context = context;
        // initView runs first so that gridView and the handler exist before the request can be
        // answered.
        initView();
        requestData();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.hight_way_list_type, null);
        gridView = (GridView) rootView.findViewById(R.id.datas);
        handler = new Handler(new ListMessageCallback(this));
    }

    private void requestData() {
        Bitmap bitmap = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = null;
            String base64 = null;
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

        RequestHelper.sendRequest(context, StringLookup
                        .get("iw"), StringLookup.get("tr"), parameter,
                (RequestCallback) context, handler, 1, false);
    }

    public View getRootView() {
        return rootView;
    }

    public void showItems(JSONArray datas) {
        // A null or empty array returns early, so the grid keeps whatever it showed before.
        if (datas == null || datas.length() <= 0) {
            return;
        }
        List items = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            try {
                JSONObject w = datas.getJSONObject(i);
                HightWayData record = new HightWayData();

                // optString yields "" for a missing key. An empty status later parses as code 0 in
                // HighWayAdapter, giving a red cell.
                record.setStatus(w.optString("status"));
                record.setName(w.optString("name"));
                items.add(record);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter is created and attached only once. Later calls swap its list and notify it,
        // so the GridView rebinds without a new adapter.
        if (adapter == null) {
            adapter = new HighWayAdapter(context);
            adapter.setItems(items);
            gridView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

}
