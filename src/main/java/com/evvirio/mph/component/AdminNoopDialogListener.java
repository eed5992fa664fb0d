/*
 * Negative handler of the admin exit dialog that does nothing, so the dialog just closes and the
 * logged-in flag is left as it was.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

/**
 * 管理员界面 退出对话框的取消回调
 */
class AdminNoopDialogListener implements DialogInterface.OnClickListener {
  final ActivityAdmin activity;

  AdminNoopDialogListener(ActivityAdmin activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // NOOP
  }

}
