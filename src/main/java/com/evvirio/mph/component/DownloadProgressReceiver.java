/*
 * Updates the software-version screen from download-progress broadcasts. Only intents whose action
 * equals the action_download_progress string are handled, and the integer extra "type" picks the
 * view state. Type 0 shows the progress bar and label and sets the percentage, type 1 shows the
 * install button, and type 2 shows the download button again. Any other type, or an intent without
 * extras, leaves the views as they are.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.trafficmanager3.R;

class DownloadProgressReceiver extends BroadcastReceiver {
    final ActivitySofewareVersionInformation activity;

    DownloadProgressReceiver(ActivitySofewareVersionInformation activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals(this.activity.getString(R.string.action_download_progress))) {
            return;
        }
        System.out.println("DownloadReceiver ..........");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so extras without "type" are handled as a
            // progress update.
            switch (extras.getInt("type")) {
                default:
                    return;
                case 0:
                    this.activity.progressBar.setVisibility(View.VISIBLE);
                    this.activity.downloadButton.setVisibility(View.GONE);
                    this.activity.installButton.setVisibility(View.GONE);
                    this.activity.progressLabel.setVisibility(View.VISIBLE);
                    long downloadSize = intent.getLongExtra("downloadSize", 0L);
                    long length = intent.getLongExtra("length", 0L);
                    // A zero length skips the update, which avoids dividing by it, and the bar
                    // keeps its last value.
                    if (length != 0L) {
                        // For example, 512 of 2048 bytes gives 0.25 × 100 = 25. The int cast
                        // truncates, so 999 of 1000 gives 99, not 100.
                        this.activity.progressBar.setProgress((int) (downloadSize * 1.0F / length * 100.0F));
                        return;
                    }
                    return;
                case 1:
                    this.activity.progressBar.setVisibility(View.GONE);
                    this.activity.downloadButton.setVisibility(View.GONE);
                    this.activity.installButton.setVisibility(View.VISIBLE);
                    this.activity.progressLabel.setVisibility(View.GONE);
                    return;
                case 2:
            }
            // Only type 2 reaches these lines, because every other case returns before them.
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.downloadButton.setVisibility(View.VISIBLE);
            this.activity.installButton.setVisibility(View.GONE);
            this.activity.progressLabel.setVisibility(View.GONE);
        }
    }
}
