/*
 * Click listener that passes each click to a ViewClickCallback, so this one listener class can
 * route clicks to different actions.
 */
package com.evvirio.mph.component;

import android.view.View;

class AdminClickListener implements View.OnClickListener {

  final ActivityAdminBasic adminBasic;
  
  private final ViewClickCallback callback;
  
  AdminClickListener(ActivityAdminBasic basic,ViewClickCallback callback){
	  this.adminBasic = basic;
	  this.callback = callback;
  }
	
	@Override
	public void onClick(View v) {
		callback.onViewClicked(v);
	}

}
