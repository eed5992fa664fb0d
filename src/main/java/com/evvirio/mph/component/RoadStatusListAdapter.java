/*
 * Builds the road status menu from the roadstatuslistview array resource. Each entry is the id of
 * a nested typed array that supplies one row's icon, label and trailing image.
 */
package com.evvirio.mph.component;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;

class RoadStatusListAdapter extends BaseAdapter {
	TypedArray iconArray;
	final ActivityRoadStatus owner;
	
	public RoadStatusListAdapter(ActivityRoadStatus owner) {
		super();
		this.owner = owner;
		// Obtained once and kept for the adapter's lifetime; its length is the row count, and
		// getItem returns 0 where an entry has no resource id.
		this.iconArray = this.owner.getResources().obtainTypedArray(R.array.roadstatuslistview);
	}

	@Override
	public int getCount() {
		return iconArray.length();
	}

	@Override
	public Object getItem(int position) {
		return iconArray.getResourceId(position, 0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = owner.inflater.inflate(R.layout.struct_list_item_1, null);
		ImageView icon = (ImageView) view.findViewById(R.id.item_image);
		TextView description = (TextView) view.findViewById(R.id.item_description);
		TextView reminderRed = (TextView) view.findViewById(R.id.reminder_red);
		ImageView more = (ImageView) view.findViewById(R.id.item_image_more);
		// The nested array is used like this: index 1 is the icon drawable, 2 the label text and 3
		// the trailing drawable. Index 0 is not read here.
		TypedArray array = owner.getResources().obtainTypedArray(iconArray.getResourceId(position, -1));
		icon.setImageDrawable(array.getDrawable(1));
		description.setText(array.getString(2));
		more.setImageDrawable(array.getDrawable(3));
		// The nested array is stored as the row's tag, so any code holding the row can reach its
		// entry.
		view.setTag(array);
		return view;
	}
}
