/*
 * Keeps a history row's title view so QueryRecorderAdapter can rebind recycled rows.
 */
package com.evvirio.mph.ui.querycircuit;

import android.widget.TextView;

/** 
 * <p>功能描述:历史搜索界面列表项的视图持有类
 */
class QueryRecorderViewHolder {

  final QueryRecorderAdapter adapter;

  TextView titleView;

  QueryRecorderViewHolder(QueryRecorderAdapter adapter) {
    this.adapter = adapter;
  }
}
