/*
 * Shows two panes switched by a radio group: the sun pane when the sun tab is checked, and the
 * protocol pane for any other choice. initContentView inflates the layout, finds both panes and
 * wires the group to this activity. onCreate only hides the message bar and sets the title.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

/**
 * Driving restriction: today's restricted tail numbers, holiday notices, the user's restricted
 * plates and the week table (UIRestrictSun), and the rules of every period (UIRestrict).
 */
public class ActivityRestrict extends ActivityBasic2 implements RadioGroup.OnCheckedChangeListener {
	View sunView;
	View protocolView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("尾号限行");
	}

	@Override
	public void initContentView() {
		View root = LayoutInflater.from(this).inflate(R.layout.activity_restrict, null);
		addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Until a tab is checked, both panes keep the visibility the layout gives them.
		sunView = root.findViewById(R.id.restrict_sun);
		protocolView = root.findViewById(R.id.restrict_protocol);
		((RadioGroup) root.findViewById(R.id.restrict_tabs)).setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the sun tab, including -1 when the group is cleared, shows the
		// protocol pane. The two lines always set the panes to opposite states.
		sunView.setVisibility(checkedId == R.id.restrict_tab_sun ? View.VISIBLE : View.GONE);
		protocolView.setVisibility(checkedId == R.id.restrict_tab_sun ? View.GONE : View.VISIBLE);
	}
}
