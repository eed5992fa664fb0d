/*
 * Shows one route's steps as a vertical timeline, with a start row, one row per BusStep, then an
 * end row. Position 0 and the last position are synthetic rows titled from the QueryRecorderData
 * given through setRecorderData, and position n maps to step n-1. Bus legs show the line name,
 * station count and boarding and alighting stations, while walking legs show only the walk
 * distance. Views are recycled through a BusStepViewHolder kept in each view's tag, so each branch
 * resets the icon and details visibility that the other branches change.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

import java.util.List;

public class BusStepAdapter extends BaseAdapter {

  private Context context;
  private LayoutInflater inflater;
  /**
   * Supplies start and end names for the synthetic rows. When it is null, those rows keep whatever
   * title the recycled view had.
   */
  private QueryRecorderData recorderData;
  private List items;

  public BusStepAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public void setRecorderData(QueryRecorderData recorderData) {
    this.recorderData = recorderData;
  }

  public void setItems(List items) {
    this.items = items;
    System.out.println(items.size());
  }

  @Override
  public int getCount() {
    // Two extra rows wrap the steps, and with no list only start and end appear; 3 steps give a
    // count of 5, with positions 0 and 4 as start and end.
    return this.items == null ? 2 : this.items.size() + 2;
  }

  @Override
  public Object getItem(int position) {

    // Start and end rows return null; any other row returns the step one index back.
    return (position == 0 || position == getCount() - 1) ? null : this.items
        .get(position - 1);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    BusStepViewHolder holder = null;
    if (view == null) {
      view = this.inflater.inflate(R.layout.struct_query_bus_step_item, null);
      holder = new BusStepViewHolder(this);
      holder.titleView = (TextView) view.findViewById(R.id.title);
      holder.entranceView = (TextView) view.findViewById(R.id.entrance);
      holder.exitView = (TextView) view.findViewById(R.id.exit);
      holder.stationsView = (TextView) view.findViewById(R.id.stations);
      holder.indexView = (ImageView) view.findViewById(R.id.index);
      holder.detailsLayout = (LinearLayout) view
          .findViewById(R.id.details_layout);

      view.setTag(holder);

    } else {
      holder = (BusStepViewHolder) view.getTag();
    }
    if (position == 0) {
      // The start row clears any icon left by a recycled step row and hides the details block.
      holder.indexView.setBackgroundResource(R.drawable.bus_step_start);
      holder.indexView.setImageBitmap(null);
      holder.detailsLayout.setVisibility(View.GONE);
      if (this.recorderData != null) {
        holder.titleView.setText(recorderData.getStartName());
      }
    } else if (position == getCount() - 1) {
      holder.indexView.setImageBitmap(null);
      // The end row does the same reset, with the end marker as background.
      holder.indexView.setBackgroundResource(R.drawable.bus_step_end);
      holder.detailsLayout.setVisibility(View.GONE);
      if (this.recorderData != null) {
        holder.titleView.setText(recorderData.getEndName());
      }
    } else {
      // setBackgroundResource是资源复用的，需要及时重新指定
      holder.indexView.setBackgroundResource(R.drawable.bus_step_center);
      // Position 1 is the first step, hence the -1.
      BusStep busStep = (BusStep) this.items.get(position - 1);
      if (busStep != null) {
        RouteBusLineItem routeBusLineItem = busStep.getBusLine();
        RouteBusWalkItem routeBusWalkItem = busStep.getWalk();
        if (routeBusLineItem != null) {
          // The line type is compared with a resource string. A match picks the bus icon, and
          // anything else, including a null type, picks the train icon.
          if (this.context
              .getString(
                  R.string.activity_query_circuit_activity_bus_path_step_bus_type)
              .equals(routeBusLineItem.getBusLineType())) {
            holder.indexView.setImageResource(R.drawable.bus_step_bus_icon);
          } else {
            holder.indexView.setImageResource(R.drawable.bus_step_train_icon);
          }
          holder.titleView.setText(routeBusLineItem.getBusLineName());
          // The station count adds one to the passed stations, the same rule BusPathAdapter uses
          // for its total.
          holder.stationsView
              .setText(String
                  .format(
                      context.getString(R.string.activity_query_circuit_activity_station),
                      routeBusLineItem.getPassStationNum() + 1));
          holder.entranceView.setText(String.format(
              this.context
                  .getString(R.string.activity_query_circuit_activity_bus_path_step_entrance),
              routeBusLineItem.getDepartureBusStation().getBusStationName()));
          holder.exitView.setText(String.format(
              this.context
                  .getString(R.string.activity_query_circuit_activity_bus_path_step_exit),
              routeBusLineItem.getArrivalBusStation().getBusStationName()));
          // The details block is shown again because a recycled walk, start or end row may have
          // hidden it.
          holder.detailsLayout.setVisibility(View.VISIBLE);
        } else {
          // Any step without a bus line gets the foot icon.
          holder.indexView.setImageResource(R.drawable.bus_step_foot_icon);
          System.out.println("---routeBusWalkItem---");
          // If the walk item is also null, the title and details stay as the recycled view had
          // them.
          if (routeBusWalkItem != null) {
            holder.titleView.setText(context
                .getString(R.string.activity_query_circuit_activity_walk_distance)
                + AppUtils.formatDistance(routeBusWalkItem.getDistance()));

            // 隐藏表示站点数和上下车信息
            holder.detailsLayout.setVisibility(View.GONE);
          }

        }
      }
    }

    return view;
  }
}
