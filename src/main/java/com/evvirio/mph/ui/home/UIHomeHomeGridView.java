/*
 * Home-screen grid that owns its own adapter and also serves as the click handler for grid cells.
 * A click reads an integer type code from the clicked view's tag. It compares that code with a
 * series of integer resources and starts the activity paired with each match. refreshAdapter
 * redraws the cells, but only while the user is logged in.
 */
package com.evvirio.mph.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.component.ActivityAdjudicationSun;
import com.evvirio.mph.component.ActivityCurrentNews;
import com.evvirio.mph.component.ActivityHomeAwardQuiz;
import com.evvirio.mph.component.ActivityHomeKnowAll;
import com.evvirio.mph.component.ActivityIllegalTrafficQuery;
import com.evvirio.mph.component.ActivityMoveCar;
import com.evvirio.mph.component.ActivityMyLicence;
import com.evvirio.mph.component.ActivityNavi;
import com.evvirio.mph.component.ActivityOnLineManageCar;
import com.evvirio.mph.component.ActivityQueryCircuit;
import com.evvirio.mph.component.ActivityRestrict;
import com.evvirio.mph.component.ActivityRoadStatus;
import com.evvirio.mph.component.ActivityRoadStatusCityRoad;

public class UIHomeHomeGridView extends GridView implements View.OnClickListener {
	Context context;
	LayoutInflater inflater;
	HomeGridAdapter adapter;

	public UIHomeHomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// The adapter is handed this view at construction. The attribute constructor is the one
		// that builds it, which is the path layout inflation uses.
		adapter = new HomeGridAdapter(this);
		setAdapter(adapter);
	}

	public UIHomeHomeGridView(Context context) {
		super(context, null);
	}

	/**
	 * While logged out the notify is skipped, so the cells keep whatever they last drew.
	 */
	public void refreshAdapter() {
		if(MyApplication.isLoggedIn()){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// The tag of every clicked view must be a TypedArray, or this cast throws. Index 0 holds
		// the type code, and it reads as -1 when that entry is absent.
		TypedArray ta = (TypedArray) v.getTag();
		int type = ta.getInt(0, -1);
		// These are separate ifs, not else-if. Every resource integer equal to type starts its own
		// activity, and a type matching none starts nothing.
		if (type == getResources().getInteger(R.integer.home_my_licence)) {
			//我的证件
			context.startActivity(new Intent(context, ActivityMyLicence.class));

		}
		if (type == getResources().getInteger(R.integer.home_trac_illegal)) {
			// 交通违法
			context.startActivity(new Intent(context, ActivityIllegalTrafficQuery.class));

		}

		if (type == getResources().getInteger(R.integer.home_pay)) {
			// 缴纳罚款
			context.startActivity(new Intent(context, ActivityAdjudicationSun.class));
		}
		if(type==getResources().getInteger(R.integer.home_move_car_help)){
            //挪车求助
			
			context.startActivity(new Intent(context, ActivityMoveCar.class));
		}
		if(type==getResources().getInteger(R.integer.home_query_road_surface)){
			//路况查询
			
			context.startActivity(new Intent(context, ActivityRoadStatus.class));
		}
		if(type==getResources().getInteger(R.integer.home_restrict_number)){
			//限行
			
			context.startActivity(new Intent(context, ActivityRestrict.class));
		}
		// Online vehicle-management screen.
		if(type==getResources().getInteger(R.integer.home_online_manage_car)){
			context.startActivity(new Intent(context, ActivityOnLineManageCar.class));
		}
		if(type==getResources().getInteger(R.integer.home_current_news)){
			//时事
			
			context.startActivity(new Intent(context, ActivityCurrentNews.class));
		}
		if(type==getResources().getInteger(R.integer.home_road_real_status)){
			//市内路况实时页
			
			context.startActivity(new Intent(context, ActivityRoadStatusCityRoad.class));
		}
		if(type==getResources().getInteger(R.integer.home_query_circuit)){
			//行车查询
			
			context.startActivity(new Intent(context, ActivityQueryCircuit.class));
		}
		// Only the navigation intent carries FLAG_ACTIVITY_NEW_TASK, which Android requires when
		// the starting context is not an Activity.
		if(type==getResources().getInteger(R.integer.home_query_navi)){
			//导航
			
			context.startActivity(new Intent(context, ActivityNavi.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		if (type == getResources().getInteger(R.integer.home_award_quiz)) {
			//悬赏答题
			
			context.startActivity(new Intent(context,ActivityHomeAwardQuiz.class));
		}
		if (type == getResources().getInteger(R.integer.home_konw_all)) {
			//知识百科
			
			context.startActivity(new Intent(context,ActivityHomeKnowAll.class));
		}

	}

	
}
