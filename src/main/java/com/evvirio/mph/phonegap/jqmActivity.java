/*
 * Hosts the app's web UI in a PhoneGap DroidGap activity: onCreate loads the bundled index.html
 * from assets, and load errors are reported with fixed Chinese text instead of the WebView's own
 * values.
 */
package com.evvirio.mph.phonegap;

import android.os.Bundle;

import com.phonegap.DroidGap;

public class jqmActivity extends DroidGap
{
    @Override 
    public void onReceivedError(int errorCode, String description, String failingUrl) 
    { 
        String summary = "连接服务器失败"; 
        String detail = "请检查网络连接"; 
         
        super.onReceivedError(errorCode, summary, detail); 
    } 
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.loadUrl("file:///android_asset/www/index.html");
    }
}
