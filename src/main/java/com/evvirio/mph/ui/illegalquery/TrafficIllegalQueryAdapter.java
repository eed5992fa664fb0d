/*
 * Builds the menu rows of an illegal-traffic query screen from the traficillegalquerylist array.
 * Each entry is the resource id of a nested array holding an item code at index 0, an icon at 1
 * and a label at 2. getView inflates a fresh row per position and fills its icon and label. It
 * puts a push-count badge on the car-query item and makes the driver-query item visible only for
 * user type 2.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;

class TrafficIllegalQueryAdapter extends BaseAdapter {
    final UIIllegalTrafficQuery listView;
    /**
     * Outer array, read once in the constructor; getCount returns its length and getItem boxes the
     * nested array id at a position.
     */
    TypedArray typedArray;

    public TrafficIllegalQueryAdapter(UIIllegalTrafficQuery listView) {
        this.listView = listView;
        this.typedArray = listView.getResources().obtainTypedArray(R.array.traficillegalquerylist);
    }

    public int getCount() {
        return this.typedArray.length();
    }

    public Object getItem(int position) {
        return Integer.valueOf(this.typedArray.getResourceId(position, 0));
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        this.listView.getHeight();
        this.listView.getPaddingTop();
        this.listView.getPaddingBottom();
        this.listView.getDividerHeight();
        getCount();
        convertView = this.listView.inflater.inflate(R.layout.struct_list_item_1, null);
        ImageView image = (ImageView) convertView.findViewById(R.id.item_image);
        TextView description = (TextView) convertView.findViewById(R.id.item_description);
        TextView redTextView = (TextView) convertView.findViewById(R.id.reminder_red);
        convertView.findViewById(R.id.item_image_more);
        // Nested array for this position, which also stays reachable as the row's tag.
        TypedArray array = this.listView.getResources().obtainTypedArray(typedArray.getResourceId(position, -1));
        image.setImageDrawable(array.getDrawable(1));
        description.setText(array.getString(2));
        convertView.setTag(array);
        // Item codes at index 0 are compared with integer resources to pick out the two rows that
        // need special handling.
        if (this.listView.getResources().getInteger(R.integer.activity_traffic_car_illegal_query) == array.getInt(0, -1)) {
            int selfPushCount = UserInfoStore.getInstance(this.listView.context).countByTypeAndSubType(this.listView.getResources().getInteger(R.integer.push_type_illegal_traffic), this.listView.getResources().getInteger(R.integer.push_subtype_5_1));
            // A count of 0 hides the badge but keeps its space; a count of 3 shows the text 3.
            if (selfPushCount == 0) {
                redTextView.setVisibility(View.INVISIBLE);
            } else {
                redTextView.setVisibility(View.VISIBLE);
                redTextView.setText(String.valueOf(selfPushCount));
            }
        }
        if (this.listView.getResources().getInteger(R.integer.activity_traffic_driver_illegal_query) == array.getInt(0, -1)) {
            // Other user types get an invisible row that still takes up its place in the list.
            if (2 == MyApplication.userInfo.getUserType()) {
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
