/*
 * Opens MainActivity from the start screen and finishes that screen, so pressing back does not
 * return to it.
 */
package com.evvirio.mph.component;

import android.content.Intent;

import com.evvirio.traffic.activity.MainActivity;

class StartMainRunnable implements Runnable {
    final ActivityStart activity;

    StartMainRunnable(ActivityStart activity) {
        this.activity = activity;
    }

    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
