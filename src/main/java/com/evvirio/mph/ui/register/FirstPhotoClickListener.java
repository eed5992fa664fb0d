/*
 * Each instance is bound to one StructRegisterCompanyPart and to a slot fixed at construction; a
 * click launches the camera and does nothing else.
 */
package com.evvirio.mph.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Takes a company photo with the camera; the picture comes back to the activity's
 * onActivityResult with the slot it fills (0 here, 1 and 2 in the Second/Third listeners) as
 * request code.
 */
class FirstPhotoClickListener implements View.OnClickListener {
	final StructRegisterCompanyPart part;
	final int slot;

	FirstPhotoClickListener(StructRegisterCompanyPart part) {
		// The one-argument constructor fixes the slot to 0.
		this(part, 0);
	}

	FirstPhotoClickListener(StructRegisterCompanyPart part, int slot) {
		this.part = part;
		this.slot = slot;
	}

	/**
	 * part.context must be an Activity or the cast fails; no EXTRA_OUTPUT is set, so the camera
	 * returns only a small bitmap in the result's data extra.
	 */
	@Override
	public void onClick(View view) {
		((Activity) part.context).startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), slot);
	}
}
