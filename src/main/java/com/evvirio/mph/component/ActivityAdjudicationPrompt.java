/*
 * Shows an explanation screen with scrollable text and an accept button, but only for a logged-in
 * user. onCreate calls ensureLoggedIn and checks the result again. Only when the user is logged in
 * does it set the title, hide the message bar, bind the views and send request 42.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

public class ActivityAdjudicationPrompt extends ActivityBasic2 {
	private TextView contentView;
	private Button acceptButton;
	
	/**
	 * This must run after the layout has been added, or the findViewById calls return null and the
	 * next lines fail.
	 */
	private void initViews() {
		acceptButton = (Button) findViewById(R.id.accept);
		contentView = (TextView) findViewById(R.id.content);
		// Lets the TextView scroll its own text when it is taller than the view, without a
		// ScrollView.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		bindListeners();
	}
	private void bindListeners() {
		// One listener instance gets this activity as its argument.
		acceptButton.setOnClickListener(new AdjudicationPromptClickListener(this));
	}
	
	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.activity_adjudication_explain, null);
		addContentView(layout, params);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ensureLoggedIn();
		// If the user is still not logged in, no views are bound and no request is sent.
		if (MyApplication.isLoggedIn())
		{
			actionBar.setTitle(getResources().getString(R.string.lab_activity_adjudication_explain));
			messageBar.setVisibility(View.GONE);		
			initViews();
			sendRequest(42);
		}
	}
}
