/*
 * Subclass that only fixes the slot, and so the camera request code, to 1.
 */
package com.evvirio.mph.ui.register;

/**
 * Takes the company photo of slot 1 (see FirstPhotoClickListener).
 */
class SecondPhotoClickListener extends FirstPhotoClickListener {
	SecondPhotoClickListener(StructRegisterCompanyPart part) {
		super(part, 1);
	}
}
