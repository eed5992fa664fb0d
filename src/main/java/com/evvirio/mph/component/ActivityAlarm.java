/*
 * Dialog-styled alarm screen that vibrates and rings according to stored user settings until a
 * button is pressed. onCreate runs initAlarm before triggerAlarm, because initAlarm registers this
 * listener with ActivityCallbackHub and sets startHandler. triggerAlarm then stores a key and
 * posts message 1, and handling that message runs startAlarm. Vibration and tone continue until
 * either button calls stopAlarm and finishes the activity; the back key does nothing.
 */
package com.evvirio.mph.component;

import android.app.Activity;
import android.media.Ringtone;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.datastruct.UserConfig;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.handler.ActivityCallbackHub;
import com.evvirio.mph.util.handler.MessageListener;

public class ActivityAlarm extends Activity implements View.OnClickListener, MessageListener {

    /* 闹铃是否为响铃状态 */
    public static boolean ringing = true;
    /* 停止闹铃 */
    Button okButton;
    Button cancelButton;
    /**
     * Holds the tone last started so stopAlarm can stop it; playRingtone sets it.
     */
    Ringtone ringtone = null;
    /* 震动设备 */
    Vibrator vibrator = null;

    private Handler startHandler;
    private Handler stopHandler;

    private String alarmData;

    /* 闹铃提示 */
    private void vibrateAlarm(String pname) {
        // Reads the config stored under pname. With notify set, the pattern runs 1000 ms pause
        // then 400 ms buzz twice per pass, looping from index 0 until cancelVibration.
        UserConfig user = AppUtils.readStoredInfo(this, pname);
        if (user.notify) {
            vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
            long[] pattern = {1000, 400, 1000, 400};
            vibrator.vibrate(pattern, 0);
        }
    }

    /* 闹铃 */
    private void startAlarm(String pname) {
        UserConfig user = AppUtils.readStoredInfo(this, pname);
        /* 震动 */
        if (user.notify) {
            vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
            // Repeat index 0 loops the pattern, a 1000 ms pause and then a 400 ms buzz, until
            // cancelVibration.
            long[] pattern = {1000, 400};
            vibrator.vibrate(pattern, 0);
        }

        /* 播放铃声 */
        // Only when initAlarm started none, so that one tone rings and the buttons stop it.
        if (ringtone == null && !"null".equals(user.getName())
                && user.isVibrate() && user.getRingtone() != null) {
            ringtone = AppUtils.getRingtone(this, user.getRingtone());
        }
        playRingtone(ringtone);
    }

    public void initAlarm() {
        // Registers this listener twice, keeping one handler per field; triggerAlarm needs
        // startHandler, so this must run first.
        startHandler = ActivityCallbackHub.getInstance().register(this);
        stopHandler = ActivityCallbackHub.getInstance().register(this);

        // Starts a logged-in user's alarm tone here, which makes startAlarm skip loading another
        // because ringtone is then set.
        if (MyApplication.isLoggedIn()) {
            /* 播放铃声 */
            playRingtone(MyApplication.userInfo.getAlarmRingtone());
        }
    }

    /**
     * 播放铃声
     */
    public void playRingtone(Ringtone phoneRingTone) {
        // A null tone is ignored, leaving ringing and ringtone unchanged.
        if (phoneRingTone != null) {
            ringing = true;
            ringtone = phoneRingTone;
            // Starts the tone once; stopAlarm clears the static flag and stops it. All instances
            // share the flag.
            if (ringing) {
                if (phoneRingTone != null) {
                    if (!phoneRingTone.isPlaying()) {
                        phoneRingTone.play();
                    }
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Both cases read alarmData, which triggerAlarm sets before posting.
        switch (msg.what) {
            case 1:
                startAlarm(alarmData);
                break;
            case 2:
                vibrateAlarm(alarmData);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        /* 按返回键不跳出界面闹铃继续响闹 */
    }

    /**
     * 提示信息触发铃声
     */
    public void triggerAlarm(String data) {
        // Storing the key before posting ensures the handler sees it when message 1 is processed.
        alarmData = data;
        startHandler.sendEmptyMessage(1);

    }

    public void cancelVibration() {
        if (vibrator != null)
            vibrator.cancel();
    }

    public void stopAlarm() {
        ringing = false;
        cancelVibration();
        if (ringtone != null)
            ringtone.stop();
    }

    @Override
    public void onClick(View v) {

        // Both buttons share this listener, so ok and cancel behave the same.
        stopAlarm();

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 去掉标题 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature and theme are applied before setContentView, as Android requires for
        // the feature request.
        setTheme(android.R.style.Theme_Dialog);
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_alarm);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        /* 界面弹出时获取闹铃铃声 */
        initAlarm();
        // Vibrates (and rings) as the logged-in user's reminder settings say.
        triggerAlarm(MyApplication.userInfo.getPhone());
    }
}
