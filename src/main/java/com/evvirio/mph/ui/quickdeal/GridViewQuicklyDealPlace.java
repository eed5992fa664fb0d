/*
 * Shows the area names from a string-array resource as a grid of cells and opens the place detail
 * activity for the tapped area. Each cell stores its area name as its tag and sends its clicks
 * back to onClick here, which passes that tag on as the "area" extra.
 */
package com.evvirio.mph.ui.quickdeal;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityQuicklyDealPlaceDetail;

public class GridViewQuicklyDealPlace extends GridView implements View.OnClickListener{
	Context context;
	String[] areas;
	LayoutInflater inflater;
	
	PlaceGridAdapter adapter;
	public GridViewQuicklyDealPlace(Context context) {
		super(context, null);
	}
	
	public GridViewQuicklyDealPlace(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		adapter = new PlaceGridAdapter(this);
		// This must run before setAdapter on the next line, because the adapter sizes and fills
		// the grid from this array and from the inflater above.
		areas = context.getResources().getStringArray(R.array.arealist1);
		this.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		Intent m = new Intent(context, ActivityQuicklyDealPlaceDetail.class).putExtra("area", (String) v.getTag());
		context.startActivity(m);
	}
	
	
}
