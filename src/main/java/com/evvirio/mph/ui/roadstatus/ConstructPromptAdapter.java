/*
 * Binds a list of ReportData to single-text rows that show each report's content. setItems must
 * run before getCount, which reads the list directly. A row's TextView is cached in a
 * ConstructPromptViewHolder stored as its tag, so recycled rows are rebound without a lookup.
 */
package com.evvirio.mph.ui.roadstatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.ReportData;

import java.util.List;

public class ConstructPromptAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public ConstructPromptAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConstructPromptViewHolder holder = null;
		// Only a fresh row is inflated. A recycled convertView already holds its
		// ConstructPromptViewHolder as its tag.
		if (convertView == null) {
			holder = new ConstructPromptViewHolder(this);
			convertView = LayoutInflater.from(context.getApplicationContext()).inflate(
					R.layout.struct_road_status_construct_prompt_item, null);
			holder.description = (TextView) convertView
					.findViewById(R.id.description);
			convertView.setTag(holder);
		} else {
			holder = (ConstructPromptViewHolder) convertView.getTag();
		}

		holder.description.setText(((ReportData) items.get(position)).content);

		return convertView;
	}

}
