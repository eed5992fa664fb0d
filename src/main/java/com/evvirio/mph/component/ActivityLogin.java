/*
 * Login screen: the inflated UILogin view collects the phone number and password and hands them
 * back through onData. onData stores them and sends a login request with LoginHandler as the
 * response handler. initContentView creates that handler and then sets this activity as the view's
 * callback, so both exist before any submission. Leaving through back starts MainActivity as well
 * as running the base back handling.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.ui.UILogin;
import com.evvirio.traffic.activity.MainActivity;

import java.util.HashMap;

/**
 * 登錄界面
 * 
 */
public class ActivityLogin extends ActivityBasic2 implements com.evvirio.mph.ui.DataCallback
{

    String phone;
    String password;
    UILogin loginView;
    /**
     * Handler for the login response, created in initContentView and passed to RequestHelper in
     * onData.
     */
    LoginHandler loginCallback;

    @Override
    public void initContentView()
    {
        RelativeLayout.LayoutParams p;
        LayoutInflater inflater;

        p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        inflater = LayoutInflater.from(this);
        loginView = (UILogin) inflateContentView(inflater, p, R.layout.activity_login, 1);
        loginCallback = new LoginHandler(this);
        loginView.setCallBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        actionBar.setBackgroundColor(Color.TRANSPARENT);
        actionBar.hideTitle();
        messageBar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        messageBar.setVisibility(View.GONE);
        rootView.setBackgroundResource(R.drawable.traffic_login);
        sendRequest(2);
        System.out.println("LGOIN");
        findViewById(R.id.activity_basic_2_return).setVisibility(View.GONE);
    }

    @Override
    public void onData(HashMap m)
    {
        // The map m from the view is forwarded unchanged as the request parameters; phone and
        // password are additionally copied into fields.
        phone = (String) m.get("phone");
        password = (String) m.get("password");
        String name = StringLookup.get("zq");
        String servletName = StringLookup.get("te");
        RequestHelper.sendRequest(this, name, servletName, m,
                this, loginCallback, 3, true);
    }

    @Override
    protected void onBeforeBack()
    {
        Intent i;
        super.onBeforeBack();
        i = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing MainActivity in the
        // task, instead of piling another one on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
