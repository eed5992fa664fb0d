/*
 * Shows highway entries as grid cells, with the entry name as the text and a background colour
 * chosen from the entry's numeric status. setItems must be called before getCount, and the list
 * elements must be HightWayData. Cells reuse their TextView through a HighWayViewHolder stored as
 * the view tag.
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

import java.util.List;

public class HighWayAdapter extends BaseAdapter {

    private Context context;
    private List items;
    /**
     * Status codes matched in getView: 0 gives red, 1 gives green and 2 gives yellow.
     */
    private final int typeZero = 0;
    private final int typeOne = 1;
    private final int typeTwo = 2;

    public HighWayAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HighWayViewHolder holder = null;
        if (convertView == null) {
            holder = new HighWayViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.struct_road_status_high_road_item, null);
            holder.description = (TextView) convertView.findViewById(R.id.des);
            convertView.setTag(holder);
        } else {
            holder = (HighWayViewHolder) convertView.getTag();
        }
         holder.description.setText(((HightWayData) items.get(position))
                .getName());

        // A missing or non-numeric status fails to parse and keeps the default of 0. For example,
        // "" or "abc" gives a red cell, while "2" gives yellow.
        int key = typeZero;
        try {
            key = Integer.parseInt(((HightWayData) items.get(position))
                    .getStatus());
        } catch (Exception e) {
        }

        switch (key) {
            case typeZero: {
                convertView.setBackgroundColor(Color.RED);
                break;
            }
            case typeOne: {
                convertView.setBackgroundColor(Color.GREEN);
                break;
            }
            case typeTwo: {
                convertView.setBackgroundColor(Color.YELLOW);
                break;
            }
            // Any other code, such as 5, sets no colour, so a recycled cell keeps the colour of
            // the entry it showed before.
            default:
                break;
        }

        return convertView;
    }

}
