/*
 * Shows the basic-information screen: initContentView inflates a fixed layout, and onCreate sets
 * the title, hides the message bar and calls sendRequest(16).
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

/**
 * 基本信息界面
 * 
 */
public class ActivityModifyInformation extends ActivityBasic2
{

    @Override
    public void initContentView()
    {
        RelativeLayout.LayoutParams p;
        LayoutInflater inflater;

        p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        inflater = LayoutInflater.from(this);
        // The returned view is not kept, so this activity holds no reference into its content.
        inflateContentView(inflater, p, R.layout.activity_modify_information, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(getResources().getString(R.string.lab_activity_modify_information));
        messageBar.setVisibility(View.GONE);
        sendRequest(16);
    }

}
