/*
 * Ties the reminder controls to the prompt switch on the add-non-local-car page. Checking it
 * enables the day spinner and the time button, and unchecking disables both, so the day and time
 * can only be changed while the switch is on.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

/**
 * 添加外地车页面 提醒开关切换
 */
class NoLocalCarCheckedChangeListener implements
  CompoundButton.OnCheckedChangeListener {
  final ActivityAddMyNoLocalCar activity;

  NoLocalCarCheckedChangeListener(ActivityAddMyNoLocalCar activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView,
    boolean isChecked) {
    if (isChecked) {
      activity.daySpinner.setEnabled(true);
      activity.timeButton.setEnabled(true);
    }
    else {
      activity.daySpinner.setEnabled(false);
      activity.timeButton.setEnabled(false);
    }
  }

}
