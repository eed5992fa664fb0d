/*
 * A list of query entries backed by TrafficIllegalQueryAdapter; tapping an entry opens either the
 * car or the driver violation query. The adapter is given this list when it is created, and
 * refreshData only tells it to redraw. Each clicked row's tag has to be a TypedArray whose first
 * integer identifies the entry. That integer is compared with two integer resources to pick the
 * activity to start.
 */
package com.evvirio.mph.ui.illegalquery;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityIllegalCarQuery;
import com.evvirio.mph.component.ActivityIllegalDriverQueryDetail;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UIIllegalTrafficQuery extends ListView implements
		AdapterView.OnItemClickListener {

	Context context;
	LayoutInflater inflater;
	TrafficIllegalQueryAdapter adapter;

	public UIIllegalTrafficQuery(Context context) {
		// Delegates to the two-argument constructor, so the context, adapter and click listener
		// are set up either way.
		this(context, null);
	}

	public UIIllegalTrafficQuery(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		inflater = LayoutInflater.from(context);
		adapter = new TrafficIllegalQueryAdapter(this);
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public void refreshData() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		int iconID = 0;

		switch (0) {
		case 1:

			Bitmap newBm = null;
			ByteArrayOutputStream os = null;
			if (null != newBm) {
				try {
					os = new ByteArrayOutputStream();
					newBm.compress(Bitmap.CompressFormat.JPEG, 100, os);

					os.flush();
					os.close();

					String imageStr = Base64.encodeToString(os.toByteArray(),
							Base64.DEFAULT);

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (null != os) {
						try {
							os.flush();
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}

			break;

		default:
			// Reads integer 0 of the row's TypedArray tag, or -1 when it is absent; a tag of any
			// other type throws ClassCastException.
			iconID = ((TypedArray) view.getTag()).getInt(0, -1);
			break;

		}

		// The two checks are independent, so an id matching neither resource does nothing.
		if (iconID == getResources().getInteger(
				R.integer.activity_traffic_car_illegal_query)) {
			// Both activities get an extra under the key returned by StringLookup.get("w"): 1 for
			// the car query here, 2 for the driver query below.
			context.startActivity(new Intent(context,
					ActivityIllegalCarQuery.class).putExtra(
					StringLookup.get("w"), 1));
		}

		if (iconID == getResources().getInteger(
				R.integer.activity_traffic_driver_illegal_query)) {
			// The driver query starts only when the stored driver licence number is not the empty
			// string; otherwise a toast asks the user to add one.
			if (!"".equals(MyApplication.userInfo.getDriverLicenceNumber())) {
				context.startActivity(new Intent(context,
						ActivityIllegalDriverQueryDetail.class).putExtra(
						StringLookup.get("w"), 2));
			} else {
				Toast.makeText(context, "请添加驾驶证信息后查询！", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
