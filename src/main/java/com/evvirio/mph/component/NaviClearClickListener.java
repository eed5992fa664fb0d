/*
 * Clears the navigation screen's address list: the adapter is emptied and redrawn, the clear
 * button is hidden, and UserInfoStore drops its stored query addresses.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.appglobal.UserInfoStore;

class NaviClearClickListener implements View.OnClickListener {

    final ActivityNavi naviActivity;

    NaviClearClickListener(ActivityNavi navi) {
        naviActivity = navi;
    }

    @Override
    public void onClick(View v) {
        naviActivity.addressAdapter.setItems(null);
        naviActivity.addressAdapter.notifyDataSetChanged();
        naviActivity.clearAddressButton.setVisibility(View.GONE);
        UserInfoStore.getInstance(naviActivity).clearQueryAddresses();
    }
}
