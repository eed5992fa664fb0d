/*
 * Passes page selections from a ScrollLayout to PageControlView.updateDots so the dots follow the
 * page.
 */
package com.evvirio.traffic.view;

class PageControlAdapter implements PageSelectListener{
	final PageControlView pageControl;
	PageControlAdapter(PageControlView pageControl){
		this.pageControl = pageControl;
	}
	@Override
	public void onPageSelected(int index) {
		pageControl.updateDots(index);
	}
}
