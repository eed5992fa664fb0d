/*
 * Binds a list of ReportData announcements to rows that each show a picture, the report content
 * and the report id. The caller must set the list with setItems before the adapter is attached,
 * because getCount reads it directly. Each row is inflated once, and its child views are cached in
 * an AnnounceViewHolder kept as the row's tag, so a recycled row is rebound without another
 * findViewById.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.mph.util.AppUtils;

import java.util.List;

public class AnnounceAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public AnnounceAdapter(Context context) {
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
		AnnounceViewHolder holder = null;
		// A fresh row is inflated with no parent, and its three child views are stored in the
		// holder tag. A recycled convertView already carries a holder.
		if (convertView == null) {
			holder = new AnnounceViewHolder(this);
			convertView = LayoutInflater.from(context.getApplicationContext()).inflate(
                    R.layout.struct_announce_item, null);
			holder.typeImage = (ImageView) convertView
					.findViewById(R.id.type_image);
			holder.description = (TextView) convertView
					.findViewById(R.id.description);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (AnnounceViewHolder) convertView.getTag();
		}

		// The time view receives the report's id field, not a timestamp.
		holder.description.setText(((ReportData) items.get(position)).content);
		holder.time.setText(((ReportData) items.get(position)).id);
		// A non-empty picture string is decoded from base64 into a bitmap on every bind. Null or
		// "" falls back to the no_image drawable, which also overwrites any image left on a
		// recycled row.
		if (((ReportData) items.get(position)).picture != null && !((ReportData) items.get(position)).picture.equals("")) {

			holder.typeImage.setImageBitmap(AppUtils.decodeBase64Bitmap(((ReportData) items
					.get(position)).picture));
		} else {
			holder.typeImage.setImageResource(R.drawable.no_image);
		}
		return convertView;
	}

}
