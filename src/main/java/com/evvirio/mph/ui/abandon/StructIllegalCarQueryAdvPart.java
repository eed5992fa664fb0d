/*
 * Displays one vehicle from a JSON object: plate number, engine number, and a car type mapped from
 * a code to its description through two parallel string arrays. setUserContent keeps the source
 * object and fills the views. It needs onFinishInflate to have run first, so that the views exist.
 * The query button registers this view as its click listener, and queryHandler is built in the
 * two-argument constructor.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;

import org.json.JSONException;
import org.json.JSONObject;

public class StructIllegalCarQueryAdvPart extends RelativeLayout implements
		View.OnClickListener {

	Context context;

	Resources resources;
	IllegalCarQueryHandler queryHandler;

	JSONObject userContent;
	
	TextView  plateNumberView;
	TextView  carTypeView;
	TextView  engineNumberView;
	
	EditText verifyCodeInput;
	Button queryButton;
	
	
	public StructIllegalCarQueryAdvPart(Context c) {
		super(c, null);
	}

	/**
	 * Only this constructor sets context, resources and queryHandler; the one-argument form leaves
	 * them null.
	 */
	public StructIllegalCarQueryAdvPart(Context c, AttributeSet aSet) {
		super(c, aSet);
		context = c; 
		resources = context.getResources(); 
		queryHandler = new IllegalCarQueryHandler(this);
	}

	@Override
	public void onClick(View buttonView) {
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		plateNumberView = (TextView) findViewById(R.id.query_plate_number);
		carTypeView = (TextView) findViewById(R.id.query_car_type);
		engineNumberView = (TextView) findViewById(R.id.query_engine_number);
		verifyCodeInput = (EditText) findViewById(R.id.query_verify_code);

		queryButton = (Button) findViewById(R.id.illegal_adv_query_button);

		queryButton.setOnClickListener(this);
	}

	public void setUserContent(JSONObject source) {
		this.userContent = source; 
		try {
			plateNumberView.setText(source.getString("platenum"));
			 
			String carType = source.getString("cartype"); 
			
			Resources res = context.getResources();
			// cartypenumber and cartypedescription are read as parallel arrays, so both must keep
			// the same order and length for index i to match.
			String[] typeNumbers = res.getStringArray(R.array.cartypenumber); 
			int selectedIndex = -1; 
			for(int i =0 ; i < typeNumbers.length; i++){
				if(carType.equals(typeNumbers[i])){
					selectedIndex  = i;
					break;
				}
			} 
			
			// Example: if "cartype" equals the third entry of cartypenumber, selectedIndex is 2
			// and the third description is shown. An unknown code leaves selectedIndex at -1, and
			// the raw code is shown instead.
			carTypeView.setText(selectedIndex >= 0 ? res.getStringArray(R.array.cartypedescription)[selectedIndex] : carType);
			
			
			engineNumberView.setText(source.getString("enginenum"));
		} catch (JSONException e) { 
			e.printStackTrace();
		}
	}
}
