/*
 * Tail-number restriction screen. After inflation it binds its child views, shows or hides the
 * personal plate section by login state, loads a guide page into a WebView, and shows restriction
 * data from locally stored lists. When a holiday period covers today, its notice replaces today's
 * normal restriction. The week panel shows the current period. It then sends a version request.
 * Network results come through the RequestCallback methods: a success is posted to the handler as
 * a message whose what is the request's type code (0 version, 1 content, 2 holiday), and any
 * failure is posted as 3. The limit number is saved to and read from one preference key.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.datastruct.StationInfo;
import com.evvirio.mph.ui.datastruct.StopSchedule;
import com.evvirio.mph.ui.datastruct.TimetableInfo;
import com.evvirio.mph.util.CalendarXmlParser;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 尾号限行
 *
 */

public class UIRestrictSun extends ScrollView implements RequestCallback {
    WebView webView;
    StructRestrictSunPlateList plateList;
    StructRestrictSunTodayRestrict todayRestrict;
    StructRestrictSunWeekPart weekPart;
    LinearLayout plateRestrictPart;
    ProgressDialog progressDialog;
    Context context;
    /**
     * Defaults to 1, which is also the value getXmlVersion returns when nothing is stored.
     */
    int limitNumber = 1;

    /**
     * Created in initWebView and passed to every request. The callbacks post their results to the
     * handler they are given.
     */
    private Handler handler;

    /**
     * 我的限号列表
     */
    private ArrayList<String> getPlateNumbers(StopSchedule schedule) {
        // User type 2 filters the private plates and type 3 the company plates, keeping those
        // whose numeric suffix is restricted; other types get an empty list.
        ArrayList<String> result = new ArrayList<String>();

        switch (MyApplication.userInfo.getUserType()) {
            case 2:
                result = CalendarXmlParser.filterNumericSuffix(MyApplication.userInfo.getPrivatePlateNumbers(), schedule);
                break;
            case 3:
                result = CalendarXmlParser.filterNumericSuffix(MyApplication.userInfo.getCompanyPlateNumbers(), schedule);
                break;
        }

        return result;
    }

    public UIRestrictSun(Context context) {
        super(context, null);
    }

    public UIRestrictSun(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initWebView() {
        // The handler must exist before getXmlVersionUrl sends its request. refreshRestrict runs
        // first, so locally stored data is on screen before any network reply.
        handler = new Handler(new RestrictSunMessageHandler(this));

        webView.getSettings().setJavaScriptEnabled(true);                                   // 支持脚本语言
        webView.loadUrl(StringLookup.get("restrict_guide"));          // 加载url地址
        webView.setBackgroundColor(Color.TRANSPARENT);                                      // 背景透明

        refreshRestrict();
        getXmlVersionUrl();
    }

    private void showWeekPeriod(List<TimetableInfo> restrictList) {
        // Builds a start-of-day key: the current time on a calendar set to GMT+8, with hour,
        // minute, second and millisecond cleared. The same steps appear in showHolidayIfAny and
        // showTodayRestrict, so all three look up the same timestamp.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long date = calendar.getTimeInMillis();

        TimetableInfo period = CalendarXmlParser.findRestrictPeriod(date, restrictList);
        // With no matching period, the week panel keeps its previous content.
        if (period != null) {
            weekPart.setContent(period);
        }
    }

    /**
     * 显示节假日的调整通告
     */
    private boolean showHolidayIfAny(List<StationInfo> holidayList) {
        // If a holiday period covers today, its name replaces the today heading, the number list
        // is emptied and the plate section is hidden. The returned true tells refreshRestrict to
        // skip the normal restriction.
        boolean found = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long now = calendar.getTimeInMillis();

        StationInfo station = CalendarXmlParser.findHolidayPeriod(now, holidayList);

        if (station != null) {
            found = true;

            todayRestrict.setDes(station.getName());
            // 设置限号号码列表
            todayRestrict.setRestrictNumber(new ArrayList<String>());

            plateRestrictPart.setVisibility(View.GONE);
        }

        return found;
    }

    /**
     * 更新限行协议和假期调整通告
     */
    final void refreshRestrict() {
        // Order matters: the holiday check runs first and can suppress today's normal restriction,
        // but the week panel is updated in every case. Either list may be null, and then its step
        // is skipped.
        List<TimetableInfo> restrictList = CalendarXmlParser.loadRestrictList(context);
        List<StationInfo> holidayList = CalendarXmlParser.loadHolidayList(context);

        boolean holidayFound = false;

        if (holidayList != null) {
            holidayFound = showHolidayIfAny(holidayList);
        }

        System.out.println("------holiday-----:"+holidayFound);

        if (restrictList != null && !holidayFound) {
            showTodayRestrict(restrictList);
        }

        showWeekPeriod(restrictList);
    }

    /**
     * 显示今日的限号号码和我的限号号码
     */
    private void showTodayRestrict(List<TimetableInfo> restrictList) {
        // The period is found by the start-of-day key. The schedule comes from the same calendar,
        // so today's numbers match the week lookup.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long date = calendar.getTimeInMillis();

        // 有时间段的限号规定
        TimetableInfo period = CalendarXmlParser.findRestrictPeriod(date, restrictList);

        if (period != null) {
            // 取日期对应的时间段
            StopSchedule schedule = period.getScheduleFor(calendar);

            todayRestrict.setDes("今日限行尾号");
            // 设置限号号码列表
            todayRestrict.setRestrictNumber(schedule.getNumbers());

            // A logged-in user with no matching plates gets the section hidden. A logged-out
            // user's section was already hidden in onFinishInflate.
            if (MyApplication.isLoggedIn()) {
                ArrayList<String> plates = getPlateNumbers(schedule);

                if (plates.isEmpty()) { // 用户的数字车牌列表为空
                    plateRestrictPart.setVisibility(View.GONE);
                } else {
                    plateList.setPlateList(plates);
                }
            }
        }
    }

    final void saveLimitNumber() {
        // Writes limitNumber into the preference file and key named by string resources;
        // getXmlVersion reads back the same pair.
        SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.sharedpreferences_name), 0);
        SharedPreferences.Editor editor = setting.edit();

