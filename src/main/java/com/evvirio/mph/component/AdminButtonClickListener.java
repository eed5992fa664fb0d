/*
 * ViewClickCallback for the admin page that reloads data through ActivityAdmin.loadData for any
 * clicked view, ignoring which view it was.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * 管理员界面初始化 按钮点击回调
 */
class AdminButtonClickListener implements ViewClickCallback {
  final ActivityAdmin activity;

  AdminButtonClickListener(ActivityAdmin activity) {
    this.activity = activity;
  }

  @Override
  public void onViewClicked(View v) {
    activity.loadData();
  }

}
