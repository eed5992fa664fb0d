/*
 * Checks that the restriction reminder settings screen, opened from the home screen, saves each
 * choice for the logged-in phone: three switches, a ringtone from the system picker and a reminder
 * time from a time dialog. The saved UserConfig is read back by phone number once every change has
 * been made.
 */
package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.evvirio.mph.TestSupport;
import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.UserConfig;
import com.evvirio.mph.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityRestrictSettingTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * Each setting row keeps its switch as the third child, so clicking child 2 flips it.
	 */
	private static void toggle(Activity a, int item) {
		((ViewGroup) a.findViewById(item)).getChildAt(2).performClick();
	}

	@Test
	public void settingsAreSavedPerUser() throws Exception {
		RestrictFixture.login(RuntimeEnvironment.getApplication());
		ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
		home.findViewById(R.id.home_mine_restrict_set).performClick();
		// Taken from the application's shadow, which records intents started through any context.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActivityRestrictSetting.class.getName(), next.getComponent().getClassName());
		ActivityRestrictSetting a = Robolectric.buildActivity(ActivityRestrictSetting.class, next).setup().get();
		toggle(a, R.id.restrict_setting_verb);
		toggle(a, R.id.restrict_setting_alarm);
		toggle(a, R.id.restrict_setting_alarm_time);
		// With the three switches on, the ringtone row is shown.
		assertEquals(View.VISIBLE, a.findViewById(R.id.restrict_alarm).getVisibility());

		a.findViewById(R.id.restrict_alarm).performClick();
		Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		// Delivers the picked tone as if the picker had returned it.
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));

		a.findViewById(R.id.restrict_alarm_time).performClick();
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateTime(7, 30);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		UserConfig saved = AppUtils.readStoredInfo(a, RestrictFixture.PHONE);
		// All three flags are stored true after the three toggles.
		assertTrue(saved.notify && saved.vibrate && saved.silent);
		assertEquals(tone, saved.ringtone);
		// The interval is milliseconds from midnight, stored as a string: (7 × 60 + 30) × 60000 =
		// 450 × 60000 = 27,000,000.
		assertEquals(String.valueOf((7 * 60 + 30) * 60000L), saved.interval);
		// The label pads the hour to two digits.
		assertEquals("07:30", ((android.widget.TextView) a.findViewById(R.id.restrict_alarm_time)).getText().toString());
	}
}
