/*
 * Report screen with two uploaders, one for disclosures and one for malfunctions, switched by two
 * radio buttons and shown in one shared frame. Both uploaders get their address from a single
 * location client. startLocation creates and starts that client only when none exists, the first
 * successful fix writes the address into both uploaders and tears the client down, and either
 * uploader can start a new lookup through requestLocation. Camera results come back through
 * onActivityResult and are routed to an uploader by request code, and onDestroy releases any
 * client still running.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout.LayoutParams;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.report.DiscloseUploader;
import com.evvirio.mph.ui.report.LocationRequester;
import com.evvirio.mph.ui.report.MalfunctionUploader;

public class ActivityCurrentNews extends ActivityBasic2 implements AMapLocationListener, LocationRequester
{
  private RadioButton malfunctionButton;
  private RadioButton discloseButton;
  FrameLayout contentFrame;
  DiscloseUploader discloseUploader;
  MalfunctionUploader malfunctionUploader;

  /**
   * These lookups need the views of activity_current_news, which exist only after
   * ActivityBasic2.onCreate has called initContentView. The disclose view is the one placed in the
   * frame at start.
   */
  private void initViews()
  {
    discloseButton = (RadioButton) findViewById(R.id.disclose);
    malfunctionButton = (RadioButton) findViewById(R.id.malfunction);
    contentFrame = (FrameLayout) findViewById(R.id.layout);
    discloseUploader = new DiscloseUploader(this);
    malfunctionUploader = new MalfunctionUploader(this);
    discloseUploader.setLocationRequester(this);
    malfunctionUploader.setLocationRequester(this);
    contentFrame.addView(discloseUploader.getView());
  }

  private void bindListeners()
  {
    discloseButton.setOnCheckedChangeListener(new CurrentNewsFirstCheckListener(this));
    malfunctionButton.setOnCheckedChangeListener(new CurrentNewsSecondCheckListener(this));
  }

  public AMapLocationClient locationClient = null;
  public AMapLocationClientOption locationOption = null;

  /**
   * The null check keeps a second client from being started while a lookup is in progress. The
   * client polls every 2000 ms until a fix succeeds.
   */
  private void startLocation()
  {
    if (locationClient == null)
    {
      locationClient = new AMapLocationClient(getApplicationContext());
      // 设置定位监听
      locationClient.setLocationListener(this);
      // 初始化定位参数
      locationOption = new AMapLocationClientOption();
      // 设置定位模式为高精度模式
      locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
      // 设置是否返回地址信息
      locationOption.setNeedAddress(true);
      // 设置是否只定位一次
      locationOption.setOnceLocation(false);
      // 设置是否强制刷新WIFI
      locationOption.setWifiActiveScan(true);
      // 设置是否允许模拟位置
      locationOption.setMockEnable(false);
      // 设置定位间隔
      locationOption.setInterval(2000);
      // 给定位客户端对象设置定位参数
      locationClient.setLocationOption(locationOption);
      // 启动定位
      locationClient.startLocation();
    }
  }

  @Override
  public void initContentView()
  {
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    View contentView = LayoutInflater.from(this).inflate(R.layout.activity_current_news, null);
    addContentView(contentView, layoutParams);
  }

  @Override
  public void onLocationChanged(AMapLocation aMapLocation)
  {
    System.out.println("---onLocationChanged---");
    if (aMapLocation != null)
    {
      // A non-zero error code is ignored and the client keeps polling; only a fix with code 0
      // updates the addresses.
      if (aMapLocation.getErrorCode() == 0)
      {
        if (discloseUploader != null)
          discloseUploader.setAddress(aMapLocation.getAddress());
        if (malfunctionUploader != null)
          malfunctionUploader.setAddress(aMapLocation.getAddress());
        if (locationClient != null)
        {
          locationClient.stopLocation();
          locationClient.onDestroy();
        }
        // Cleared so the next requestLocation builds a fresh client instead of reusing the
        // destroyed one.
        locationClient = null;
      }
    }
  }

  @Override
  public void requestLocation()
  {
    startLocation();
  }

  @Override
  protected void onDestroy()
  {
    if (locationClient != null)
    {
      locationClient.stopLocation();
      locationClient.onDestroy();
      locationClient = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled captures are ignored, as are request codes outside 1 to 4, and each photo is read
    // from the "data" extra. The malfunction uploader also receives the code itself, so codes 2, 3
    // and 4 reach it as distinct requests.
    if (resultCode == RESULT_OK)
    {
      Bundle bundle = null;
      // 1 交给曝光，2 到 4 交给故障
      switch (requestCode)
      {
        case 1:
          bundle = data.getExtras();
          discloseUploader.setPhoto((Bitmap) bundle.get("data"));
          break;
        case 2:
          bundle = data.getExtras();
          malfunctionUploader.setPhoto((Bitmap) bundle.get("data"), requestCode);
          break;
        case 3:
          bundle = data.getExtras();
          malfunctionUploader.setPhoto((Bitmap) bundle.get("data"), requestCode);
          break;
        case 4:
          bundle = data.getExtras();
          malfunctionUploader.setPhoto((Bitmap) bundle.get("data"), requestCode);
          break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // After this call the content layout has been inflated and actionBar and messageBar are bound,
    // so the steps below can look up the content views.
    super.onCreate(savedInstanceState);
    actionBar.setTitle(getResources().getString(R.string.lab_activity_revelation));
    messageBar.setVisibility(View.GONE);
    initViews();
    bindListeners();
    sendRequest(35);
    startLocation();
  }
}
