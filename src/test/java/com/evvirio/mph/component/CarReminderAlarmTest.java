package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.evvirio.mph.TestSupport;
import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.illegalquery.MyCarInfo;
import com.evvirio.mph.util.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class CarReminderAlarmTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	private static void save(Context ctx, MyCarInfo car, boolean prompt) {
		ActivityUpdateMyCar a = Robolectric.buildActivity(ActivityUpdateMyCar.class,
				new Intent(ctx, ActivityUpdateMyCar.class).putExtra("CarInfo", car)).setup().get();
		((CheckBox) a.findViewById(R.id.prompt)).setChecked(prompt);
		a.findViewById(R.id.save).performClick();
	}

	@Test
	public void reminderIsScheduledAndTurnedOff() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		RestrictFixture.login(ctx);
		MyCarInfo car = new MyCarInfo();
		car.setPlateNumber("A12345");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));

		save(ctx, car, true);
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);
		assertEquals(1, AppUtils.findAlarmPrompt(ctx, RestrictFixture.PHONE, "A12345").getDuration());

		save(ctx, car, false);
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, AppUtils.findAlarmPrompt(ctx, RestrictFixture.PHONE, "A12345").getDuration());
	}
}
