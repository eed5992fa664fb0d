/*
 * Subclass that only fixes the slot, and so the camera request code, to 2.
 */
package com.evvirio.mph.ui.register;

/**
 * Takes the company photo of slot 2 (see FirstPhotoClickListener).
 */
class ThirdPhotoClickListener extends FirstPhotoClickListener {
	ThirdPhotoClickListener(StructRegisterCompanyPart part) {
		super(part, 2);
	}
}
