/*
 * Handles a tap in the address suggestion list of the route query screen. A negative item id
 * clears the stored query records and empties the list. Any other id returns to the query panel
 * and writes the chosen place's title and coordinates into the start or end fields. It then saves
 * the place to the address history and navigates back.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.LatLonPoint;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.querycircuit.QueryAddressData;

class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {
	final ActivityQueryCircuit owner;
	
	AddressSuggestionClickListener(ActivityQueryCircuit owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A negative id works as the clear command here: the adapter is given null items and
		// redrawn.
		if(id < 0) {
			UserInfoStore.getInstance(owner).clearQueryRecorders();
			owner.addressAdapter.setItems(null);
			owner.addressAdapter.notifyDataSetChanged();
		} else {
			owner.addressLayout.setVisibility(View.GONE);
			owner.queryLayout.setVisibility(View.VISIBLE);
			QueryAddressData addressData = (QueryAddressData) owner.addressAdapter.getItem(position);
			if(addressData != null) {
				owner.selectedPointButton.setText(addressData.getTitle());
				// This is a reference comparison. selectedPointButton is the same object as
				// startPointButton only when the start field was the one opened; any other button
				// fills the end fields.
				if(owner.selectedPointButton == owner.startPointButton) {
					if(owner.startLatLonPoint == null) owner.startLatLonPoint = new LatLonPoint(addressData.getLongitude(), addressData.getLatitude());
					owner.startLatLonPoint.setLatitude(addressData.getLongitude());
					owner.startLatLonPoint.setLongitude(addressData.getLatitude());
					owner.recorderData.setStartLongitude(addressData.getLongitude());
					owner.recorderData.setStartLatitude(addressData.getLatitude());
					owner.recorderData.setStartName(addressData.getTitle());
				} else {
					if(owner.endLatLonPoint == null) owner.endLatLonPoint = new LatLonPoint(addressData.getLongitude(), addressData.getLatitude());
					owner.endLatLonPoint.setLatitude(addressData.getLongitude());
					owner.endLatLonPoint.setLongitude(addressData.getLatitude());
					owner.recorderData.setEndLongitude(addressData.getLongitude());
					owner.recorderData.setEndLatitude(addressData.getLatitude());
					owner.recorderData.setEndName(addressData.getTitle());
				}
				// Only a non-null item is saved to history, but goBack below runs either way.
				UserInfoStore.getInstance(owner).insertQueryAddress(addressData);
			}
			owner.goBack();
		}
	}

}
