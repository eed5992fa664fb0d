/*
 * Opens a tapped waterfall news item in an announcement dialog, showing its text and Base64
 * picture.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.dialog.AnnounceDialogBuilder;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.mph.ui.widget.waterfallstream.ItemClickListener;
import com.evvirio.mph.ui.widget.waterfallstream.PLA_AdapterView;

class WaterfallItemClickListener implements ItemClickListener {
	final ActivityRoadNewsRequestOld owner;
	
	WaterfallItemClickListener(ActivityRoadNewsRequestOld owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position, long id) {
		// The view position is one ahead of the adapter index, so position 1 reads item 0.
		ReportData data = (ReportData) owner.newsAdapter.getItem(position - 1);
		AnnounceDialogBuilder builder = new AnnounceDialogBuilder(owner.context);
		builder.setContent(data.content);
		builder.setImageBase64(data.picture);
		builder.build().show();
	}

}
