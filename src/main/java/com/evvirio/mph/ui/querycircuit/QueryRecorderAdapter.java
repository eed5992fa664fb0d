/*
 * Lists saved route queries, one QueryRecorderData per row, shown as the start name, an arrow,
 * then the end name. The row layout is inflated only when no recycled view is offered, and its
 * title view is kept in a QueryRecorderViewHolder in the view's tag for reuse.
 */
package com.evvirio.mph.ui.querycircuit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.trafficmanager3.R;

import java.util.List;

public class QueryRecorderAdapter extends BaseAdapter {

  private Context context;

  private LayoutInflater inflater;

  private List items;

  public QueryRecorderAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  public void setItems(List items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    // A null list counts as empty.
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
    QueryRecorderViewHolder holder = null;
    if (view == null) {
      view = this.inflater.inflate(R.layout.struct_query_recorder_item, null);
      holder = new QueryRecorderViewHolder(this);
      holder.titleView = (TextView) view.findViewById(R.id.title);

      view.setTag(holder);

    } else {
      holder = (QueryRecorderViewHolder) view.getTag();
    }
    QueryRecorderData recorderData = (QueryRecorderData) this.items.get(position);
    // A null entry leaves the recycled row's title unchanged.
    if (recorderData != null) {
      StringBuffer title = new StringBuffer();
      // StringBuffer writes a null name as the text "null"; start A and end B show "A——>B".
      title.append(recorderData.getStartName()).append("——>")
          .append(recorderData.getEndName());
      holder.titleView.setText(title.toString());

    }

    return view;
  }

}
