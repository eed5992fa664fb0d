/*
 * Adapts the owning list's typed array to rows, each sized to one fifth of the list's usable
 * height. Each entry in that array is the resource id of a nested typed array that holds a target
 * code, an icon and a text. That nested array becomes the row tag and is read by
 * ListViewQuicklyDealSun.onItemClick.
 */
package com.evvirio.mph.ui.quickdeal;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

class SunListAdapter extends BaseAdapter {
	final ListViewQuicklyDealSun list;

	SunListAdapter(ListViewQuicklyDealSun list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.icons.length();
	}

	@Override
	public Object getItem(int position) {
		return list.icons.getResourceId(position, 0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Usable height is the list height minus the top and bottom padding and the dividers
		// between all rows, then split into five. Example: height 1000, padding 20 and 20, divider
		// 2 and six rows give 1000-40-10 = 950, and 950/5 = 190 per row. getHeight returns 0
		// before the list is laid out.
		int height = list.getHeight();
		height = height - list.getPaddingTop() - list.getPaddingBottom()
				- list.getDividerHeight() * (getCount() - 1);
		height = height / 5;
		View newView = list.inflater.inflate(R.layout.struct_adju_item, null);
		if (position == 0) {
			newView.setBackgroundColor(Color.GRAY);
			newView.setClickable(false);
		}
		LinearLayout.LayoutParams lp;
		LinearLayout ll = (LinearLayout) newView
				.findViewById(R.id.contentlayout);
		lp = (LinearLayout.LayoutParams) ll.getLayoutParams();
		lp.height = height;

		ll.setLayoutParams(lp);
		ImageView itemImage = (ImageView) newView.findViewById(R.id.item_image);
		TextView itemDescription = (TextView) newView
				.findViewById(R.id.item_description);
		// Here index 1 of the nested array gives the drawable and index 2 the text. Index 0, the
		// target code, is read only by the list on click.
		TypedArray desc = list.getResources().obtainTypedArray(
				list.icons.getResourceId(position, -1));
		itemImage.setImageDrawable(desc.getDrawable(1));
		itemDescription.setText(desc.getString(2));
		newView.setTag(desc);
		return newView;
	}

}
