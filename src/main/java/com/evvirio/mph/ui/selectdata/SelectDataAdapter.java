/*
 * Feeds a ListView from a raw List of SelectData, reusing row views through a SelectDataViewHolder
 * stored as each row's tag.
 */
package com.evvirio.mph.ui.selectdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter showing each SelectData by its name, in list order.
 */
public class SelectDataAdapter extends BaseAdapter {
	private List items;
	private Context context;

	public SelectDataAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, while getItem and getView still index it directly.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change whenever the list does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectDataViewHolder holder;
		// A new row inflates the platform simple_list_item_1 and caches its text1 view in the
		// holder; a recycled row takes its holder from the tag.
		if (convertView == null) {
			holder = new SelectDataViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
			holder.nameView = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else
			holder = (SelectDataViewHolder) convertView.getTag();
		// Every element must be a SelectData or this cast fails.
		holder.nameView.setText(((SelectData) items.get(position)).getName());
		return convertView;
	}
}
