/*
 * Plain holder of a road's contact text, note and two bitmaps.
 */
package com.evvirio.mph.ui.datastruct;

import android.graphics.Bitmap;

public class RoadDetail {
	public String name;
	public String address;
	public String phone;
	public Bitmap map;
	public Bitmap photo;
	public String note;
}
