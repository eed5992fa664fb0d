// Stand-in for Cordova's Config: the app ships no config.xml, so there is nothing to load.
package org.apache.cordova;

import android.app.Activity;

public class Config {
    /**
     * Cordova parses config.xml here into its whitelist and preferences; this body does nothing.
     */
    public static void init(Activity activity) {
    }
}
