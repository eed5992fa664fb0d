/*
 * Menu list whose rows come from the adjudicationlist typed array; each element points to another
 * typed array describing one row. SunListAdapter turns each row array into a view and stores that
 * array as the view's tag. A tap reads index 0 of the tag as an action code and starts the web,
 * place or fine activity for codes 1, 2 or 3.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityAdjudicationFine;
import com.evvirio.mph.component.ActivityAdjudicationPlace;
import com.evvirio.mph.component.ActivityAdjudicationWeb;

public class ListViewAdjudicationSun extends ListView implements
		AdapterView.OnItemClickListener {
	LayoutInflater inflater;
	Context context;
	SunListAdapter adapter;

	TypedArray menuItems;

	public ListViewAdjudicationSun(Context context) {
		// Delegates to the two-argument constructor so every field is set on either path.
		this(context, null);
	}

	public ListViewAdjudicationSun(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		inflater = LayoutInflater.from(context);
		// Kept for the life of the view; the adapter reads its length and per-row resource ids
		// from it.
		menuItems = this.getResources().obtainTypedArray(
				R.array.adjudicationlist);
		adapter = new SunListAdapter(this);

		this.setAdapter(adapter);
		this.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The tag is the row's TypedArray set in SunListAdapter.getView. When index 0 has no value
		// the code is -1, which falls to default and does nothing.
		TypedArray tag = (TypedArray) view.getTag();
		switch (tag.getInt(0, -1)) {
		case 1:
			Intent intent_adju = new Intent(context,
					ActivityAdjudicationWeb.class);
			context.startActivity(intent_adju);
			break;
		case 2:
			Intent intent_adju2 = new Intent(context,
					ActivityAdjudicationPlace.class);
			context.startActivity(intent_adju2);
			break;
		case 3:
			Intent intent_adju3 = new Intent(context,
					ActivityAdjudicationFine.class);
			context.startActivity(intent_adju3);
			break;
		default:
			break;
		}

	}
}
