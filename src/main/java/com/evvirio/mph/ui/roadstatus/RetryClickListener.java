/*
 * On click, makes the dialog's progress view visible and asks RoadStatusDialogBuilder to request
 * its image again using the stored imageUrl.
 */
package com.evvirio.mph.ui.roadstatus;

import android.view.View;
import android.widget.ImageView;

import com.example.trafficmanager3.R;

class RetryClickListener implements View.OnClickListener {
    final RoadStatusDialogBuilder controller;

    RetryClickListener(RoadStatusDialogBuilder controllerbase) {
        super();
        controller = controllerbase;
    }

    @Override
    public void onClick(View v) {
        ((ImageView) controller.dialogView.findViewById(R.id.progressbar))
                .setVisibility(View.VISIBLE);
        controller.requestImage(1, controller.imageUrl);
    }
}
