/*
 * Map screen: it inflates a StructMap, initializes it with the saved-state bundle, shows the
 * address from the intent's address extra and titles the bar from the title extra. Save, resume,
 * pause and destroy are each forwarded to the map view, so it follows the activity's lifecycle.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.map.StructMap;

/**
 * 地图组件
 * 
 */
public class ActivityMapDetail extends ActivityBasic2
{

    private StructMap mapView;
    /**
     * Bundle given to onCreate, kept so initContentView can pass it to mapView.initMap.
     */
    private Bundle savedState;

    @Override
    public void initContentView()
    {
        RelativeLayout.LayoutParams p;
        LayoutInflater inflater;

        p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        inflater = LayoutInflater.from(this);
        mapView = (StructMap) inflateContentView(inflater, p, R.layout.activity_map_detail, 1);
        mapView.initMap(savedState);
        Intent i = getIntent();
        String title = i.getStringExtra("title");
        String address = i.getStringExtra("address");
        System.out.println("ADDRESS:" + address);
        // getStringExtra returns null when an extra is absent, so address and title may be null
        // here.
        mapView.setContent(address);
        actionBar.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(getResources().getString(R.string.lab_adjudication));
        messageBar.setVisibility(View.GONE);
        savedState = savedInstanceState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These forwarding methods use mapView directly, so they depend on initContentView having
        // created it.
        mapView.saveMapState(outState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mapView.destroyMap();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mapView.resumeMap();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mapView.pauseMap();
    }
}
