/*
 * Feeds the home screen grid from a two-level resource array. R.array.homelistview lists one
 * sub-array per cell, and each sub-array holds an integer key at index 0, a drawable at index 1
 * and a label at index 2. Each getView call inflates a new cell, fills it from its sub-array and
 * hands image clicks to the owning grid view.
 */
package com.evvirio.mph.ui.home;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;

class HomeGridAdapter extends BaseAdapter {
	final UIHomeHomeGridView gridView;
	TypedArray items;

	public HomeGridAdapter(UIHomeHomeGridView gridView) {
		super();
		this.gridView = gridView;
		items = gridView.getResources().obtainTypedArray(R.array.homelistview);
	}

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		return items.getResourceId(position, 0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = gridView.inflater.inflate(R.layout.struct_home_home_grid_item, null);
		ImageView i = (ImageView) v.findViewById(R.id.ItemImage);
		TextView t = (TextView) v.findViewById(R.id.ItemText);
		final TypedArray struct = gridView.getResources().obtainTypedArray(
				items.getResourceId(position, -1));
		i.setImageDrawable(struct.getDrawable(1));
		// The sub-array is stored as the image tag so the grid's click handler can read the cell's
		// key back from the tapped image.
		i.setTag(struct);
		i.setOnClickListener(gridView);
		t.setText(struct.getString(2));
		// Only a logged-in user sees a badge, and only on the cell whose key matches
		// home_trac_illegal. It shows the stored count of illegal-traffic pushes with subtype 5_1,
		// and a count of 0 makes it INVISIBLE, so it keeps its space.
		if(MyApplication.isLoggedIn() && gridView.getResources().getInteger(R.integer.home_trac_illegal) == struct.getInt(0, -1)){
			int reminderCount = UserInfoStore.getInstance(gridView.context).countByTypeAndSubType(
					gridView.getResources().getInteger(R.integer.push_type_illegal_traffic),
					gridView.getResources().getInteger(R.integer.push_subtype_5_1));
			if(reminderCount == 0){
				v.findViewById(R.id.reminder_red_home_item).setVisibility(View.INVISIBLE);
			}else{
				v.findViewById(R.id.reminder_red_home_item).setVisibility(View.VISIBLE);
				((TextView)v.findViewById(R.id.reminder_red_home_item)).setText(String.valueOf(reminderCount));
			}
		}
		return v;
	}
}
