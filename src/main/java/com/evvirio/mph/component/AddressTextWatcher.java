/*
 * Calls searchPoi on its owner after every edit, so each typed or deleted character starts a new
 * search.
 */
package com.evvirio.mph.component;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches places for the address text as it is typed; the search button runs it again.
 */
class AddressTextWatcher implements TextWatcher {
	final ActivityQueryCircuit owner;

	AddressTextWatcher(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the after-change hook acts, and s isn't passed on, so searchPoi works from the
		// owner's state.
		owner.searchPoi();
	}
}
