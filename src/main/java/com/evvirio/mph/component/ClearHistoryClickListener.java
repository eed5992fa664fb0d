/*
 * Clears the saved address history. It empties the suggestion list, hides the clear button and
 * removes the stored query addresses.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.appglobal.UserInfoStore;

class ClearHistoryClickListener implements View.OnClickListener {
	final ActivityQueryCircuit owner;
	
	ClearHistoryClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.addressAdapter.setItems(null);
		owner.addressAdapter.notifyDataSetChanged();
		owner.clearAddressButton.setVisibility(View.GONE);
		UserInfoStore.getInstance(owner).clearQueryAddresses();
	}

}
