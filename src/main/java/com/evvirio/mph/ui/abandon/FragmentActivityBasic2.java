/*
 * Base for activities that inflate a shared frame with an action bar, content area and message
 * bar, then let the subclass fill content in initContent. The views are looked up before
 * initContent runs, so subclasses can use actionBar and messageBar there, and super.onCreate is
 * called last.
 */
package com.evvirio.mph.ui.abandon;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.ResultCallback;
import com.evvirio.mph.ui.UIActionBar;

public abstract class FragmentActivityBasic2 extends FragmentActivityBasic 
														 implements ResultCallback{
	protected UIActionBar actionBar;
	RelativeLayout contentLayout;
	protected LinearLayout messageBar;

	public abstract void initContent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_basic_2);

		contentLayout = (RelativeLayout) findViewById(R.id.activity_basic_content);
		actionBar = (UIActionBar) findViewById(R.id.activity_basic_action_bar);
		messageBar = (LinearLayout) findViewById(R.id.message_bar);

		messageBar.setOnClickListener(new LoginClickListener(this));
		initContent();

		super.onCreate(savedInstanceState);
	}
}
