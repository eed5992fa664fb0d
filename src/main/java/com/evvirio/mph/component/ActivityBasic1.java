/*
 * Base screen with a navigation row and a message bar: onCreate inflates activity_basic_1, binds
 * the content, navigation, message bar and action bar views into protected fields, initialises the
 * action bar and sends message bar clicks to a LoginClickListener. Subclasses can add their own
 * views only after calling super.onCreate, because the fields are set there. Both ResultCallback
 * methods do nothing here.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.ResultCallback;
import com.evvirio.mph.ui.UIActionBar3;

public class ActivityBasic1 extends ActivityBasic implements ResultCallback
{
  protected RelativeLayout contentLayout;
  protected LinearLayout navigationLayout;
  LinearLayout messageBar;
  protected UIActionBar3 actionBar;

  protected void setMessageBarVisible(boolean vis)
  {
    if (vis)
    {
      messageBar.setVisibility(View.VISIBLE);
    }
    else
    {
      messageBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onSuccess()
  {
  }

  @Override
  public void onFailure()
  {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_basic_1);
    contentLayout = (RelativeLayout) findViewById(R.id.activity_basic_content);
    navigationLayout = (LinearLayout) findViewById(R.id.activity_basic_navigation);
    messageBar = (LinearLayout) findViewById(R.id.message_bar);
    actionBar = (UIActionBar3) findViewById(R.id.activity_basic_action_bar3);
    actionBar.init();
    messageBar.setOnClickListener(new LoginClickListener(this));
  }
}
