/*
 * Handles taps on the navigation screen's address list. One entry clears the stored history, and
 * any other entry becomes the picked route point. Both paths change the activity's fields and
 * views directly.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.navi.model.NaviLatLng;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.querycircuit.QueryAddressData;

class NaviAddressItemListener implements AdapterView.OnItemClickListener {

    final ActivityNavi naviActivity;

    NaviAddressItemListener(ActivityNavi navi) {
        naviActivity = navi;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // a negative id marks the "clear history" entry
        if (id < 0) {
            // Storage is cleared first, and then the adapter is emptied and redrawn, so the list
            // and the stored records agree.
            UserInfoStore.getInstance(naviActivity).clearQueryRecorders();
            naviActivity.addressAdapter.setItems(null);
            naviActivity.addressAdapter.notifyDataSetChanged();
        } else {
            // The layouts switch back before the item is read, so the query view returns and
            // goBack runs even when getItem yields null.
            naviActivity.addressLayout.setVisibility(View.GONE);
            naviActivity.queryLayout.setVisibility(View.VISIBLE);
            QueryAddressData data = (QueryAddressData) naviActivity.addressAdapter
                    .getItem(position);
            if (null != data) {
                naviActivity.startPointButton.setText(data.getTitle());
                // endLatLng is created only on first use; later taps reuse the same object and
                // overwrite its fields.
                if (null == naviActivity.endLatLng) {
                    naviActivity.endLatLng = new NaviLatLng(data.getLongitude(), data.getLatitude());
                }
                naviActivity.endLatLng.setLatitude(data.getLongitude());
                naviActivity.endLatLng.setLongitude(data.getLatitude());
                UserInfoStore.getInstance(naviActivity).insertQueryAddress(data);
            }
            naviActivity.goBack();
        }
    }
}
