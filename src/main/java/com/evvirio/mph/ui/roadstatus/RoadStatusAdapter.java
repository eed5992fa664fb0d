/*
 * Lists the fixed road names from R.array.road_status and colours each row from a pushed message
 * whose text holds one "_"-separated status per road. The row count comes from the resource array,
 * not from the message. setMessage replaces the statuses without notifying the list, so the caller
 * has to refresh it.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.pushserver.DataConnectMessage;

public class RoadStatusAdapter extends BaseAdapter {

    private Context context;
    private DataConnectMessage message;
    // One "_"-separated status per entry of R.array.road_status
    String[] statusArray;

    public RoadStatusAdapter(Context context, DataConnectMessage message) {
        this.context = context;
        this.message = message;
        if (this.message == null || message.getContent().getMessage() == null || message.getContent().getMessage() == "") {
            statusArray = new String[]{""};
        } else {
            // For example, the text "1_0_1" splits into {"1","0","1"}.
            statusArray = message.getContent().getMessage().split("_");
        }
    }

    public void setMessage(DataConnectMessage message) {
        this.message = message;
        if (this.message == null || message.getContent().getMessage() == null || message.getContent().getMessage() == "") {
            statusArray = new String[]{};
        } else {
            statusArray = message.getContent().getMessage().split("_");
        }
    }

    @Override
    public int getCount() {
        int count = context.getResources().getStringArray(R.array.road_status).length;
        return count;
    }

    @Override
    public Object getItem(int position) {
        return context.getResources().getStringArray(R.array.road_status)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so convertView is never reused and no holder is
        // needed.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.struct_road_status_high_road_item, null);
        TextView description = (TextView) convertView.findViewById(R.id.des);
        TextView status = (TextView) convertView.findViewById(R.id.status);
        status.setText("");

        // If the number of statuses differs from the number of roads, such as two statuses for
        // three roads, every row is painted green. Only a matching count colours rows by status.
        if (statusArray == null || statusArray.length != context.getResources().getStringArray(R.array.road_status).length) {
            if (statusArray.length != context.getResources().getStringArray(R.array.road_status).length) {
                convertView.setBackgroundColor(Color.GREEN);
            }
        } else {
            // With matching counts, "1_0_1" for three roads gives green, red, green. Each entry
            // must parse as an integer.
            if (Integer.valueOf(statusArray[position]) == 0) {
                convertView.setBackgroundColor(Color.RED);
            } else {
                convertView.setBackgroundColor(Color.GREEN);
            }
        }

        description.setText(context.getResources().getStringArray(
                R.array.road_status)[position]);

        return convertView;
    }

}
