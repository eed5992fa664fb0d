/*
 * Submits the add-non-local-car form only when validateInput passes; a failed check returns
 * without submitting.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * 添加外地车页面 校验通过后提交
 */
class NoLocalCarSaveClickListener implements View.OnClickListener {
  final ActivityAddMyNoLocalCar activity;

  NoLocalCarSaveClickListener(ActivityAddMyNoLocalCar activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.validateInput()) {
      activity.submit();
    }
  }

}
