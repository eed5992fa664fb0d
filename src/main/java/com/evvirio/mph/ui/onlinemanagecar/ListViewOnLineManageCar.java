/*
 * Menu list built from the online_manage_car array resource, where each entry names a nested
 * array. MenuAdapter inflates one row per entry and stores that nested array as the row's tag; a
 * tap reads entry 0 of the tag as an action code and starts the matching activity.
 */
package com.evvirio.mph.ui.onlinemanagecar;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityLawsAndRegulations;
import com.evvirio.mph.component.ActivitySelectNumExplain;
import com.evvirio.mph.component.ActivityServiceGuide;
import com.evvirio.mph.component.ActivityUpdateCarInformation;

public class ListViewOnLineManageCar extends ListView implements AdapterView.OnItemClickListener{
	Context context;
	LayoutInflater inflater;
	MenuAdapter adapter;
	TypedArray menuItems;

	public ListViewOnLineManageCar(Context context){
		this(context, null);
	}
	
	public ListViewOnLineManageCar(Context context, AttributeSet attrs)
	{
		super(context, attrs) ;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);

		// init menuItems
		menuItems = getResources().obtainTypedArray(R.array.online_manage_car);
		
		adapter = new MenuAdapter(this);
		

		setAdapter(adapter);
		setOnItemClickListener(this);
	}
	/** 
	 * Callback when an item on list clicked.
	 **/
	@Override
	public void onItemClick(AdapterView parent, View child, int position, long id)
	{
		// The tag is the nested TypedArray that MenuAdapter.getView stores on each row, recycled
		// rows included.
		TypedArray a = (TypedArray) (child.getTag());
		// Codes 1 to 4 open the four activities below in order; a missing entry yields -1 and any
		// other value starts nothing. For example, an item whose entry 0 is 3 opens
		// ActivityLawsAndRegulations.
		switch(a.getInt(0, -1)){
			case 1:{
				Intent intent = new Intent(context, ActivitySelectNumExplain.class);
				context.startActivity(intent);
				break;
			}
			case 2:{
				Intent intent = new Intent(context, ActivityUpdateCarInformation.class);
				context.startActivity(intent);
				break;
			}
			case 3:{
				Intent intent = new Intent(context, ActivityLawsAndRegulations.class);
				context.startActivity(intent);
				break;
			}
			case 4:{
				Intent intent = new Intent(context, ActivityServiceGuide.class);
				context.startActivity(intent);
				break;
			}
		}
	}
}
