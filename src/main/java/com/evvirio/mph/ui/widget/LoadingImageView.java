/*
 * Starts the ImageView's drawable as a frame animation as soon as the view is inflated from XML.
 * The drawable must be an AnimationDrawable or absent, otherwise the cast throws.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {
    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startFrameAnimation();
    }

    private void startFrameAnimation() {
        AnimationDrawable animation = (AnimationDrawable) getDrawable();
        if (animation != null)
            animation.start();
    }
}
