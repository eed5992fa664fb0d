/*
 * One-shot layout listener that draws the controller's stored bitmap into its ZoomImageView at the
 * view's measured width, then unregisters itself. refreshView registers it only when imageData is
 * non-null, and onGlobalLayout relies on that.
 */
package com.evvirio.mph.ui.roadstatus;

import android.view.ViewTreeObserver;

class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HighWayImageController controller;

    private final ViewTreeObserver observer;

    ImageLayoutListener(HighWayImageController zoomimagecontentcontroller,
                        ViewTreeObserver viewtreeobserver) {
        super();
        controller = zoomimagecontentcontroller;
        observer = viewtreeobserver;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        controller.zoomImage.showBitmap(controller.imageData.bitmap,
                controller.zoomImage.getWidth());
        observer.removeGlobalOnLayoutListener(this);
    }
}
