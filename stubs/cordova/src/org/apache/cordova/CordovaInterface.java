// Stand-in for Cordova's CordovaInterface: what the hosting Activity offers the web view.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

public interface CordovaInterface {
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    void setActivityResultCallback(CordovaPlugin plugin);

    Activity getActivity();

    /** Messages from the web view, such as "onReceivedError" when a page fails to load. */
    Object onMessage(String id, Object data);

    ExecutorService getThreadPool();
}
