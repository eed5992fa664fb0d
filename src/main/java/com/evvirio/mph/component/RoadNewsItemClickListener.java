/*
 * Shows a tapped road news report in an announcement dialog, with its text and Base64 picture.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.AdapterView;

import com.evvirio.dialog.AnnounceDialogBuilder;
import com.evvirio.mph.ui.datastruct.ReportData;

class RoadNewsItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityRoadNews owner;
	
	RoadNewsItemClickListener(ActivityRoadNews owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is used directly as the adapter index.
		ReportData data = (ReportData) owner.newsAdapter.getItem(position);
		AnnounceDialogBuilder builder = new AnnounceDialogBuilder(owner.context);
		builder.setContent(data.content);
		builder.setImageBase64(data.picture);
		builder.build().show();
	}

}
