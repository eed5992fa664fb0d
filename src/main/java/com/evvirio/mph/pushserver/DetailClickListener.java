/*
 * Click handler for the enlarged detail view: any click asks the adapter's context, cast to
 * ActivityReminder, to hide it.
 */
package com.evvirio.mph.pushserver;

import android.view.View;
import android.view.View.OnClickListener;

import com.evvirio.mph.component.ActivityReminder;

class DetailClickListener  implements OnClickListener{
	final PushAdapter adapter;
	DetailClickListener(PushAdapter pushAdapter){
		adapter = pushAdapter;
	}

	@Override
	public void onClick(View view) {
		((ActivityReminder)adapter.context).hideBigStruct();
		
	}
}
