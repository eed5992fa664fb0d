/*
 * On click, opens a picker dialog that lists the activity's carTypes and is wired to updateHandler
 * with message code 1. When carTypes is null, the click does nothing.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.ui.selectdata.SelectDataDialogBuilder;

class SelectDataClickListener implements View.OnClickListener {
    final ActivityUpdateCarInformation activity;

    SelectDataClickListener(ActivityUpdateCarInformation activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.carTypes != null) {
            SelectDataDialogBuilder builder = new SelectDataDialogBuilder(this.activity.context);
            builder.setDataList(this.activity.carTypes);
            builder.setHandler(this.activity.updateHandler);
            // Code 1 matches the case in UpdateCarHandlerCallback that casts msg.obj to SelectData
            // and shows its name as the plate type.
            builder.setMessageWhat(1);
            builder.buildDialog().show();
        }
    }
}
