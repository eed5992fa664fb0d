/*
 * Screen whose content is the activity_forget_password layout, placed with id 1 by
 * initContentView. After the base setup, onCreate sets the title, hides the message bar and calls
 * sendRequest with 17.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

import com.example.trafficmanager3.R;

public class ActivityFrogetPassWord extends ActivityBasic2
{
  @Override
  public void initContentView()
  {
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    inflateContentView(LayoutInflater.from(this), layoutParams, R.layout.activity_forget_password, 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    actionBar.setTitle(getResources().getString(R.string.lab_activity_fw_pw));
    messageBar.setVisibility(View.GONE);
    sendRequest(17);
  }
}
