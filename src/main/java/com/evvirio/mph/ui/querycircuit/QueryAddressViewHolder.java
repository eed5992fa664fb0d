/*
 * Holds one address row's title and address views so QueryAddressAdapter can refill a recycled row
 * without lookups.
 */
package com.evvirio.mph.ui.querycircuit;

import android.widget.TextView;

/** 
* <p>功能描述:地址查询页列表项的视图持有类
*/
class QueryAddressViewHolder {

  final QueryAddressAdapter adapter;

  /**
   * 地点标题
   */
  TextView titleView;

  /**
   * 详细地址
   */
  TextView addressView;

  QueryAddressViewHolder(QueryAddressAdapter adapter) {
    this.adapter = adapter;
  }
}
