/*
 * Moves from the fine-payment prompt page to the info-entry page on a tap, finishing the prompt so
 * Back does not return to it.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.view.View;

/**
 * 交通罚缴提示页面 跳转到信息输入页面
 */
class AdjudicationPromptClickListener implements View.OnClickListener {
  final ActivityAdjudicationPrompt activity;

  AdjudicationPromptClickListener(ActivityAdjudicationPrompt activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.getApplicationContext(),
      ActivityAdjudicationInfo.class);
    activity.startActivity(intent);
    activity.finish();
  }

}
