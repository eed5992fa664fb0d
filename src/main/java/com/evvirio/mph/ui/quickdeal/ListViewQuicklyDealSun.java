/*
 * Lists the entries of a typed-array resource through SunListAdapter and reacts when one is
 * tapped. Each entry refers to a nested typed array, which the adapter attaches to the row as its
 * tag. onItemClick reads that array's first integer as a target code, and only code 2 opens the
 * place list activity.
 */
package com.evvirio.mph.ui.quickdeal;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityQuicklyDealPlace;

public class ListViewQuicklyDealSun extends ListView implements
		AdapterView.OnItemClickListener {
	Context context;

	SunListAdapter adapter;

	TypedArray icons;

	LayoutInflater inflater;

	public ListViewQuicklyDealSun(Context context) {
		this(context, null);
	}

	public ListViewQuicklyDealSun(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// This is read before the adapter is created and attached, because the adapter takes its
		// count and its rows from this array.
		icons = getResources().obtainTypedArray(R.array.quicklydeallist);
		adapter = new SunListAdapter(this);
		this.setAdapter(adapter);
		this.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TypedArray detailedInformation = (TypedArray) view.getTag();
		// Index 0 of the row's nested array holds the target code. A missing value gives -1,
		// which, like every code other than 2, does nothing.
		int target = detailedInformation.getInt(0, -1);
		switch (target) {
		case 2: {
			Intent aintent = new Intent(context,
					ActivityQuicklyDealPlace.class);
			context.startActivity(aintent);
		}
			break;
		}
	}

}
