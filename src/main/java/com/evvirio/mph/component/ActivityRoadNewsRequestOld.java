/*
 * Requests the road news once when the screen is created and shows a wait dialog until the reply
 * arrives. Replies reach RoadNewsResultCallback through the handler. updateNews refills the list
 * given to the adapter at setup and then notifies the adapter, and a tapped item is shown by
 * WaterfallItemClickListener.
 */
package com.evvirio.mph.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.mph.ui.roadstatus.AnnounceAdapter;
import com.evvirio.mph.ui.widget.waterfallstream.PLA_AdapterView;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Road news asked of the server (hq, xe) as a waterfall, with a wait dialog until the reply; a tap
 * shows one with its picture.
 */
public class ActivityRoadNewsRequestOld extends ActivityBasic2 {
	Context context;
	AnnounceAdapter newsAdapter;
	ProgressDialog loader;
	/**
	 * The list given to the adapter at setup; updateNews clears and refills this same list instead
	 * of replacing it.
	 */
	private List news = new ArrayList();
	/**
	 * A Handler built with no looper argument binds to the thread that creates the activity, so
	 * its callback runs there.
	 */
	private Handler handler = new Handler(new RoadNewsResultCallback(this));

	@Override
	public void initContentView() {
		View root = LayoutInflater.from(this).inflate(R.layout.activity_road_news_waterfall, null);
		addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		newsAdapter = new AnnounceAdapter(this);
		newsAdapter.setItems(news);
		PLA_AdapterView waterfall = (PLA_AdapterView) root.findViewById(R.id.waterfall);
		waterfall.setAdapter(newsAdapter);
		waterfall.setOnItemClickListener(new WaterfallItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setMessageBarVisible(false);
		actionBar.setTitle("路况资讯");
		// The dialog is not cancelable, so the user cannot close it; it stays until code dismisses
		// loader.
		loader = ProgressDialog.show(this, "", "请等待...", false, false, null);
		// Sent with an empty parameter map and request code 0, which reaches the handler together
		// with the reply.
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("xe"), new HashMap(), this, handler, 0, false);
	}

	void updateNews(JSONArray array) {
		// Each reply replaces the earlier news instead of appending to it. optJSONObject yields
		// null for an element that is not an object, and that null goes to ReportData as is.
		news.clear();
		for (int i = 0; i < array.length(); i++)
			news.add(new ReportData(array.optJSONObject(i)));
		newsAdapter.notifyDataSetChanged();
	}
}
