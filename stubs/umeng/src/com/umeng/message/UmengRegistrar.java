// Stand-in for Umeng push's UmengRegistrar: the device's push registration id.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UmengRegistrar {
    private static final String PREFS = "umeng_push";
    private static final String KEY = "registration_id";

    /** Made once per install and kept in SharedPreferences. */
    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            // Random and local; Umeng returns the push server's token, empty until registered.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
