/*
 * Feeds a list view with intersection rows: setStatuses supplies the list, and getView inflates or
 * reuses a row, then fills it with the road pair and an open or closed label.
 */
package com.evvirio.mph.ui.admin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;

import java.util.List;

public class IntersectionStatusAdapter extends BaseAdapter {
	private List statuses;
	private Context context;

	public IntersectionStatusAdapter() {

	}

	/**
	 * Use this constructor for display, since getView inflates rows from the stored context.
	 */
	public IntersectionStatusAdapter(Context context) {
		this.context = context;
	}

	public void setStatuses(List statuses) {
		this.statuses = statuses;
	}

	@Override
	public int getCount() {
		// Needs setStatuses to have been called first.
		return statuses.size();
	}

	@Override
	public Object getItem(int position) {
		return statuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StatusViewHolder holder;
		// A recycled row already carries its holder in the tag, so inflation and view lookups run
		// only for new rows.
		if (convertView == null) {
			holder = new StatusViewHolder(this);			
			convertView = LayoutInflater.from(context).inflate(R.layout.struct_intersection_status, null);			
			holder.nameView = (TextView)convertView.findViewById(R.id.name);
			holder.statusView = (TextView)convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		}
		else
			holder = (StatusViewHolder) convertView.getTag();
		
		// Shows fromRoad and toRoad joined by a hyphen, for example Main and Oak become Main-Oak.
		holder.nameView.setText(((IntersectionStatus)statuses.get(position)).getFromRoad()+"-"+((IntersectionStatus)statuses.get(position)).getToRoad());
		if (((IntersectionStatus)statuses.get(position)).isOpen())
		{
			holder.statusView.setText(R.string.activity_admin_intersection_open_status);
		}
		else holder.statusView.setText(R.string.activity_admin_intersection_close_status);
		
		return convertView;
	}

}
