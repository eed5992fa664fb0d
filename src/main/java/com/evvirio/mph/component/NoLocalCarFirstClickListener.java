/*
 * Shows the add-non-local-car page's hint dialog on a tap, delegating entirely to
 * ActivityAddMyNoLocalCar.showHintDialog.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * 添加外地车页面 显示提示对话框
 */
class NoLocalCarFirstClickListener implements View.OnClickListener {
  final ActivityAddMyNoLocalCar activity;

  NoLocalCarFirstClickListener(ActivityAddMyNoLocalCar activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showHintDialog();
  }

}
