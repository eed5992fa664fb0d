/*
 * Forwards every click on the admin basic page to the ViewClickCallback given at construction. The
 * stored activity is not read here, so the callback alone decides what a click does.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * 管理员基础界面组件点击回调
 */
class AdminBasicClickListener implements View.OnClickListener {
  final ActivityAdminBasic activity;
  private final ViewClickCallback clickCallback;

  AdminBasicClickListener(ActivityAdminBasic activity,
    ViewClickCallback callback) {
    this.activity = activity;
    this.clickCallback = callback;
  }

  @Override
  public void onClick(View v) {
    clickCallback.onViewClicked(v);
  }

}
