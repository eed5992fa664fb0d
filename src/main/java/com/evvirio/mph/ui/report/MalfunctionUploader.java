/*
 * Reuses all DiscloseUploader behaviour and supplies only its own layout, service key and three
 * photo views, so slots 0, 1 and 2 are sent as picture1 to picture3.
 */
package com.evvirio.mph.ui.report;

import android.app.Activity;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;

/**
 * 设施报修 form: the disclose form with three photos (camera request codes 2 to 4), sent to hq as a
 * malfunction report.
 */
public class MalfunctionUploader extends DiscloseUploader {

	public MalfunctionUploader(Activity activity) {
		super(activity, R.layout.report_malfunction, StringLookup.get("ve"), 2,
				new int[] {R.id.report_photo1, R.id.report_photo2, R.id.report_photo3});
	}
}
