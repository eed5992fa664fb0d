package com.evvirio.mph.component;

import android.content.Intent;

import com.evvirio.traffic.activity.MainActivity;

class StartMainRunnable implements Runnable {
    final ActivityStart activity;

    StartMainRunnable(ActivityStart paramActivityStart) {
        this.activity = paramActivityStart;
    }

    /**
     * Opens MainActivity and finishes this activity, so Back does not return to it.
     */
    public void run() {
        Intent localIntent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(localIntent);
        this.activity.finish();
    }
}
