/*
 * Settings panel for restriction reminders, made of three toggle rows for the notify, vibrate and
 * silent flags plus two tappable texts. One text shows the chosen ringtone and the other the
 * reminder interval. After inflation it registers itself as each row's toggle listener, loads the
 * UserConfig stored for the current user's phone, and fills the rows. Each change writes the whole
 * config back to SharedPreferences named after that phone. The ringtone and interval are chosen in
 * the host Activity (a picker started with request code 1, and dialog 2), which must call
 * onRingtonePicked and setAlarmTime to apply the result.
 */
package com.evvirio.mph.ui.restrictnumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.datastruct.UserConfig;
import com.evvirio.mph.util.AppUtils;

/**
 * 限行设置
 *
 */
public class UIRestrictSetting extends LinearLayout implements View.OnClickListener, RestrictToggleListener {
    StructRestrictSettingItem verbItem;
    StructRestrictSettingItem alarmItem;
    StructRestrictSettingItem alarmTimeItem;
    TextView alarmTimeText;
    TextView alarmText;
    Context context;

    Uri alarmUri;
    /**
     * Shared, mutable config that every handler edits and saves. It stays null until loadSettings
     * runs, so setAlarmTime, onRingtonePicked and the toggles rely on inflation having finished.
     */
    UserConfig settings;

    public UIRestrictSetting(Context context) {
        super(context, null);
    }

    public UIRestrictSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void loadSettings() {
        settings = AppUtils.readStoredInfo(context, MyApplication.userInfo.getPhone());

        verbItem.setCheck(settings.notify);

        alarmItem.setCheck(settings.vibrate);
        alarmTimeItem.setCheck(settings.silent);

        // The local copy of the ringtone is what refreshAlarmText displays; onRingtonePicked keeps
        // it equal to settings.ringtone.
        alarmUri = settings.ringtone;

        refreshAlarmText();
    }

    private void refreshAlarmText() {
        // Only visible texts are rewritten, and a hidden text keeps stale content. onItemToggled
        // refreshes right after showing a text, so it appears with current values. A null ringtone
        // displays "无".
        if (alarmText.getVisibility() == View.VISIBLE) {
            String displayText = "无";
            if (alarmUri != null) {
                displayText = AppUtils.getRingtoneTitle(context, alarmUri);
            }

            alarmText.setText(displayText);
        }

        if (alarmTimeText.getVisibility() == View.VISIBLE) {
            // The interval is stored as a decimal millisecond string and split into hours and a
            // minute part for display. A non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            String interval = settings.getInterval();

            alarmTimeText.setText(
                    AppUtils.formatTime(
                            AppUtils.toHours(Long.valueOf(interval)),
                            AppUtils.toMinutesPart(Long.valueOf(interval))));
        }
    }

    public void setAlarmTime(int hours, int minutes) {
        // Refreshes the display before saving, so the new time appears even though saving happens
        // on this same thread.
        settings.interval = AppUtils.toMillisString(hours, minutes);
        refreshAlarmText();

        saveSettings(MyApplication.userInfo.getPhone(), settings);
    }

    public void onRingtonePicked(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the previous ringtone in place. requestCode is
        // not checked, so the host should pass only the picker's result here.
        if (resultCode == Activity.RESULT_OK) {
            alarmUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            settings.ringtone = alarmUri;

            refreshAlarmText();
            saveSettings(MyApplication.userInfo.getPhone(), settings);
        }
    }

    @Override
    public void onItemToggled(int id, boolean checked) {
        // Each row id maps to one flag and saves at once. The alarm and alarm-time rows also show
        // or hide their text, then refresh it so a newly shown text is current. Unknown ids do
        // nothing.
        switch (id) {
            case R.id.restrict_setting_verb:
                settings.setNotify(checked);
                saveSettings(MyApplication.userInfo.getPhone(), settings);
                break;
            case R.id.restrict_setting_alarm:
                settings.setVibrate(checked);
                saveSettings(MyApplication.userInfo.getPhone(), settings);

                if (checked) {
                    alarmText.setVisibility(View.VISIBLE);
                } else {
                    alarmText.setVisibility(View.GONE);
                }

                refreshAlarmText();
                break;
            case R.id.restrict_setting_alarm_time:
                settings.setSilent(checked);
                saveSettings(MyApplication.userInfo.getPhone(), settings);

                if (checked) {
                    alarmTimeText.setVisibility(View.VISIBLE);
                } else {
                    alarmTimeText.setVisibility(View.GONE);
                }

                refreshAlarmText();
                break;
        }
    }

    public void saveSettings(String userName, UserConfig settings) {
        // The preference file and the key are both named after userName, and the value is
        // settings.toString(). Mode 0 is a private file, and commit writes synchronously on the
        // calling thread. The config's name field is overwritten with userName before serializing.
        SharedPreferences setting = context.getSharedPreferences(userName, 0);
        SharedPreferences.Editor editor = setting.edit();

        settings.name = userName;

        editor.putString(userName, settings.toString());
        editor.commit();
    }

    ////////////////////////////////// UI Events //////////////////////////////////
    @Override
    public void onClick(View v) {
        // Both branches cast context to Activity, so this view must live in an Activity. The
        // ringtone text opens the notification ringtone picker with request code 1, and the
        // interval text asks the Activity to show dialog 2.
        switch (v.getId()) {
            case R.id.restrict_alarm:
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "选择提示音");
                if (0 != 0) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse((String) null));
                } else {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
                }

                ((Activity )context).startActivityForResult(intent, 1);
                break;
            case R.id.restrict_alarm_time:
                ((Activity )context).showDialog(2);
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The rows and texts must be bound and wired before loadSettings, which writes into all of
        // them.
        verbItem = (StructRestrictSettingItem ) findViewById(R.id.restrict_setting_verb);
        alarmItem = (StructRestrictSettingItem ) findViewById(R.id.restrict_setting_alarm);
        alarmTimeItem = (StructRestrictSettingItem) findViewById(R.id.restrict_setting_alarm_time);
        alarmText = (TextView) findViewById(R.id.restrict_alarm);
        alarmTimeText = (TextView) findViewById(R.id.restrict_alarm_time);

        verbItem.bind(R.drawable.mine, R.string.restrict_setting_item_verb, this);
        alarmItem.bind(R.drawable.mine, R.string.restrict_setting_item_alarm, this);
        alarmTimeItem.bind(R.drawable.mine, R.string.restrict_setting_item_alarm_time, this);

        alarmText.setOnClickListener(this);
        alarmTimeText.setOnClickListener(this);

        loadSettings();
    }
}
