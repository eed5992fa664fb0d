/*
 * One-shot layout listener that shows a bitmap in the dialog's ZoomImageView once the dialog has
 * been laid out. Waiting for layout means the view's measured width is known when the bitmap is
 * scaled to it, and after one call the listener unregisters itself from the observer it was given.
 */
package com.evvirio.mph.ui.roadstatus;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.widget.ZoomImageView;

class BitmapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RoadStatusDialogBuilder controller;
    private final Bitmap bitmap;
    private final ViewTreeObserver observer;

    BitmapLayoutListener(RoadStatusDialogBuilder controllerbase, Bitmap bitmap,
                         ViewTreeObserver listerner) {
        super();
        controller = controllerbase;
        this.bitmap = bitmap;
        this.observer = listerner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        ZoomImageView image = ((ZoomImageView) controller.dialogView
                .findViewById(R.id.normal_bitmap));
        image.showBitmap(bitmap, ((ImageView) controller.dialogView
                .findViewById(R.id.normal_bitmap)).getWidth());
        // Removing itself stops later layout passes from calling showBitmap again. The deprecated
        // method name is why the warning is suppressed.
        observer.removeGlobalOnLayoutListener(this);
    }
}
