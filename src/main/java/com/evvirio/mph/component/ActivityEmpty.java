/*
 * Screen whose content is the activity_empty layout, inflated by initContentView with id 1 during
 * ActivityBasic2.onCreate. onCreate then sets the title and hides the message bar.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

import com.example.trafficmanager3.R;

public class ActivityEmpty extends ActivityBasic2
{
  @Override
  public void initContentView()
  {
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    inflateContentView(LayoutInflater.from(this), layoutParams, R.layout.activity_empty, 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    actionBar.setTitle(getResources().getString(R.string.lab_activity_empty));
    messageBar.setVisibility(View.GONE);
  }
}
