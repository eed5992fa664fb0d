/*
 * Adapter for ListViewAdjudicationSun, with one row per element of the owner's menuItems typed
 * array. Each row is built from the nested typed array that element references: index 1 gives the
 * icon and index 2 the label. The whole nested array becomes the row's tag, so the owner's item
 * click handler can read the action code at index 0.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

class SunListAdapter extends BaseAdapter {
	final ListViewAdjudicationSun owner;

	SunListAdapter(ListViewAdjudicationSun owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.menuItems.length();
	}

	@Override
	public Object getItem(int position) {
		// Returns the nested array's resource id, or 0 when the element has none.
		return owner.menuItems.getResourceId(position, 0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		owner.getHeight();

		int paddings = owner.getPaddingTop() + owner.getPaddingBottom();
		int dividers = owner.getDividerHeight() * (getCount() - 1);

		View wrapper;

		wrapper = owner.inflater.inflate(R.layout.struct_list_item_1, null);

		LinearLayout layout;
		// The row at position 0 is set not clickable.
		if (position == 0) {
			layout = (LinearLayout) wrapper.findViewById(R.id.contentlayout);

			wrapper.setClickable(false);
		}

		ImageView imageView = (ImageView) wrapper.findViewById(R.id.item_image);
		TextView textView = (TextView) wrapper
				.findViewById(R.id.item_description);
		// Each call obtains a new TypedArray for this row and keeps it as the tag, because
		// onItemClick reads it after getView returns.
		TypedArray listItem = owner.getResources().obtainTypedArray(
				owner.menuItems.getResourceId(position, -1));

		imageView.setImageDrawable(listItem.getDrawable(1));
		textView.setText(listItem.getString(2));

		wrapper.setTag(listItem);

		return wrapper;
	}
}
