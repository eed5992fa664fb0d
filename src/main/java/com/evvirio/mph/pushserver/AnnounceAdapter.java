/*
 * Backs a list view of announcements. The list comes from UserInfoStore's announcement query, once
 * at construction and again on each refresh, and getView turns each ReportData entry into one row.
 * A row shows the entry's id, read as epoch milliseconds and formatted as month-day hour:minute,
 * then its content, plus an optional Base64 picture. Row views are recycled through an
 * AnnounceViewHolder kept in each view's tag.
 */
package com.evvirio.mph.pushserver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.mph.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AnnounceAdapter extends BaseAdapter {

	Context context;
	/**
	 * Raw list whose elements getView casts to ReportData.
	 */
	ArrayList items;

	public AnnounceAdapter (Context context) {
		this.context = context;
		items = UserInfoStore.getInstance(this.context.getApplicationContext()).queryAnnouncements();
	}

	public void refresh() {
		items = UserInfoStore.getInstance(context.getApplicationContext()).queryAnnouncements();
		// Replacing the list alone does not redraw anything; notifyDataSetChanged makes the
		// attached list view call getCount and getView again.
		notifyDataSetChanged();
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
		// The position doubles as the id, so an id refers to a row slot rather than to an
		// announcement once refresh reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnnounceViewHolder holder = null;
		// A null convertView means there is nothing to recycle, so the row is inflated and its
		// child views are found once and stored in the tag; reused rows skip findViewById.
		if ( convertView == null ) {
			holder = new AnnounceViewHolder(this);
			LayoutInflater layoutInflater = LayoutInflater.from(context.getApplicationContext());
			convertView = layoutInflater.inflate(R.layout.struct_announce_item,
					null);
			holder.icon = (ImageView) convertView.findViewById(R.id.type_image);
			holder.description = (TextView) convertView.findViewById(R.id.description);
			convertView.setTag(holder);
		} else {
			holder = (AnnounceViewHolder) convertView.getTag();
		}
        // The id string must hold a decimal epoch-millisecond count; Long.parseLong throws
        // NumberFormatException for anything else. The pattern is formatted in the device's
        // default time zone.
        long t = Long.parseLong(((ReportData)items.get(position)).id);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String sst = sdf.format(new Date(t));
		String msg = sst + ": " + ((ReportData)items.get(position)).content;
		holder.description.setText(msg);
		if(((ReportData)items.get(position)).picture != null && !((ReportData)items.get(position)).picture.equals("")){
			holder.icon.setImageBitmap(AppUtils.decodeBase64Bitmap(((ReportData)items.get(position)).picture));
		} else {
			// Clearing the image matters because a recycled row may still show the previous
			// entry's bitmap.
			holder.icon.setImageDrawable(null);
		}
		return convertView;
	}

}
