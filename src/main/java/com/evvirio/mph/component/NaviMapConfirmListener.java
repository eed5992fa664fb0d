/*
 * Positive-button handler that asks the map screen to request road pictures and then sets
 * picturesLoaded to true on that screen.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class NaviMapConfirmListener implements DialogInterface.OnClickListener {

    final ActivityNaviMap naviMapActivity;

    NaviMapConfirmListener(ActivityNaviMap map) {
        naviMapActivity = map;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        naviMapActivity.requestPictures();
        naviMapActivity.picturesLoaded = true;
    }
}
