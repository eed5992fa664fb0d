/*
 * Feeds a Gallery of road-status cards built from Point items, each card a
 * StructNaviRoadStatusLinearLayout. A non-empty list gets one extra trailing card with null data
 * and a transparent background, and data cards get a gray background. Cards are sized on inflation
 * from the screen width. Recycled views are reused without a holder, because the custom layout
 * takes its content through setData.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.example.trafficmanager3.R;
import com.evvirio.mph.geo.Point;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.ui.datastruct.RoadDetail;
import com.evvirio.mph.ui.widget.StructNaviRoadStatusLinearLayout;

import java.util.List;

public class NaviRoadStatusAdapter extends BaseAdapter {

  private Context context;

  private LayoutInflater inflater;

  private List items;

  public NaviRoadStatusAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public void setItems(List items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    // An empty or null list yields no cards, so no lone trailing card appears; otherwise 4 points
    // give 5 cards.
    return (this.items == null || this.items.size() == 0) ? 0
        : this.items.size() + 1;
  }

  @Override
  public Object getItem(int position) {
    // The trailing position returns a fresh empty Point rather than indexing past the list.
    if (position == getCount() - 1)
      return new Point();
    else
      return this.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = this.inflater.inflate(
          R.layout.struct_navi_road_status_linearlayout, null);
      int screenWidth = AppUtils.getScreenSize()[0];
      // Each card is one third of the screen width wide and one quarter high; a 1080 px width
      // gives 360 by 270.
      view.setLayoutParams(new Gallery.LayoutParams(screenWidth / 3,
          screenWidth / 4));
    }
    if (position < getCount() - 1) {
      if (this.items.get(position) != null) {
        // Card text is copied from the Point into a RoadDetail. For a null Point, setData is
        // skipped, so the recycled card keeps its old content but still turns gray.
        RoadDetail roadDetail = new RoadDetail();
        roadDetail.address = ((Point) this.items.get(position)).getName();
        roadDetail.name = ((Point) this.items.get(position)).getAddress();
        ((StructNaviRoadStatusLinearLayout) view).setData(roadDetail);
      }
      view.setBackgroundResource(R.color.gray);
    } else {
      ((StructNaviRoadStatusLinearLayout) view).setData(null);
      view.setBackgroundResource(R.color.transparent);
    }

    return view;
  }
}
