// Stand-in for Umeng push's PushAgent: registers the device when the app starts.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Makes sure this install has its registration id. */
    public void onAppStart() {
        UmengRegistrar.getRegistrationId(context);
    }
}
