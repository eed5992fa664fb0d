/*
 * Lists bus route options, one row per BusPath given through setItems. Each row shows the chained
 * line names, the total station count, the walking distance and the duration. getView inflates the
 * row layout only when no recycled view is offered, stores a BusPathViewHolder in the view's tag,
 * and later reads it back to refill the row. The list is held by reference, so a change shows only
 * when the list view next redraws.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import java.util.List;

public class BusPathAdapter extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  /**
   * Raw list of BusPath items, cast per row in getView.
   */
  private List items;

  public BusPathAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public void setItems(List items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    // A null list counts as empty, so the adapter can be attached before setItems is called.
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    BusPathViewHolder holder = null;
    if (view == null) {
      view = this.inflater.inflate(R.layout.struct_query_bus_path_item, null);
      // The holder is built once per inflated view and travels with it through the tag.
      holder = new BusPathViewHolder(this);
      holder.titleView = (TextView) view.findViewById(R.id.title);
      holder.detailsView = (TextView) view.findViewById(R.id.details);
      holder.indexView = (TextView) view.findViewById(R.id.index);

      view.setTag(holder);

    } else {
      holder = (BusPathViewHolder) view.getTag();
    }
    BusPath busPath = (BusPath) this.items.get(position);
    if (busPath != null) {
      int stationNum = 0;
      StringBuffer title = new StringBuffer();
      for (BusStep step : busPath.getSteps()) {
        if (step.getBusLine() != null) {
          // Each leg with a bus line adds its passed stations plus one, while walking legs add
          // nothing; legs passing 3 and 5 stations give 4 + 6 = 10.
          stationNum = stationNum + step.getBusLine().getPassStationNum() + 1;
          // Every name gets a trailing arrow, giving e.g. "A->B->".
          title.append(step.getBusLine().getBusLineName()).append("->");
        }
      }
      // 去掉末尾多余的 "->"
      if (title.length() >= 2) {
        title.delete(title.length() - 2, title.length());
      }
      StringBuffer details = new StringBuffer();
      // The station resource is a format pattern that receives the count as text.
      String stationStr = String
          .format(
              this.context
                  .getString(R.string.activity_query_circuit_activity_station),
              String.valueOf(stationNum));
      // Details join the station text, walk distance and duration with commas, and the duration is
      // scaled by 1000 before formatting.
      details.append(stationStr)
          .append(",")
          .append(
              context.getString(R.string.activity_query_circuit_activity_walk_distance)
                  + AppUtils
                      .formatDistance(busPath.getWalkDistance()))
          .append(",")
          .append(
              context.getString(R.string.activity_query_circuit_activity_duration)
                  + AppUtils
                      .formatDuration(busPath.getDuration() * 1000L));
      holder.titleView.setText(title.toString());
      holder.detailsView.setText(details.toString());
      // The index shown starts at 1, not at the adapter's 0-based position.
      holder.indexView.setText(String.valueOf(position + 1));

    }

    return view;
  }

}
