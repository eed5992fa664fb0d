/*
 * Admin screen that lists intersection status time options. On creation it loads its layout, hides
 * the refresh button and reads the IntersectionStatus passed in the intent. It then fills the list
 * with entries read from a raw resource. Item clicks and the back button go to listener classes
 * that receive this activity.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.admin.IntersectionStatus;
import com.evvirio.mph.ui.selectdata.SelectDataAdapter;
import com.evvirio.mph.util.AppUtils;

import java.util.List;

public class ActivityAdminIntersectionStatus extends ActivityAdminBasic {
	private ListView listView;
	IntersectionStatus status;
	Context context;
	List intersectionTimes;
	private final int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_intertsection_status);
        initViews();
	}


	private void initViews(){
		setTitle(R.string.activity_admin_intersection_title);
		setRefreshVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.listview);
		// Null when the intent carries no parcelable under "IntersectionStatus".
		status = (IntersectionStatus) getIntent().getParcelableExtra("IntersectionStatus");
		context = this;
		intersectionTimes = AppUtils.loadSelectData(this, R.raw.intersection_status_time);
		SelectDataAdapter adapter = new SelectDataAdapter(context, intersectionTimes);
		listView.setAdapter(adapter);
		setListeners();
	}

	private void setListeners(){

		listView.setOnItemClickListener(new IntersectionStatusItemListener(this));
		setBackClickListener(new IntersectionStatusCloseListener(this));
	}

	/**
	 * Built at construction, before onCreate runs; its messages go to IntersectionStatusCallback.
	 */
	Handler handler = new Handler(new IntersectionStatusCallback(this));

}
