/*
 * A refresh-driven list of construction notices. Opening the screen starts a refresh, each refresh
 * sends one request, and the reply reaches addPosts through ConstructPromptOldCallback. addPosts
 * clears and refills the list given to the adapter at setup, and a tapped notice opens its page in
 * a separate screen.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.ConstructPrompt;
import com.evvirio.mph.ui.roadstatus.ConstructPromptAdapter;
import com.evvirio.mph.ui.widget.waterfallstream.PLA_AdapterView;
import com.evvirio.mph.ui.widget.waterfallstream.RefreshView;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Construction notices (hq, ie) as a waterfall under a refresh row; a notice opens its page in
 * ActivityRoadStatusConstructPromptDetail.
 */
public class ActivityRoadStatusConstructPromptOld extends ActivityBasic2 implements RefreshView.OnRefreshListener {
	Context context;
	ConstructPromptAdapter adapter;
	RefreshView refreshView;
	private List posts = new ArrayList();
	/**
	 * A Handler with no looper argument binds to the creating thread, so
	 * ConstructPromptOldCallback runs on it.
	 */
	private Handler handler = new Handler(new ConstructPromptOldCallback(this));

	@Override
	public void initContentView() {
		View root = LayoutInflater.from(this).inflate(R.layout.activity_road_status_waterfall, null);
		addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		refreshView = (RefreshView) root.findViewById(R.id.refresh_view);
		refreshView.setOnRefreshListener(this);
		adapter = new ConstructPromptAdapter(this);
		adapter.setItems(posts);
		PLA_AdapterView waterfall = (PLA_AdapterView) root.findViewById(R.id.waterfall);
		waterfall.setAdapter(adapter);
		waterfall.setOnItemClickListener(new ConstructPromptItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setMessageBarVisible(false);
		actionBar.setTitle("施工提示");
		// refreshView must already exist from initContentView at this point, or this throws
		// NullPointerException.
		refreshView.startRefresh();
	}

	@Override
	public void onRefresh() {
		// Every refresh sends the same request, with an empty map and request code 0; nothing is
		// paged or cached between refreshes.
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("ie"), new HashMap(), this, handler, 0, false);
	}

	/** Shows the notices of a reply in place of the earlier ones. */
	void addPosts(JSONArray array) {
		// Clearing first means a refresh replaces the notices rather than appending, despite the
		// method's name.
		posts.clear();
		for (int i = 0; i < array.length(); i++)
			posts.add(new ConstructPrompt(array.optJSONObject(i)));
		adapter.notifyDataSetChanged();
	}
}
