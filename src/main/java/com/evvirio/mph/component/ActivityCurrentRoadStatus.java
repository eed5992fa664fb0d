/*
 * Screen that shows a Cordova web page inside the ActivityBasic2 frame. It implements
 * CordovaInterface itself: getActivity returns this activity, and getThreadPool hands out one
 * cached thread pool created with the activity. Because initContentView adds nothing, onCreate
 * adds the page layout directly, then builds the start URL and loads it. A web error reported
 * through onMessage replaces the page with a bundled 404 page.
 */
package com.evvirio.mph.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class ActivityCurrentRoadStatus extends ActivityBasic2 implements CordovaInterface
{
  private CordovaWebView webView;

  @Override
  public void initContentView()
  {
  }

  private final ExecutorService threadPool = Executors.newCachedThreadPool();

  @Override
  public Activity getActivity()
  {
    return this;
  }

  @Override
  public Object onMessage(String id, Object data)
  {
    // Only onReceivedError is acted on, and every message id gets null back.
    if ("onReceivedError".equals(id))
    {
      webView.loadUrlIntoView("file:///android_asset/www/404.html");
    }
    return null;
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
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
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_adjudication_web,
        null);
    addContentView(contentView, layoutParams);
    actionBar.setTitle(getResources().getString(R.string.lab_activity_road_status));
    // The URL is the looked-up prefix, then the user's phone (or nothing when no user info is
    // loaded), then a machineId parameter carrying the push registration id. For example, phone
    // 123 gives prefix + "123&machineId=" + the id.
    String userId = MyApplication.userInfo != null ? MyApplication.userInfo.getPhone() : "";
    String start = "";
    start = StringLookup.get("fi") + userId;
    start += "&machineId=" + AppUtils.getPushRegistrationId(getApplicationContext());
    // The web view can be found only after addContentView, since the layout holding it was
    // inflated just above.
    webView = (CordovaWebView) findViewById(R.id.adjudication_web);
    Config.init(this);
    webView.loadUrlIntoView(start);
    // 0x00000000 is fully transparent in ARGB, so whatever lies behind the web view shows through.
    webView.setBackgroundColor(0x00000000);
  }

  @Override
  public void startActivityForResult(CordovaPlugin plugin, Intent intent, int requestCode)
  {
  }

  @Override
  public void setActivityResultCallback(CordovaPlugin clazz)
  {
  }

  @Override
  public ExecutorService getThreadPool()
  {
    return threadPool;
  }
}
