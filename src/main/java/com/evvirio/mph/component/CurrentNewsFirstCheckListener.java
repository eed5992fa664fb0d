/*
 * Once its button becomes checked, it replaces the first child of the news activity's content
 * frame with the disclosure uploader's view; unchecking does nothing.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

class CurrentNewsFirstCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ActivityCurrentNews news;

	CurrentNewsFirstCheckListener(ActivityCurrentNews news) {
		this.news = news;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			news.contentFrame.removeViewAt(0);
			news.contentFrame.addView(news.discloseUploader.getView());
		}
	}
}
