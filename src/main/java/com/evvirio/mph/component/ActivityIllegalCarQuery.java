/*
 * Shows a violation query form in a UIIllegalCarQuery layout, built only after a successful login
 * check. onCreate reads a session type from the Intent into the shared MyApplication.sessionType.
 * That value picks the title: the car title for 1 and the person title for anything else. Last,
 * onCreate calls the base class's sendRequest with 22.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.illegalquery.UIIllegalCarQuery;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActivityIllegalCarQuery extends ActivityBasic2 {

	@Override
	public void initContentView() {
		this.ensureLoggedIn();
		if (MyApplication.isLoggedIn()) { 
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The layout is added through the base class's inflateContentView, and the returned
			// view is cast to UIIllegalCarQuery.
			UIIllegalCarQuery homeContentLayout =(UIIllegalCarQuery)this.inflateContentView(LayoutInflater.from(this), layoutParams, R.layout.activity_illegal_car_query, 1);
	
		}
	}
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// never runs: the switch value is always 0
		switch (0) {
		case 1: {
			ByteArrayOutputStream stream = null;
			try {
				if (0 != 0) {
					stream = new ByteArrayOutputStream();
					((Bitmap) null).compress(Bitmap.CompressFormat.JPEG, 100, stream);
					stream.flush();
					stream.close();
					Base64.encodeToString(stream.toByteArray(), 0);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.flush();
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		}
		default:
			break;
		}
		
		// This car title can be replaced just below, once sessionType is known.
		actionBar.setTitle(getResources().getString(R.string.carillegalquerysun));
		
		// sessionType is static and shared, so later screens see what this one stores. A missing
		// extra gives -1, which selects the person title.
		MyApplication.sessionType = getIntent().getIntExtra(StringLookup.get("w"), -1);
		if (MyApplication.sessionType == 1){
			actionBar.setTitle(getResources().getString(R.string.carillegalquerysun));
		}else{
			actionBar.setTitle(getResources().getString(R.string.personillegalquerysun));
		}
		// Called only after the title and sessionType are set.
		sendRequest(22);
	}

}
