/*
 * A base list screen: it backs a list with CityRoadStatusAdapter and opens the crossing detail
 * screen when a row is tapped. Subclasses only add the request that fills the adapter, and
 * roadStatusList is declared here for them.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * City roads with their live status (DataCityRoadStatus, one row each through
 * CityRoadStatusAdapter); a tap opens the road's crossings. The screens that extend it load the
 * roads.
 */
public class ActivityRoadStatusCityRoadList extends ActivityBasic2 implements AdapterView.OnItemClickListener {
	List roadStatusList = new ArrayList();
	CityRoadStatusAdapter cityRoadAdapter;

	@Override
	public void initContentView() {
		cityRoadAdapter = new CityRoadStatusAdapter(this);
		ListView list = new ListView(this);
		list.setAdapter(cityRoadAdapter);
		list.setOnItemClickListener(this);
		addContentView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("城市道路");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's tag is cast to String and passed on as the key, so each row view must be
		// tagged with a String. A null tag opens the detail screen with every crossing, because
		// key() turns null into "".
		startActivity(new Intent(this, ActivityRoadStatusCityRoadDetail.class).putExtra("key", (String) view.getTag()));
	}
}
