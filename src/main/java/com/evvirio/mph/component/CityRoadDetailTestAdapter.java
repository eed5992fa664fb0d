/*
 * Grid adapter that shows the test road detail screen's detailList, with one crossing status view
 * per entry.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.RoadDetail;
import com.evvirio.mph.ui.roadstatus.StructRoadCrossingStatus;

class CityRoadDetailTestAdapter extends BaseAdapter {
	final ActivityRoadStatusCityRoadDetailTest owner;
	
	CityRoadDetailTestAdapter(ActivityRoadStatusCityRoadDetailTest owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.detailList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.detailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is not used. The layout root must
		// be a StructRoadCrossingStatus for the cast below to work.
		View view = View.inflate(owner, R.layout.struct_roadstatuscityroaddetail_test_grid_item, null);
		// Measuring with spec 0 (UNSPECIFIED) gives the view's natural height. That height is then
		// fixed as the row height, while the width wraps the content.
		view.measure(0, 0);
		AbsListView.LayoutParams p = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,view.getMeasuredHeight());
		view.setLayoutParams(p);
		RoadDetail detail = (RoadDetail) owner.detailList.get(position);
		((StructRoadCrossingStatus) view).setData(detail);
		return view;
	}

}
