// Stand-in for Umeng's UmengUpdateAgent: the update check, which does nothing here.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void forceUpdate(Context context) {
    }
}
