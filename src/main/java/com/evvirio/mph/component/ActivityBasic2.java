/*
 * Abstract base screen whose onCreate inflates activity_basic_2, binds the shared views, then asks
 * the subclass for its content through initContentView before running the parent onCreate.
 * Subclasses therefore build their content into contentLayout from initContentView, and may touch
 * actionBar or messageBar only after their own super.onCreate call returns. As a ResultCallback,
 * success runs the onBeforeBack hook and closes the screen, while failure opens ActivityHome with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.ResultCallback;
import com.evvirio.mph.ui.UIActionBar4;

public abstract class ActivityBasic2 extends ActivityBasic implements ResultCallback
{
  protected LinearLayout messageBar;
  RelativeLayout contentLayout;
  protected UIActionBar4 actionBar;
  LinearLayout rootView;
  LinearLayout divider;

  /**
   * The inflated root is cast to ViewGroup, so the resource's root element must be a ViewGroup. It
   * is inflated with no parent, so its layout comes only from layoutParams.
   */
  protected View inflateContentView(LayoutInflater inflater, RelativeLayout.LayoutParams layoutParams, int resourceId,
                                    int id)
  {
    ViewGroup view = (ViewGroup) inflater.inflate(resourceId, null);
    view.setId(id);
    contentLayout.addView(view, layoutParams);
    return view;
  }

  public abstract void initContentView();

  protected void addContentView(View view, RelativeLayout.LayoutParams layoutParams)
  {
    contentLayout.addView(view, layoutParams);
  }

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

  protected void onBeforeBack()
  {
  }

  @Override
  public void onSuccess()
  {
    onBeforeBack();
    finish();
  }

  /**
   * When no user is logged in, this opens ActivityLogin, bringing an existing instance to the
   * front, and finishes this screen. When a user is logged in, the argument below is !true, so the
   * message bar is hidden.
   */
  protected void ensureLoggedIn()
  {
    if (!MyApplication.isLoggedIn())
    {
      startActivity(new Intent(this, ActivityLogin.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
      finish();
    }
    else
    {
      setMessageBarVisible(!MyApplication.isLoggedIn());
    }
  }

  @Override
  public void onFailure()
  {
    startActivity(new Intent(this, ActivityHome.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    setContentView(R.layout.activity_basic_2);
    rootView = (LinearLayout) findViewById(R.id.basic2_root_view);
    contentLayout = (RelativeLayout) findViewById(R.id.activity_basic_content);
    actionBar = (UIActionBar4) findViewById(R.id.activity_basic_action_bar4);
    messageBar = (LinearLayout) findViewById(R.id.message_bar);
    divider = (LinearLayout) findViewById(R.id.divider);
    messageBar.setOnClickListener(new LoginRegisterClickListener(this));
    initContentView();
    // the content view is set up before the base class initialises
    super.onCreate(savedInstanceState);
  }
}
