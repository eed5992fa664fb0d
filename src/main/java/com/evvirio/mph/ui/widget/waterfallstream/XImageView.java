/*
 * Turns on adjustViewBounds, so that with a fixed width and wrap_content height the view keeps the
 * picture's aspect ratio.
 */
package com.evvirio.mph.ui.widget.waterfallstream;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of a waterfall item: an ImageView as high as the width it is given allows.
 */
public class XImageView extends ImageView {
	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdjustViewBounds(true);
	}
}
