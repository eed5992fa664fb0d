/*
 * Opens the status page for the tapped intersection, passing that list entry as a Parcelable
 * extra.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * 管理员界面 初始化的点击条目 跳转
 */
class AdminItemClickListener implements AdapterView.OnItemClickListener {
  final ActivityAdmin activity;

  AdminItemClickListener(ActivityAdmin activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent();
    intent.setClass(activity.context, ActivityAdminIntersectionStatus.class);
    // The position indexes activity.intersectionList directly, so the list must stay in step with
    // the adapter rows; the element must be Parcelable or the cast throws.
    intent.putExtra("IntersectionStatus", 
      (Parcelable) activity.intersectionList.get(position));
    // The row position doubles as the request code, so the result comes back tagged with the
    // tapped row.
    activity.startActivityForResult(intent, position);
  }

}
