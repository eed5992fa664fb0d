/*
 * Grid of area names loaded from the arealist string array; tapping a cell opens the pay place
 * detail screen for that area. This view holds the inflater and areas array that PlaceGridAdapter
 * reads, and it acts as the click listener each cell is given, passing the cell's tag on as the
 * "area" extra.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityAdjudicationPayPlaceDetail;

public class GridViewadjudicationPlace extends GridView implements
		OnClickListener {

	PlaceGridAdapter adapter;
	LayoutInflater inflater;
	Context context;
	String[] areas;

	public GridViewadjudicationPlace(Context context) {
		super(context, null);
	}

	/**
	 * Used when inflated from XML; fields are filled before setAdapter because the adapter reads
	 * areas and inflater as soon as cells are requested.
	 */
	public GridViewadjudicationPlace(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);

		adapter = new PlaceGridAdapter(this);
		areas = context.getResources().getStringArray(R.array.arealist);

		setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		String size = (String) v.getTag();
		Intent intent = new Intent(context,
				ActivityAdjudicationPayPlaceDetail.class);
		// The tag is the area string set by PlaceGridAdapter, delivered under the key "area".
		intent.putExtra("area", (String) v.getTag());
		context.startActivity(intent);

	}
}
