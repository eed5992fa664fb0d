/*
 * Background service whose lifetime brackets the restriction alarms: onCreate schedules them
 * through RestrictAlarmHelper, and onDestroy cancels them and releases the shared VoicePlayer.
 * Clients that bind receive a ConnectServiceCallback stub created with this service. The
 * RequestCallback methods have empty bodies, so request events that reach the service are ignored.
 */
package com.evvirio.mph.pushserver;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.evvirio.ipc.MutualServiceStub;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

public class ConnectService extends Service implements RequestCallback
{

    //声明一个高德的声明客户端
    public AMapLocationClient       locationClient   = null;
    //声明一个定位参数
    public AMapLocationClientOption locationOption   = null;
    
    //服务通讯类
    private MutualServiceStub binder = new ConnectServiceCallback(this);
    
    public ConnectService()
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        //设置定时提醒
        RestrictAlarmHelper.scheduleAlarms(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        VoicePlayer.getInstance(this).release();
        // Cancelling here matches the scheduling done in onCreate, so the alarms live only as long
        // as the service.
        RestrictAlarmHelper.cancelAlarms(this);
        System.out.println("DESTROY");
    }

    @Override
    public void onRequestStart()
    {
        
    }

    @Override
    public void onOtherFailure(Handler handler, int progress)
    {
        
    }

    @Override
    public void onStatusError(Handler handler, int id)
    {
        
    }

    @Override
    public void onExceptionThrown(Handler handler, Exception e)
    {
        
    }

    @Override
    public void onResultReceived(Handler handler, String message, int id, RequestResult result,
            String from)
    {
        
    }

    
    
}
