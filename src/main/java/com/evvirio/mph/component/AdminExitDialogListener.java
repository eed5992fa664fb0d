/*
 * Positive handler of the admin exit dialog. It clears the global logged-in flag before finishing
 * the admin activity, so later checks of that flag see a logged-out state.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

import com.evvirio.mph.appglobal.MyApplication;

/**
 * 管理员界面 退出对话框的确认回调
 */
class AdminExitDialogListener implements DialogInterface.OnClickListener {
  final ActivityAdmin activity;

  AdminExitDialogListener(ActivityAdmin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    MyApplication.setLoggedIn(false);
    activity.finish();
  }
}
