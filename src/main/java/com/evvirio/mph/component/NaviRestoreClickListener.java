/*
 * Points the activity's startPointButton field at the end-point button, then asks the navigation
 * screen to show its address results.
 */
package com.evvirio.mph.component;

import android.view.View;

class NaviRestoreClickListener implements View.OnClickListener {

    final ActivityNavi naviActivity;

    NaviRestoreClickListener(ActivityNavi navi) {
        naviActivity = navi;
    }

    @Override
    public void onClick(View v) {
        naviActivity.startPointButton = naviActivity.endPointButton;
        naviActivity.showAddressResults();
    }
}
