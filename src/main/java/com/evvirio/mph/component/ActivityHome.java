/*
 * Main screen with three tabs (reminder, home and mine), each a part view stacked in the content
 * layout and chosen by a navigation button. onCreate builds the handler and broadcast receiver
 * first, then the buttons and parts, shows the home tab and registers the receiver. Switching tabs
 * only changes visibility and button colours, and all three parts stay in the layout. onResume
 * refreshes the reminder list, the unread badge and the home part each time the screen returns,
 * and onDestroy unregisters the receiver.
 */
package com.evvirio.mph.component;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.home.NavigationButton;
import com.evvirio.mph.ui.home.UIHomeHomePart;
import com.evvirio.mph.ui.home.UIHomeMinePart;
import com.evvirio.mph.ui.home.UIHomeReminderPart;
import com.evvirio.mph.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ActivityHome extends ActivityBasic1 implements View.OnClickListener
{
  UIHomeHomePart homePart;
  UIHomeMinePart minePart;
  UIHomeReminderPart reminderPart;
  NavigationButton homeButton;
  NavigationButton reminderButton;
  NavigationButton mineButton;
  public HomeMessageHandler homeMessageHandler;
  public boolean initialized = true;
  private ActivityHomeReceiver receiver;

  /**
   * Every button is inflated from the same layout and differs only in image, text and id. The id
   * is what onClick switches on, so it must match one of the tab cases 1, 2 or 3.
   */
  private View addNavigationButton(LayoutInflater inflater, LinearLayout.LayoutParams layoutParams, int resourceId,
                                   int stringResourceId, int id)
  {
    NavigationButton navigationButton = (NavigationButton) inflater.inflate(R.layout.activity_basic_nav_button_sun,
        null);
    navigationButton.setImage(resourceId);
    navigationButton.setText(stringResourceId);
    navigationButton.setId(id);
    navigationLayout.addView(navigationButton, layoutParams);
    navigationButton.setOnClickListener(this);
    return navigationButton;
  }

  /**
   * Parts are added into the same relative layout with the caller's MATCH_PARENT params, so they
   * overlap and visibility alone decides which one is seen.
   */
  private View addPartView(LayoutInflater inflater, RelativeLayout.LayoutParams layoutParams, int resourceId, int id)
  {
    ViewGroup view = (ViewGroup) inflater.inflate(resourceId, null);
    view.setId(id);
    contentLayout.addView(view, layoutParams);
    return view;
  }

  private void registerReceivers()
  {
    if (1 == 1)
    {
      Bitmap bitmap = null;
      ByteArrayOutputStream baos = null;
      try
      {
        if (bitmap != null)
        {
          baos = new ByteArrayOutputStream();
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
          baos.flush();
          baos.close();
          byte[] bitmapBytes = baos.toByteArray();
          String base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        try
        {
          if (baos != null)
          {
            baos.flush();
            baos.close();
          }

        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    // The receiver created in onCreate is registered for two actions whose names come from
    // StringLookup, and onDestroy unregisters it.
    IntentFilter inFil = new IntentFilter();
    inFil.addAction(StringLookup.get("t"));
    inFil.addAction(StringLookup.get("o"));
    registerReceiver(receiver, inFil);
  }

  /**
   * homeMessageHandler must exist before this runs, because each part keeps the handler passed here. The
   * home part has id 11, while the mine and reminder parts reuse their buttons' ids 3 and 2. Only
   * the buttons have this activity as click listener, so only they reach onClick.
   */
  private void initParts()
  {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    LayoutInflater inflater = LayoutInflater.from(this);
    homePart = (UIHomeHomePart) addPartView(inflater, layoutParams, R.layout.activity_home_home_part, 11);
    minePart = (UIHomeMinePart) addPartView(inflater, layoutParams, R.layout.activity_home_mine_part, 3);
    reminderPart = (UIHomeReminderPart) addPartView(inflater, layoutParams, R.layout.activity_home_reminder_part, 2);
    homePart.setHandler(homeMessageHandler);
    minePart.setHandler(homeMessageHandler);
    reminderPart.setHandler(homeMessageHandler);
  }

  /**
   * Buttons are added in the order reminder, home, mine, each with weight 1 so they share the row
   * equally. Their ids 2, 1 and 3 map to the matching tab in onClick.
   */
  private void initNavigationButtons()
  {
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
    LayoutInflater inflater = LayoutInflater.from(this);
    reminderButton = (NavigationButton) addNavigationButton(inflater, layoutParams,
        R.drawable.navigation_button_reminder, R.string.navigation_reminder, 2);
    homeButton = (NavigationButton) addNavigationButton(inflater, layoutParams, R.drawable.navigation_button_home,
        R.string.navigation_home, 1);
    mineButton = (NavigationButton) addNavigationButton(inflater, layoutParams, R.drawable.navigation_button_mine,
        R.string.navigation_mine, 3);
  }

  /**
   * Each show method sets all three button colours and all three part visibilities, so the result
   * does not depend on which tab was shown before. INVISIBLE keeps hidden parts laid out.
   */
  private void showReminderTab()
  {
    mineButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_default_color_sun));
    homeButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_default_color_sun));
    reminderButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_pressed_color_sun));
    homePart.setVisibility(View.INVISIBLE);
    minePart.setVisibility(View.INVISIBLE);
    reminderPart.setVisibility(View.VISIBLE);
  }

  private void showMineTab()
  {
    mineButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_pressed_color_sun));
    homeButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_default_color_sun));
    reminderButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_default_color_sun));
    homePart.setVisibility(View.INVISIBLE);
    minePart.setVisibility(View.VISIBLE);
    reminderPart.setVisibility(View.INVISIBLE);
  }

  private void showHomeTab()
  {
    // Only the home tab updates the message bar: it is shown when no user is logged in, and the
    // other tabs leave it as it was.
    setMessageBarVisible(!MyApplication.isLoggedIn());
    mineButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_default_color_sun));
    homeButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_pressed_color_sun));
    reminderButton.setBackgroundColor(getResources().getColor(R.color.navigation_button_background_default_color_sun));
    homePart.setVisibility(View.VISIBLE);
    minePart.setVisibility(View.INVISIBLE);
    reminderPart.setVisibility(View.INVISIBLE);
  }

  /**
   * Each step checks for null, so calling this before the buttons and parts exist skips the
   * missing pieces.
   */
  final void refreshBadges()
  {
    if (reminderPart != null)
    {
      reminderPart.refreshReminders();
    }
    if (reminderButton != null)
    {
      int numUnread = UserInfoStore.getInstance(this).countUnread();
      // A count of zero hides the badge entirely; any other count, for example 3, is shown as that
      // number.
      if (numUnread == 0)
      {
        reminderButton.hideReminder();
      }
      else
      {
        reminderButton.setNum(numUnread);
      }
    }
    if (homePart != null)
    {
      homePart.refresh();
    }
  }

  @Override
  public void onClick(View view)
  {
    // Ids outside 1 to 3 are ignored.
    switch (view.getId())
    {
      case 1:
        showHomeTab();
        break;
      case 2:
        showReminderTab();
        break;
      case 3:
        showMineTab();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Both objects take this activity and must exist before the setup below; the receiver is
    // registered later in registerReceivers.
    homeMessageHandler = new HomeMessageHandler(this);
    receiver = new ActivityHomeReceiver(this);

    try
    {
      // The flag is read by name through reflection; it is a static field, so getInt takes null.
      // If the platform lacks the field, the exception is printed and setup continues.
      getWindow().addFlags(WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY").getInt(null));
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchFieldException e)
    {
      e.printStackTrace();
    }
    // Buttons and parts are both built before showHomeTab, because it colours the buttons and sets
    // part visibility.
    initNavigationButtons();
    initParts();
    showHomeTab();
    registerReceivers();
    AppUtils.notifyAlarmPlates(this);
    sendRequest(1);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // receiver is set early in onCreate, so the null check matters only if onCreate stopped before
    // that point.
    if (receiver != null)
      unregisterReceiver(receiver);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    // Runs on every resume, including the first one after onCreate, so the unread count is read
    // again from UserInfoStore each time the screen comes back.
    refreshBadges();
    super.onResume();
  }
}
