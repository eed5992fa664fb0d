/*
 * On a list tap, sends a request to set the current intersection to the tapped time option. It
 * then marks the status open when the option's code is "0", and closed for any other code.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.AdapterView;

import com.evvirio.mph.ui.selectdata.SelectData;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;

import app.common.strings.StringLookup;

class IntersectionStatusItemListener implements AdapterView.OnItemClickListener {

	final ActivityAdminIntersectionStatus status;
	
	IntersectionStatusItemListener(ActivityAdminIntersectionStatus status){
		this.status =status;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,View v, int position, long id) {
		 // Read before the null check, so position must index intersectionTimes even when no
		 // status is loaded.
		 SelectData item = (SelectData) status.intersectionTimes.get(position);
	        if (status.status == null) {
	            return;
	        }
	        // The activity's context is cast to both ActivityAdminBasic and RequestCallback, and
	        // the reply is routed to status.handler.
	        RequestHelper.sendRequest((ActivityAdminBasic) status.context, StringLookup.get("rw"), StringLookup.get("qr"), RequestHelper.buildIntersectionParams(status.status.getName(), item.getName(), item.getCode()), (RequestCallback) status.context, status.handler,
	                0, true);
	        // Set right after sending, before any reply arrives, on the same status object the
	        // success handler later returns.
	        if (item.getCode().equals("0")) {
	            status.status.setOpen(Boolean.valueOf(true));
	        } else {
	            status.status.setOpen(Boolean.valueOf(false));
	        }
	}

}
