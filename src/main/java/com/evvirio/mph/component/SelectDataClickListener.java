package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.ui.selectdata.SelectDataDialogBuilder;

class SelectDataClickListener implements View.OnClickListener {
    final ActivityUpdateCarInformation activity;

    SelectDataClickListener(ActivityUpdateCarInformation paramActivityUpdateCarInformation) {
        this.activity = paramActivityUpdateCarInformation;
    }

    public void onClick(View paramView) {
        // Does nothing until carTypes has been loaded. The dialog reports its choice with what 1,
        // which UpdateCarHandlerCallback reads as a SelectData.
        if (this.activity.carTypes != null) {
            SelectDataDialogBuilder localSelectDataDialogBuilder = new SelectDataDialogBuilder(this.activity.context);
            localSelectDataDialogBuilder.setDataList(this.activity.carTypes);
            localSelectDataDialogBuilder.setHandler(this.activity.updateHandler);
            localSelectDataDialogBuilder.setMessageWhat(1);
            localSelectDataDialogBuilder.buildDialog().show();
        }
    }
}
