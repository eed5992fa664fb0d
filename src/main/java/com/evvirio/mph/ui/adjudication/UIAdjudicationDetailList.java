/*
 * Builds one StructAdjudicationDetailListItem per area from a fixed list of sixteen names. Each
 * item is an expandable header whose entries load on tap. Population runs once at the end of
 * inflation, after the list child is found.
 */
package com.evvirio.mph.ui.adjudication;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

import java.util.ArrayList;
import java.util.List;

public class UIAdjudicationDetailList extends RelativeLayout {

	LinearLayout detailsList;
	RelativeLayout.LayoutParams layoutParams;

	Context context;

	public UIAdjudicationDetailList(Context context) {
		super(context, null);
		this.context = context;

	}

	public UIAdjudicationDetailList(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);


	}

	/**
	 * The order of this list sets the order of headers on screen. Each name is inflated into an
	 * item, given its text and then bound, in that order, because bindView reads the stored text.
	 */
	public void populateAreas() {

		List<String> listItems = new ArrayList<String>();
		listItems.add("南开区");
		listItems.add("和平区");
		listItems.add("河西区");
		listItems.add("河东区");
		listItems.add("河北区");
		listItems.add("红桥区");
		listItems.add("滨海新区");
		listItems.add("西青区");
		listItems.add("东丽区");
		listItems.add("北辰区");
		listItems.add("津南区");
		listItems.add("武清区");
		listItems.add("宝坻区");
		listItems.add("静海县");
		listItems.add("宁河县");
		listItems.add("蓟县");

		// Cleared first, so a repeat call replaces the sixteen headers rather than adding sixteen
		// more.
		this.detailsList.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		StructAdjudicationDetailListItem adjDetail;
		for (int i = 0; i < listItems.size(); i++) {
			// The root of adjudication_list_result_struct must be a
			// StructAdjudicationDetailListItem, and its onFinishInflate has run by the time
			// inflate returns.
			adjDetail = (StructAdjudicationDetailListItem) inflater.inflate(
					R.layout.adjudication_list_result_struct, null);


			adjDetail.setAreaText(listItems.get(i));
			adjDetail.bindView();

			this.detailsList.addView(adjDetail);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.detailsList = (LinearLayout) this
				.findViewById(R.id.adjudication_details_list);

		// Needs detailsList from the lookup above, since populateAreas fills it.
		this.populateAreas();
	}

}
