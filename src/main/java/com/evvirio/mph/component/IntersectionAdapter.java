/*
 * List adapter over the intersection screen's intersections list; each row shows one entry's name.
 */
package com.evvirio.mph.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.RoadDetail;

class IntersectionAdapter extends BaseAdapter {
	final ActivityRoadStatusAreaIntersection owner;
	
	IntersectionAdapter(ActivityRoadStatusAreaIntersection activity) {
		this.owner = activity;
	}

	@Override
	public int getCount() {
		return owner.intersections.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.intersections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused, so the layout is inflated only when no row is
		// available for reuse.
		if(convertView == null) convertView = LayoutInflater.from(owner).inflate(R.layout.struct_road_status_area_intersection_item, null);
		TextView roadText = (TextView) convertView.findViewById(R.id.city_road_intersection);
		// Each entry is read as a RoadDetail. A null entry skips setting the name.
		if(owner.intersections.get(position) != null) roadText.setText(((RoadDetail) owner.intersections.get(position)).name);
		return convertView;
	}

}
