/*
 * Runs after the intersection container is laid out, so the intersection view can size itself from
 * its now-known width. It then unregisters itself, so it runs only once.
 */
package com.evvirio.mph.component;

import android.view.ViewTreeObserver;

class IntersectionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ActivityRoadStatusAreaIntersection owner;
	private final ViewTreeObserver observer;

	IntersectionLayoutListener(ActivityRoadStatusAreaIntersection owner, ViewTreeObserver viewTreeObserver) {
		this.owner = owner;
		observer = viewTreeObserver;
	}

	@Override
	public void onGlobalLayout() {
		owner.intersectionView.updateLayout(owner.intersectionContainer, owner.intersectionView.getWidth());
		// Removing the listener stops updateLayout from repeating on every later layout pass.
		observer.removeGlobalOnLayoutListener(this);
	}

}
