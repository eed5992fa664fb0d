/*
 * A growable list of form items. The add button inflates a new item from itemResource into
 * contentLayout, and addItems builds items from JSON. Each inflated item is cast to ViewGroup and
 * ItemView, so the layout's root must be both. New items always go in at the top, and the button
 * refuses to add once the count reaches limit or while any current item is invalid;
 * setItemResource must be called first.
 */
package com.evvirio.mph.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.trafficmanager3.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIToolsAddItem extends LinearLayout implements android.view.View.OnClickListener {
	private int limit;
	Button addButton;
	LinearLayout contentLayout;
	/**
	 * Shared by every instance: full width, wrap height.
	 */
	public static LayoutParams itemLayoutParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	int itemResource=-1;
	Context context;
	Resources resources;
	public UIToolsAddItem(Context context) {
		super(context,null);
	}
	public UIToolsAddItem(Context context, AttributeSet attributes) {
		super(context,attributes);
		this.context=context;
		this.resources=context.getResources();
		// No limit unless setLimit is called.
		limit=Integer.MAX_VALUE;
	}
	public void addItems(JSONArray array) {
		int max=array.length();
		// Items are inserted at index 0, so the last JSON object ends up on top: [A, B, C]
		// displays C, B, A. An element that is not a JSON object is skipped after its error is
		// printed.
		for(int i=0;i<max&&i<=limit;i++){
			try {
				JSONObject itemJSONObject=array.getJSONObject(i);
				ViewGroup view=(ViewGroup) LayoutInflater.from(context).inflate(itemResource, null);
				contentLayout.addView(view,0,itemLayoutParams);
				((ItemView) view).setData(itemJSONObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * True when there are no items; otherwise stops at the first item whose isValid fails.
	 */
	public boolean validateItems(){
		if(this.contentLayout.getChildCount()>0){
			for(int i=0;i<this.contentLayout.getChildCount();i++){
				if(!((ItemView)contentLayout.getChildAt(i)).isValid()) {
					return false;
				}
			}	
		}
		return true;
	}
	/**
	 * One entry per item, taken in screen order from the top, so the newest item comes first.
	 */
	public List getItemListHashMap() {
		List list=new ArrayList();
		if(this.contentLayout.getChildCount()>0){
			for(int i=0;i<this.contentLayout.getChildCount();i++){
				list.add(((ItemView)contentLayout.getChildAt(i)).getItemListHashMap());
			}
		}
		return list;
	}
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.ui_tools_add_button:
			if(-1!=itemResource){
				// At the limit, a toast shows the limit between the two message strings, and
				// nothing is added.
				if(contentLayout.getChildCount()>=limit){
					Toast.makeText(context, resources.getString(R.string.toast_error_item_number_1_error)+limit+resources.getString(R.string.toast_error_item_number_2_error), Toast.LENGTH_SHORT).show();
					return ;
				}
				// Any invalid existing item blocks the add, with no message from here.
				if(this.contentLayout.getChildCount()>0){
					for(int i=0;i<this.contentLayout.getChildCount();i++){
						if(!((ItemView)contentLayout.getChildAt(i)).isValid()) {
							return;
						}
					}	
				}
				// A new empty item goes on top; no data is set on it.
				ViewGroup view2=(ViewGroup) LayoutInflater.from(context).inflate(itemResource, null);
				contentLayout.addView(view2,0,itemLayoutParams);
			}
			break;
		}
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addButton=(Button) findViewById(R.id.ui_tools_add_button);
		contentLayout=(LinearLayout) findViewById(R.id.ui_tools_add_content);
		addButton.setOnClickListener(this);
	}
	public void setFunctionDescription(String text){
		addButton.setText(text);
	}
	public void setItemResource(int resourceId){
		itemResource=resourceId;
	}
	public void setLimit(int limit) {
		this.limit=limit;
	}
}
