/*
 * Feeds the home reminder list from R.array.homereminderlistview, whose entries each point to a
 * sub-array. Each sub-array holds a drawable at index 1, a label at index 2, a trailing arrow
 * drawable at index 3 and an integer type at index 4. getView builds a new row each time and asks
 * getBadgeCount for the type's unread count from UserInfoStore. It then tags the row with its
 * sub-array so the list view's click handler can dispatch on the type.
 */
package com.evvirio.mph.ui.home;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.UserInfoStore;

class ReminderListAdapter extends BaseAdapter {

	final UIHomeReminderListView listView;
	TypedArray items;

	public ReminderListAdapter(UIHomeReminderListView listView) {
		super();
		this.listView = listView;
		items = listView.getResources().obtainTypedArray(
				R.array.homereminderlistview);
	}
	
	/**
	 * Maps a row type to a badge count, and three self-defined types aggregate push types. The
	 * manager-service type sums car, driver-licence and illegal-traffic pushes, then subtracts the
	 * illegal-traffic pushes of subtype 5_1, which the illegal-reminder row counts on its own. Any
	 * other type is looked up directly as a push type. Example: 2 car, 1 licence and 4 illegal
	 * pushes, of which 3 are subtype 5_1, give 2 + 1 + 4 - 3 = 4.
	 */
	private int getBadgeCount(int type){
		if(type == listView.context.getResources().getInteger(R.integer.self_define_type_manager_service_bussiness)){
			int count = 0;
			count += UserInfoStore.getInstance(listView.context).countByType(
					listView.context.getResources().getInteger(R.integer.push_type_car_message));
			count += UserInfoStore.getInstance(listView.context).countByType(
					listView.context.getResources().getInteger(R.integer.push_type_driver_licence_message));
			count += UserInfoStore.getInstance(listView.context).countByType(
					listView.context.getResources().getInteger(R.integer.push_type_illegal_traffic));
			count -= UserInfoStore.getInstance(listView.context).countByTypeAndSubType(
					listView.context.getResources().getInteger(R.integer.push_type_illegal_traffic), 
					listView.context.getResources().getInteger(R.integer.push_subtype_5_1));
			return count;
		}else if(type == listView.context.getResources().getInteger(R.integer.self_define_type_illegal_reminder)){
			int count = 0;
			count += UserInfoStore.getInstance(listView.context).countByTypeAndSubType(
					listView.context.getResources().getInteger(R.integer.push_type_illegal_traffic), 
					listView.context.getResources().getInteger(R.integer.push_subtype_5_1));
			return count;
		}else if(type == listView.context.getResources().getInteger(R.integer.self_define_type_move_car_reminder)){
			int count = 0;
			count += UserInfoStore.getInstance(listView.context).countByType(
					listView.context.getResources().getInteger(R.integer.push_type_move_car_help));
			return count;
		}else{
			return UserInfoStore.getInstance(listView.context).countByType(type);
		}
		
	}

	@Override
	public int getCount() {
		return items.length();
	}

	@Override
	public Object getItem(int position) {
		return items.getResourceId(position, 0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int desiredHeaderHeight, desiredFooterHeight;
		desiredHeaderHeight = listView.getHeight();
		desiredFooterHeight = listView.getPaddingTop()
				+ listView.getPaddingBottom()
				+ listView.getDividerHeight() * (getCount() - 1);
		View v = listView.inflater.inflate(R.layout.struct_list_item_1, null);
		ImageView image = (ImageView) v.findViewById(R.id.item_image);
		TextView text = (TextView) v.findViewById(R.id.item_description);
		TextView badge = (TextView) v.findViewById(R.id.reminder_red);
		ImageView selector = (ImageView) v
				.findViewById(R.id.item_image_more);

		final TypedArray struct = listView.getResources().obtainTypedArray(
				items.getResourceId(position, -1));
		image.setImageDrawable(struct.getDrawable(1));
		text.setText(struct.getString(2));
		selector.setImageDrawable(struct.getDrawable(3));

		// A sub-array without a value at index 4 reads type 0, which falls through to
		// countByType(0).
		final int reminderCount = getBadgeCount(struct.getInt(4, 0));

		// A zero count makes the badge INVISIBLE rather than GONE, so the row layout keeps the
		// badge's space.
		if (reminderCount != 0) {
			badge.setVisibility(View.VISIBLE);
			badge.setText(String.valueOf(reminderCount));
		} else {
			badge.setVisibility(View.INVISIBLE);
		}

		// UIHomeReminderListView.onItemClick reads this tag to choose which screen to open.
		v.setTag(struct);

		return v;
	}

}
