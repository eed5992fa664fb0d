/*
 * Opens the reminder time picker on the add-non-local-car page by calling
 * ActivityAddMyNoLocalCar.showTimePicker on each tap.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * 添加外地车页面 提醒时间设置
 */
class NoLocalCarSecondClickListener implements View.OnClickListener {
  final ActivityAddMyNoLocalCar activity;

  NoLocalCarSecondClickListener(ActivityAddMyNoLocalCar activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showTimePicker();
  }

}
