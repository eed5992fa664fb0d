/*
 * Click callback that finishes the intersection-status activity; as a ViewClickCallback, it can be
 * wrapped by a forwarding listener such as AdminClickListener.
 */
package com.evvirio.mph.component;

import android.view.View;

class IntersectionStatusCloseListener implements ViewClickCallback {

	final ActivityAdminIntersectionStatus status;

	IntersectionStatusCloseListener(ActivityAdminIntersectionStatus activityAdminIntersectionStatus) {
		this.status =activityAdminIntersectionStatus;
	}

	@Override
	public void onViewClicked(View view) {
		status.finish();
	}

}
