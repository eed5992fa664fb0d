/*
 * Opens the detail screen for a tapped construct prompt, passing the prompt's url to it as the
 * "url" extra of the Intent.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.view.View;

import com.evvirio.mph.ui.datastruct.ConstructPrompt;
import com.evvirio.mph.ui.widget.waterfallstream.ItemClickListener;
import com.evvirio.mph.ui.widget.waterfallstream.PLA_AdapterView;

class ConstructPromptItemClickListener implements ItemClickListener {

	final ActivityRoadStatusConstructPromptOld oldActivity;

	ConstructPromptItemClickListener(ActivityRoadStatusConstructPromptOld activityroadstatusconstructpromptold) {
		oldActivity = activityroadstatusconstructpromptold;
	}

	@Override
	public void onItemClick(PLA_AdapterView pla_adapterview, View view, int i, long l) {
		// The adapter index is one less than the clicked position, so position 1 maps to adapter
		// item 0.
		ConstructPrompt constructprompt = (ConstructPrompt) oldActivity.adapter.getItem(i - 1);
		Intent intent = new Intent(oldActivity.context, ActivityRoadStatusConstructPromptDetail.class);
		intent.putExtra("url", constructprompt.url);
		oldActivity.startActivity(intent);
	}

}
