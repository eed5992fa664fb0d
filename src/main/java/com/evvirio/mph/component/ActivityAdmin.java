/*
 * Lists intersection statuses for an admin. onCreate sets the layout, binds the list and refresh
 * button, then calls loadData, which sends a request through RequestHelper. That request uses this
 * activity as both the base activity and the RequestCallback, with a handler backed by
 * AdminResultHandler. Results from a child screen update one item's open flag and refresh the
 * adapter. Back shows an exit confirmation instead of closing the screen directly.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.admin.IntersectionStatus;
import com.evvirio.mph.ui.admin.IntersectionStatusAdapter;
import com.evvirio.mph.ui.admin.LoadMoreListView;
import com.evvirio.mph.ui.admin.OnLoadMoreListener;
import com.evvirio.mph.ui.admin.PromptDialogBuilder;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;

import java.util.HashMap;
import java.util.List;

import app.common.strings.StringLookup;

public class ActivityAdmin extends ActivityAdminBasic implements OnLoadMoreListener {
	IntersectionStatusAdapter adapter;

	/**
	 * Raw list whose elements are cast to IntersectionStatus in onActivityResult.
	 */
	List intersectionList;
	LoadMoreListView listView;
	/**
	 * Set to this activity in initViews; loadData depends on it, so initViews must run first.
	 */
	Context context;

	private final int initialState = 0;
	/**
	 * The Handler is created during construction, so it binds to that thread's Looper, and results
	 * posted to it are handled on that thread.
	 */
	private Handler handler = new Handler(new AdminResultHandler(this));

	private void initViews() {
		setTitle(R.string.activity_admin_intersection_title);
		// The back control is hidden; leaving goes through the back key and the exit dialog.
		setBackVisibility(View.GONE);
		context = this;
		listView = (LoadMoreListView) findViewById(R.id.listview);
		bindListeners();
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new AdminItemClickListener(this));
		showRefreshButton(new AdminButtonClickListener(this));
	}

	final void loadData() {

		HashMap params = new HashMap();
		// Both casts of context assume this activity is an ActivityAdminBasic and a
		// RequestCallback. The final argument is passed as true and the state is always
		// initialState, 0.
		RequestHelper.sendRequest((ActivityAdminBasic) context, StringLookup.get("rw"), StringLookup.get("me"), params, (RequestCallback) context, handler, initialState, true);
	}

	@Override
	public void onLoadMore() {

	}

	private void showExitDialog() {
		PromptDialogBuilder builder = new PromptDialogBuilder(context);
		builder.setTitle(R.string.prompt_exit_admin_title);
		// Only the positive choice gets the exit listener; the negative one gets a listener with
		// no effect named here, so the dialog is just dismissed.
		builder.setPositiveButton(R.string.prompt_sure_title, new AdminExitDialogListener(this));
		builder.setNegativeButton(R.string.prompt_cancel_title, new AdminNoopDialogListener(this));
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK leaves the list unchanged.
		if (resultCode == RESULT_OK) {
			// The request code is the position of the edited item in the list
			IntersectionStatus status = data.getParcelableExtra("IntersectionStatus");
			((IntersectionStatus) this.intersectionList.get(requestCode))
					.setOpen(Boolean.valueOf(status.isOpen()));
			// The adapter is checked for null because it may not exist yet when the result
			// arrives.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key alone never finishes the activity;
		// the dialog decides.
		showExitDialog();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById needs it, and initViews must
		// precede loadData because it sets context.
		setContentView(R.layout.activity_admin);
		initViews();
		loadData();
	}
}
