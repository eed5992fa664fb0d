/*
 * Refills both route query fields from a tapped history record and starts a bus route search with
 * them.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.LatLonPoint;
import com.evvirio.mph.ui.querycircuit.QueryRecorderData;

class RecorderItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityQueryCircuit owner;
	
	RecorderItemClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QueryRecorderData recorderData = (QueryRecorderData) owner.recordAdapter.getItem(position);
		if(recorderData != null) {
			owner.startPointButton.setText(recorderData.getStartName());
			owner.endPointButton.setText(recorderData.getEndName());
			// The start and end points are created on first use and reused afterwards. Their
			// fields are overwritten from the record on every tap.
			if(owner.startLatLonPoint == null) owner.startLatLonPoint = new LatLonPoint(recorderData.getStartLongitude(), recorderData.getStartLatitude());
			owner.startLatLonPoint.setLatitude(recorderData.getStartLongitude());
			owner.startLatLonPoint.setLongitude(recorderData.getStartLatitude());
			if(owner.endLatLonPoint == null) owner.endLatLonPoint = new LatLonPoint(recorderData.getEndLongitude(), recorderData.getEndLatitude());
			owner.endLatLonPoint.setLatitude(recorderData.getEndLongitude());
			owner.endLatLonPoint.setLongitude(recorderData.getEndLatitude());
			// searchBusRoute runs only after both points have been set, so it sees the record's
			// coordinates.
			owner.searchBusRoute();
		}
	}

}
