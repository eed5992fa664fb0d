/*
 * Reads the version parcel and a type from the intent, then sets up the buttons for that type.
 * Type 1 shows the progress area and cancel and hides download. Type 2 shows open and download.
 * Type 3 shows only download, which is bound to resume. Open and install share one listener class.
 * A receiver for the download-progress action is registered in onCreate and removed in onDestroy.
 */
package com.evvirio.mph.component;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.VersionInformation;

/**
 * The update download of a new version ("VersionInformation" extra). "type" is DownLoadService's
 * mode: 1 downloading, 2 downloaded, 3 stopped part way; DownloadProgressReceiver follows the
 * download from there.
 */
public class ActivitySofewareVersionInformation extends ActivityBasic2 {
	VersionInformation versionInfo;
	Button openButton;
	LinearLayout progressLayout;
	Button downloadButton;
	Button cancelButton;
	Button installButton;
	TextView progressLabel;
	ProgressBar progressBar;
	private View rootLayout;
	private DownloadProgressReceiver receiver;

	@Override
	public void initContentView() {
		rootLayout = LayoutInflater.from(this).inflate(R.layout.activity_sofeware_version_information, null);
		addContentView(rootLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		versionInfo = (VersionInformation) getIntent().getParcelableExtra("VersionInformation");
		// A missing type defaults to 1, so the screen opens in the downloading state.
		int type = getIntent().getIntExtra("type", 1);
		openButton = (Button) rootLayout.findViewById(R.id.version_open);
		progressLayout = (LinearLayout) rootLayout.findViewById(R.id.version_progress_layout);
		downloadButton = (Button) rootLayout.findViewById(R.id.version_download);
		cancelButton = (Button) rootLayout.findViewById(R.id.version_cancel);
		installButton = (Button) rootLayout.findViewById(R.id.version_install);
		progressLabel = (TextView) rootLayout.findViewById(R.id.version_progress_label);
		progressBar = (ProgressBar) rootLayout.findViewById(R.id.version_progress_bar);
		// versionInfo is null when the extra is absent. The title and name are then left
		// unchanged, but every listener is still wired.
		if (versionInfo != null) {
			actionBar.setTitle(versionInfo.getVersionName());
			((TextView) rootLayout.findViewById(R.id.version_name)).setText(versionInfo.getVersionName());
		}
		openButton.setOnClickListener(new VersionFileOpenListener(this));
		installButton.setOnClickListener(new VersionFileOpenListener(this));
		cancelButton.setOnClickListener(new DownloadCancelListener(this));
		// Part way: go on from the bytes on disk; otherwise download the whole file again.
		downloadButton.setOnClickListener(type == 3 ? new DownloadResumeListener(this) : new DownloadStartListener(this));
		// Example: type 2 hides progress and cancel and shows open and download. Type 3 shows only
		// download. Any other value, such as 4, shows only download but binds the start listener.
		progressLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		cancelButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		openButton.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
		downloadButton.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
		receiver = new DownloadProgressReceiver(this);
		// The action string comes from resources. The receiver is registered last, once every view
		// field it can reach is set.
		registerReceiver(receiver, new IntentFilter(getString(R.string.action_download_progress)));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
