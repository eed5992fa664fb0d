/*
 * Pairs a bitmap with a text label in two public fields.
 */
package com.evvirio.mph.ui.datastruct;

import android.graphics.Bitmap;

public class BitmapLabel {
	public Bitmap bitmap;
	public String label;
	
	public BitmapLabel(Bitmap _bitmap, String _label){
		this.bitmap = _bitmap;
		this.label = _label;
	}
}
