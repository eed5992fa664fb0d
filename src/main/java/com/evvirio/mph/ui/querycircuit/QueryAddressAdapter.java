/*
 * Lists address search results, one QueryAddressData per row with a title and an optional address
 * line. Rows are recycled through a QueryAddressViewHolder stored in the view's tag, so the
 * address line's visibility is set on every bind.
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

public class QueryAddressAdapter extends BaseAdapter {

  private Context context;

  private LayoutInflater inflater;

  private List items;

  public QueryAddressAdapter(Context context) {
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
    QueryAddressViewHolder holder = null;
    if (view == null) {
      view = this.inflater.inflate(R.layout.struct_query_address_item, null);
      holder = new QueryAddressViewHolder(this);
      holder.titleView = (TextView) view.findViewById(R.id.title);
      holder.addressView = (TextView) view.findViewById(R.id.address);

      view.setTag(holder);

    } else {
      holder = (QueryAddressViewHolder) view.getTag();
    }
    QueryAddressData addressData = (QueryAddressData) this.items.get(position);
    // A null entry leaves the recycled row's texts as they were.
    if (addressData != null) {
      holder.titleView.setText(addressData.getTitle());
      // A null or empty address hides the line, and the else branch shows it again because a
      // recycled row may have been hidden.
      if (addressData.getAddress() == null
          || addressData.getAddress().equals("")) {
        holder.addressView.setVisibility(View.GONE);
      } else {
        holder.addressView.setText(addressData.getAddress());
        holder.addressView.setVisibility(View.VISIBLE);
      }

    }
    return view;
  }
}
