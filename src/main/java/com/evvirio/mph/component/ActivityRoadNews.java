/*
 * Lists the announcements held by UserInfoStore and reloads them whenever a matching broadcast
 * reaches RoadNewsRefreshReceiver. refreshNews is the one path from the store to the adapter and
 * is used both at setup and on each refresh.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.roadstatus.AnnounceAdapter;

import app.common.strings.StringLookup;

/**
 * Road news: the announcements pushed to this device, as UserInfoStore keeps them; a tap shows one
 * with its picture. The list is read again when an announcement is broadcast.
 */
public class ActivityRoadNews extends ActivityBasic2 {
	Context context;
	AnnounceAdapter newsAdapter;
	private RoadNewsRefreshReceiver receiver;

	@Override
	public void initContentView() {
		ListView list = new ListView(this);
		newsAdapter = new AnnounceAdapter(this);
		// The adapter is filled before it is attached, so the list's first layout already shows
		// the stored items.
		refreshNews();
		list.setAdapter(newsAdapter);
		list.setOnItemClickListener(new RoadNewsItemClickListener(this));
		addContentView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setMessageBarVisible(false);
		actionBar.setTitle("路况资讯");
		receiver = new RoadNewsRefreshReceiver(this);
		// The receiver lives from onCreate to onDestroy, so a broadcast refreshes the list even
		// while the screen is in the background.
		registerReceiver(receiver, new IntentFilter(StringLookup.get("i")));
	}

	void refreshNews() {
		// Each call replaces the adapter's items with a fresh query, so the list always mirrors
		// the store's current contents.
		newsAdapter.setItems(UserInfoStore.getInstance(this).queryAnnouncements());
		newsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
