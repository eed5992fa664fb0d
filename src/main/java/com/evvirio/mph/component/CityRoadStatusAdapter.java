/*
 * Lists city road statuses for ActivityRoadStatusCityRoadList, using that activity's
 * roadStatusList as its only backing store. setData refills the list from a JSON array and then
 * notifies the view. Count, item and row lookups all read that same list, so any change to it
 * shows on the next redraw.
 */
package com.evvirio.mph.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.illegalquery.DataCityRoadStatus;

import org.json.JSONArray;
import org.json.JSONObject;

class CityRoadStatusAdapter extends BaseAdapter {

	final ActivityRoadStatusCityRoadList listActivity;

	CityRoadStatusAdapter(ActivityRoadStatusCityRoadList activityRoadStatusCityRoadList) {
		listActivity = activityRoadStatusCityRoadList;
	}

	/** Replaces the roads with those of a reply ({cityname, roadname, roadstatus, description}). */
	void setData(JSONArray roads) {
		// Clearing first makes setData a full replace; an empty array leaves the list empty.
		listActivity.roadStatusList.clear();
		for (int i = 0; i < roads.length(); i++) {
			JSONObject road = roads.optJSONObject(i);
			DataCityRoadStatus status = new DataCityRoadStatus();
			// optString returns an empty string for a missing key, so absent fields become empty
			// text rather than null.
			status.setCityName(road.optString("cityname"));
			status.setRoadName(road.optString("roadname"));
			status.setRoadStatus(road.optString("roadstatus"));
			status.setDescription(road.optString("description"));
			listActivity.roadStatusList.add(status);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listActivity.roadStatusList.size();
	}

	@Override
	public Object getItem(int position) {
		return listActivity.roadStatusList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row inflates a fresh layout and ignores convertView. Only the description is shown,
		// and the item's key is stored as the row's tag.
		View view = LayoutInflater.from(listActivity)
				.inflate(R.layout.struct_road_status_city_road_item, null);
		TextView description = (TextView) view
				.findViewById(R.id.city_road_des);
		description.setText(((DataCityRoadStatus) listActivity.roadStatusList.get(position)).getDescription());
		view.setTag(((DataCityRoadStatus) listActivity.roadStatusList.get(position)).getKey());
		return view;
	}

}
