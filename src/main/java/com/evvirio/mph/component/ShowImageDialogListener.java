/*
 * Dialog button handler that resets the map screen's picture button label to its show-pictures
 * text and does nothing else.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class ShowImageDialogListener implements DialogInterface.OnClickListener {

    final ActivityNaviMap naviMapActivity;

    ShowImageDialogListener(ActivityNaviMap map) {
        naviMapActivity = map;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        naviMapActivity.showPicButton.setText("显示图片");
    }
}
