/*
 * Click listener that starts a POI search on the navigation screen through searchPoi each time its
 * view is tapped.
 */
package com.evvirio.mph.component;

import android.view.View;

class NaviInitClickListener implements View.OnClickListener {

    final ActivityNavi naviActivity;

    NaviInitClickListener(ActivityNavi navi) {
        naviActivity = navi;
    }

    @Override
    public void onClick(View v) {
        naviActivity.searchPoi();
    }
}
