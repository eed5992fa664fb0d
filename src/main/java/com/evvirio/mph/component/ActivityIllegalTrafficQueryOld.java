/*
 * Shows the off-site traffic violation query screen. Once the user is logged in, it inflates a
 * layout holding a UIIllegalTrafficQuery list and a tip button, and clicking the button opens a
 * non-cancelable notice dialog. Between onResume and onStop, a TrafficQueryReceiver is registered
 * for a broadcast action looked up through StringLookup, and each resume asks the list to refresh.
 * The list and the button exist only when the login check passes, so onResume checks queryList for
 * null before using it.
 */
package com.evvirio.mph.component;

import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.strings.StringLookup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.illegalquery.UIIllegalTrafficQuery;

/**
 * 非现场违章查询
 * 
 */
public class ActivityIllegalTrafficQueryOld extends ActivityBasic2 implements View.OnClickListener
{

    /**
     * Created anew in each onResume; keeping it in this field is what lets onStop unregister that
     * same instance.
     */
    private TrafficQueryReceiver receiver;
    UIIllegalTrafficQuery queryList;
    Button tipButton;

    @Override
    public void initContentView()
    {
        // The content is built only if MyApplication reports a logged-in user after ensureLoggedIn
        // runs; otherwise queryList and tipButton stay null.
        ensureLoggedIn();
        if (MyApplication.isLoggedIn())
        {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout ll = (LinearLayout) inflateContentView(inflater, p, R.layout.activity_illegal_traffic_query,
                    1);
            View v = ll.findViewById(R.id.listview);
            queryList = (UIIllegalTrafficQuery) v;
            tipButton = (Button) findViewById(R.id.tishi);
            tipButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tishi:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // With setCancelable(false) the notice closes only through the 确定 button, whose
                // TrafficQueryCancelListener is given this activity.
                builder.setTitle("提示")
                        .setMessage(
                                "依据《道路交通安全违法行为处理程序规定》(公安部第105号令)第十九条第一款“自交通技术监控设备收集违法行为记录资料之日起的十日内，违法行为发生地公安机关交通管理部门应当对记录内容进行审核，经审核无误后录入道路交通违法信息管理系统，作为违法行为的证据。”第二十条  交通技术监控设备记录的违法行为信息录入道路交通违法信息管理系统后三日内，公安机关交通管理部门应当向社会提供查询。”的规定，交通违法行为不能做到实时发布，存在公安交通管理部门对交通违法行为进行审核再发布的时间差距，敬请各位用户理解。注：以上所述三日、十日均为工作日")
                        .setCancelable(false)
                        .setNegativeButton("确定", new TrafficQueryCancelListener(this));
                builder.create().show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // actionBar and messageBar belong to ActivityBasic2, so they are touched only after
        // super.onCreate has run.
        actionBar.setTitle(getResources().getString(R.string.lab_activity_car_illegal_query_sun));
        messageBar.setVisibility(View.GONE);
        sendRequest(21);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringLookup.get("t"));
        receiver = new TrafficQueryReceiver(this);

        registerReceiver(receiver, filter);
        if (queryList != null)
        {
            queryList.refreshData();
        }
    }

    @Override
    protected void onStop()
    {
        unregisterReceiver(receiver);
        super.onStop();

    }

}
