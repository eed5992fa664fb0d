/*
 * Handles the confirm tap on the fine-payment info page. It checks the form first, then the ID
 * text. On success it hands the phone, ID and name to another activity and closes this one; each
 * failed check shows its own short toast instead.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;

/**
 * 自定义交通罚缴页面 输入信息确认
 */
class AdjudicationInfoClickListener implements View.OnClickListener {
  final ActivityAdjudicationInfo activity;

  AdjudicationInfoClickListener(ActivityAdjudicationInfo activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {


    // The form check runs first, so an incomplete form gets the incomplete-information toast even
    // when the ID text would also fail.
    if (activity.validateInput()) {
      if (AppUtils.isDateBlank(activity.idInput.getText().toString())) {

        // Jump to the traffic offense processing UI:
        try {
          
          System.out.println("进入traffic.apk");
          
          Intent jumpIntent = new Intent();
          // setClassName with a Context takes the package from that context, so the target
          // activity is resolved inside this app's package.
          jumpIntent.setClassName(activity.getApplicationContext(),
            "com.inthub.traffic.activity.TrafficFinesActivity");
          jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          jumpIntent.putExtra("JF_Tel", activity.phoneInput.getText()
            .toString());
          jumpIntent.putExtra("JF_IDCard", activity.idInput.getText()
            .toString());
          jumpIntent.putExtra("JF_NickName", activity.nameInput
            .getText().toString());
          // JF_JDBH is always sent as an empty string.
          jumpIntent.putExtra("JF_JDBH", "");

          activity.startActivity(jumpIntent);
          
          System.out.println("进入traffic.apk完成");

          // finish current activity
          activity.finish();
        }
        catch (Exception ex) {
          // If starting the activity throws, the exception is only printed and finish() is
          // skipped, so the user stays on this page.
          ex.printStackTrace();
        }
      }
      else {
        Toast.makeText(activity.getApplicationContext(),
          R.string.toast_error_identify_card_error,
          Toast.LENGTH_SHORT).show();
      }
    }
    else {
      Toast.makeText(activity.getApplicationContext(),
        R.string.toast_error_informatiuon_no_complete,
        Toast.LENGTH_SHORT).show();
    }

  }

}
