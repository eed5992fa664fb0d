/*
 * Replays a saved route when an entry in the navigation screen's record list is tapped. It fills
 * the end-point label and both route points from the record, then asks for a route.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.navi.model.NaviLatLng;
import com.evvirio.mph.ui.querycircuit.QueryRecorderData;

class NaviRecorderItemListener implements AdapterView.OnItemClickListener {

    final ActivityNavi naviActivity;

    NaviRecorderItemListener(ActivityNavi navi) {
        naviActivity = navi;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        QueryRecorderData recorderData = (QueryRecorderData) naviActivity.recordAdapter
                .getItem(position);
        // If getItem yields null the tap is ignored and no route is calculated.
        if (null != recorderData) {
            naviActivity.endPointButton.setText(recorderData.getEndName());
            // Both points are created on first use and reused afterwards, with their fields
            // overwritten from the record.
            if (null == naviActivity.startLatLng) {
                naviActivity.startLatLng = new NaviLatLng(recorderData.getStartLongitude(),
                        recorderData.getStartLatitude());
            }
            naviActivity.startLatLng.setLatitude(recorderData.getStartLongitude());
            naviActivity.startLatLng.setLongitude(recorderData.getStartLatitude());
            if (null == naviActivity.endLatLng) {
                naviActivity.endLatLng = new NaviLatLng(recorderData.getEndLongitude(),
                        recorderData.getEndLatitude());
            }
            naviActivity.endLatLng.setLatitude(recorderData.getEndLongitude());
            naviActivity.endLatLng.setLongitude(recorderData.getEndLatitude());

            // calculateRoute runs only after startLatLng and endLatLng both hold this record's
            // values.
            naviActivity.calculateRoute();
        }
    }
}
