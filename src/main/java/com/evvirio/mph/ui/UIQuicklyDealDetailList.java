/*
 * Relative layout that, once inflated, fills its inner LinearLayout with one inflated list row per
 * district name. For each row it sets the area text and calls the row's bind method.
 */
package com.evvirio.mph.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.quickdeal.StructQuicklyDealDetailListItem;

import java.util.ArrayList;
import java.util.List;

public class UIQuicklyDealDetailList extends RelativeLayout {

	Context context;
	RelativeLayout.LayoutParams layoutParams;
	LinearLayout detailList;

	public UIQuicklyDealDetailList(Context context) {
		super(context, null);
		this.context = context;
	}

	public UIQuicklyDealDetailList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	/**
	 * Clears the list first, so calling this again rebuilds the eleven rows instead of appending
	 * duplicates.
	 */
	public void fillList() {
		List<String> areaNameList = new ArrayList<String>();
		areaNameList.add("南开区");
		areaNameList.add("和平区");
		areaNameList.add("河西区");
		areaNameList.add("河东区");
		areaNameList.add("河北区");
		areaNameList.add("红桥区");
		areaNameList.add("滨海新区");
		areaNameList.add("西青区");
		areaNameList.add("东丽区");
		areaNameList.add("北辰区");
		areaNameList.add("津南区");

		detailList.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < areaNameList.size(); i++) {
			// Inflating with a null parent drops the row layout's root layout params, so addView
			// gives the row the LinearLayout defaults.
			StructQuicklyDealDetailListItem childView = (StructQuicklyDealDetailListItem) inflater
					.inflate(
							R.layout.quickly_deal_list_result_struct,
							null);
			childView.setAreaText(areaNameList.get(i));
			childView.bind();
			detailList.addView(childView);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// detailList must be assigned before fillList, which uses it straight away.
		detailList = (LinearLayout) findViewById(R.id.adjudication_details_list);
		fillList();
	}

}
