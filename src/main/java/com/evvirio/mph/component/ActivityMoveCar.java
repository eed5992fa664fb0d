/*
 * Move-car screen that calls ensureLoggedIn and inflates its layout only for a logged-in user.
 * onCreate sets the title, hides the message bar and calls sendRequest(28) whether or not the
 * login check passed.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

/**
 * 挪车组件
 * 
 */
public class ActivityMoveCar extends ActivityBasic2
{

    @Override
    public void initContentView()
    {

        ensureLoggedIn();
        // If MyApplication still reports no login after ensureLoggedIn, this method adds no
        // content at all.
        if (MyApplication.isLoggedIn())
        {
            RelativeLayout.LayoutParams p;
            LayoutInflater inflater;

            p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            inflater = LayoutInflater.from(this);

            inflateContentView(inflater, p, R.layout.activity_move_car, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(getResources().getString(R.string.lab_activity_move_car));
        messageBar.setVisibility(View.GONE);
        sendRequest(28);
    }

}
