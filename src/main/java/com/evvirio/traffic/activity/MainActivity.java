/*
 * Builds the hub once. The first creation adds the centre, left and right fragments in one
 * transaction, while a recreated activity finds the restored left fragment by its container
 * instead of adding copies. The two top-bar buttons toggle their panels so at most one is visible,
 * and showFragment swaps the centre content. On every resume the activity points
 * ActivityStart.context here and refreshes the account panel.
 */
package com.evvirio.traffic.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityStart;
import com.evvirio.mph.util.AppUtils;

/**
 * The main hub: the home tiles in the centre, the account panel on the left and the reminder
 * panel on the right, each panel shown by its button in the top bar.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private MainLeftFragment leftFragment;
	private View leftPanel;
	private View rightPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_main);
		leftPanel = findViewById(R.id.main_left_panel);
		rightPanel = findViewById(R.id.main_right_panel);
		findViewById(R.id.main_left_button).setOnClickListener(this);
		findViewById(R.id.main_right_button).setOnClickListener(this);
		// A saved state means the fragment manager has already restored the three fragments, and
		// adding them again would stack duplicates.
		if (savedInstanceState == null) {
			leftFragment = new MainLeftFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_content, new FragmentDefaultMain())
					.add(R.id.main_left_panel, leftFragment)
					.add(R.id.main_right_panel, new MainRightFragment()).commit();
		} else {
			leftFragment = (MainLeftFragment) getSupportFragmentManager().findFragmentById(R.id.main_left_panel);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The start screen is gone; its dialogs now show over this one.
		ActivityStart.context = this;
		// Skips the refresh while the left fragment's view has not been created yet.
		if (leftFragment.getView() != null)
			leftFragment.refreshUserInfo();
	}

	@Override
	public void onClick(View view) {
		View panel = view.getId() == R.id.main_left_button ? leftPanel : rightPanel;
		// Read before both panels are hidden. With the left panel open, a left click gives show
		// false and everything closes; a right click gives show true and only the right panel
		// shows.
		boolean show = panel.getVisibility() != View.VISIBLE;
		leftPanel.setVisibility(View.GONE);
		rightPanel.setVisibility(View.GONE);
		panel.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** Shows a fragment in the centre, in place of the one there. */
	public void showFragment(Fragment fragment) {
		leftPanel.setVisibility(View.GONE);
		rightPanel.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
	}

	/** The voice broadcast entry: checks that the speech engine is installed. */
	public void toggleVoice() {
		AppUtils.checkTtsInstalled(this);
	}
}
