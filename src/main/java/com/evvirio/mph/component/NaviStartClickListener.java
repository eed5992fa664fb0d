/*
 * Click listener that asks the navigation screen to calculate a route from its current points when
 * tapped.
 */
package com.evvirio.mph.component;

import android.view.View;

class NaviStartClickListener implements View.OnClickListener {

    final ActivityNavi naviActivity;

    NaviStartClickListener(ActivityNavi navi) {
        naviActivity = navi;
    }

    @Override
    public void onClick(View v) {
        naviActivity.calculateRoute();
    }
}