        editor.putInt(context.getString(R.string.sharedpreferences_limit_number), limitNumber);
        editor.commit();
    }

    /**
     * 限购准入文件下载
     */
    final void getXmlContentUrl() {
        Bitmap bitmap = null;
        String encodedImage = null;
        switch (0) {
            case 1:
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                    byte[] imageArray = baos.toByteArray();
                    encodedImage = Base64.encodeToString(imageArray, Base64.DEFAULT);

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.flush();
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 0:

                break;
        }

        // Sends the request for the "sw" address with empty params, this object as callback and
        // type code 1. onResultReceived turns whatever fileType it receives into the message's
        // what.
        Map<String, String> params = new HashMap<String, String>();

        RequestHelper.sendRequest(context, StringLookup.get("sw"), "", params, this, handler, 1, false);
    }

    /**
     * 下载限号版本号
     */
    private void getXmlVersionUrl() {
        Bitmap bitmap = null;
        String encodedImage = null;
        switch (0) {
            case 1:
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                    byte[] imageArray = baos.toByteArray();
                    encodedImage = Base64.encodeToString(imageArray, Base64.DEFAULT);

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.flush();
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 0:

                break;
        }

        // Version request for the "dw" and "ir" lookups with type code 0. initWebView starts it
        // when the screen opens.
        Map<String, String> params = new HashMap<String, String>();

        RequestHelper.sendRequest(context, StringLookup.get("dw"), StringLookup.get("ir"), params, this, handler, 0, false);

    }

    final void getXmlHolidayContentUrl() {
        Bitmap bitmap = null;
        String encodedImage = null;
        switch (0) {
            case 1:
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                    byte[] imageArray = baos.toByteArray();
                    encodedImage = Base64.encodeToString(imageArray, Base64.DEFAULT);

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (baos != null) {
                        try {
                            baos.flush();
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 0:

                break;
        }

        // Holiday request for the "aw" address with type code 2.
        Map<String, String> params = new HashMap<String, String>();

        RequestHelper.sendRequest(context, StringLookup.get("aw"), "", params, this, handler, 2, false);
    }

    final int getXmlVersion() {
        // Returns 1 when no value has been saved yet.
        SharedPreferences setting = context.getSharedPreferences(context.getString(R.string.sharedpreferences_name), 0);
        return setting.getInt(context.getString(R.string.sharedpreferences_limit_number), 1);
    }

    @Override
    public void onStatusError(final Handler handler, final int code) {
        // All failure callbacks post an empty message 3, so the handler has a single error path.
        // Without a handler they do nothing.
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onExceptionThrown(final Handler handler, final Exception e) {
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onResultReceived(final Handler handler, final String data, final int fileType, final RequestResult requestResult, final String signature) {
        // The raw response goes under "json_result" with what set to fileType; requestResult and
        // signature are not passed on. An exception while building or sending the message becomes
        // error message 3.
        if (handler != null) {
            try {
                Message msg = Message.obtain(handler, fileType);
                Bundle mBundle = new Bundle();
                mBundle.putString("json_result", data);
                msg.setData(mBundle);
                handler.sendMessage(msg);
            } catch (final Exception e) {
                onExceptionThrown(handler, e);
            }
        }

    }

    @Override
    public void onRequestStart() {
        // Shows a modal progress dialog that cannot be cancelled; context must be able to host a
        // dialog.
        progressDialog = ProgressDialog.show(context, "", "请等待...", false, false, null);
    }

    @Override
    public void onOtherFailure(final Handler handler, final int code) {
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
    }

    /////////////////////// 重载 ////////////////////////////////////////////////

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views are bound and the plate section's visibility is set before initWebView, because
        // refreshing writes into these views and can hide the section again.
        todayRestrict = (StructRestrictSunTodayRestrict) findViewById(R.id.activity_restrict_sun_today_restrict);
        plateList = (StructRestrictSunPlateList) findViewById(R.id.activity_restrict_sun_plate_list);
        plateRestrictPart = (LinearLayout) findViewById(R.id.activity_restrict_sun_plate_restrict);
        weekPart = (StructRestrictSunWeekPart) findViewById(R.id.week_part);
        webView = (WebView)findViewById(R.id.web_view);

        if (!MyApplication.isLoggedIn()) {
            plateRestrictPart.setVisibility(View.GONE);
        } else {
            plateRestrictPart.setVisibility(View.VISIBLE);
        }

        initWebView();
    }
}
