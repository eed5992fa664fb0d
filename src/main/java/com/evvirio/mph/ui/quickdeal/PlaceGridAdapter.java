/*
 * Adapts the owning grid's area array to cells by reading the grid's areas and inflater fields
 * directly, so both must be set before the grid queries the adapter.
 */
package com.evvirio.mph.ui.quickdeal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;

class PlaceGridAdapter extends BaseAdapter {

	final GridViewQuicklyDealPlace grid;
	PlaceGridAdapter(GridViewQuicklyDealPlace list) {
		this.grid = list;
	}
	@Override
	public int getCount() {
		return grid.areas.length;
	}

	@Override
	public Object getItem(int position) {
		return grid.areas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is not reused. Each cell carries
		// its area name as its tag and has the grid as its click listener, which is how
		// GridViewQuicklyDealPlace.onClick learns which area was tapped.
		View newView = grid.inflater.inflate(R.layout.struct_adju_place_item, null);
		TextView itemText = (TextView) newView.findViewById(R.id.ItemText);
		newView.setTag(grid.areas[position]);
		newView.setOnClickListener(grid);
		itemText.setText(grid.areas[position]);
		return newView;
	}

}
