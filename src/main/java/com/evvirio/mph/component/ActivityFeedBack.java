/*
 * Feedback screen that sends the text typed by a logged-in user. Content is built only when a user
 * is logged in; otherwise ensureLoggedIn has already opened the login screen and finished this
 * one, and onCreate stops before touching the absent views. A click on the send button builds the
 * request parameters from the user's phone and the message, then hands them to RequestHelper with
 * FeedBackMessageHandler as the response listener.
 */
package com.evvirio.mph.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout.LayoutParams;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.RequestHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ActivityFeedBack extends ActivityBasic2 implements View.OnClickListener
{
  Button sendButton;
  EditText messageInput;
  FeedBackMessageHandler responseListener;

  private void initViews()
  {
    sendButton = (Button) findViewById(R.id.send_feedback_request);
    messageInput = (EditText) findViewById(R.id.feedback_message);
    sendButton.setOnClickListener(this);
    responseListener = new FeedBackMessageHandler(this);
  }

  @Override
  public void initContentView()
  {
    // For a logged-in user, ensureLoggedIn only hides the message bar, so the same login test is
    // repeated below to decide whether to inflate the feedback layout.
    ensureLoggedIn();
    if (MyApplication.isLoggedIn())
    {
      LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      inflateContentView(LayoutInflater.from(this), layoutParams, R.layout.activity_feedback, 1);
    }
  }

  /**
   * Only the send button has this listener, so the view argument is not checked.
   */
  @Override
  public void onClick(View v)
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

    HashMap additionalParams = RequestHelper.buildFeedbackParams(MyApplication.userInfo.getPhone(), messageInput
        .getText().toString());
    RequestHelper.sendRequest(this, StringLookup.get("kq"), StringLookup.get("ee"), additionalParams, this,
        responseListener, 1, true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    actionBar.setTitle(getResources().getString(R.string.lab_activity_feed_back));
    messageBar.setVisibility(View.GONE);
    // Without a login no feedback layout was inflated, so initViews would find no button and must
    // be skipped.
    if (!MyApplication.isLoggedIn())
    {
      return;
    }
    initViews();
    sendRequest(18);
  }
}
