/*
 * Supplies one grid cell per entry in the owning place grid's areas array. Each cell shows the
 * area text, carries it as its tag, and sends taps to the owner's onClick.
 */
package com.evvirio.mph.ui.adjudication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;

class PlaceGridAdapter extends BaseAdapter {

	final GridViewadjudicationPlace owner;

	PlaceGridAdapter(GridViewadjudicationPlace owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// The count follows the owner's areas array, which must be assigned before the grid first
		// queries the adapter.
		return owner.areas.length;
	}

	@Override
	public Object getItem(int position) {
		return owner.areas[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		  View wrapper;

		  // A fresh cell is inflated per call; the tag below is the area string the owner's
		  // onClick forwards.
		  wrapper = owner.inflater.inflate(R.layout.struct_adju_place_item,
		  null); TextView textView = (TextView)
		  wrapper.findViewById(R.id.ItemText);
		  wrapper.setTag(owner.areas[position]);
		  wrapper.setOnClickListener(owner); textView.setText(owner.areas[position]);

		  return wrapper;
		 
	}
}
