/*
 * Submit handler: submitCarInfo runs only when validateInput returns true, so a failed check sends
 * nothing.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * 添加车辆页面 校验通过后提交
 */
class AddMyCarClickListener implements View.OnClickListener {
  final ActivityAddMyCar activity;

  AddMyCarClickListener(ActivityAddMyCar activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.validateInput()) {
      activity.submitCarInfo();
    }
  }
}
