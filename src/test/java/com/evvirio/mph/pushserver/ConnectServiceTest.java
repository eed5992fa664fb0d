/*
 * Verifies the daily restriction alarm. Binding ConnectService and calling report through
 * MessageSender's interface schedules a repeating alarm. The test delivers that alarm's saved
 * intent to AlarmReceiver by hand and drains the main looper, so the prompt is produced. setUp
 * clears the static VoicePlayer instance and parser handler, logs in and fixes the clock, so each
 * test starts the same way. A restricted tail yields spoken text with the plate, and a holiday
 * over the period yields no player at all.
 */
package com.evvirio.mph.pushserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evvirio.ipc.MutualServiceStub;
import com.evvirio.mph.TestSupport;
import com.evvirio.mph.component.RestrictFixture;
import com.evvirio.mph.util.MessageSender;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvirio.mph.pushserver")
public class ConnectServiceTest {
	Context ctx;

	@Rule
	public final TestRule backend = TestSupport.backend();

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		VoicePlayer.instance = null;
		PushMessageParser.handler = null;
		RestrictFixture.login(ctx);
		RestrictFixture.setClock();
	}

	/** The app asks the bound service for a daily alarm, and the alarm fires. */
	private ShadowAlarmManager.ScheduledAlarm scheduleAndFire() throws Exception {
		ConnectService service = Robolectric.buildService(ConnectService.class).create().get();
		MessageSender.getInstance().setService(MutualServiceStub.asInterface(service.onBind(new Intent())));
		// The 20 passed here comes back as the alarm's hour of day in the first test.
		MessageSender.getInstance().getService().report("A12345", 0, 20, 0);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm();
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		// Robolectric does not fire alarms on its own, so the intent saved in the pending intent
		// goes to the receiver directly.
		new AlarmReceiver().onReceive(ctx, fired);
		// Idling the main looper runs the work the receiver posted, so the VoicePlayer state is
		// settled before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		return alarm;
	}

	@Test
	public void restrictedPlateIsSpokenAtTheDailyAlarm() throws Exception {
		// Both tails are 5, so the logged-in car's plate, which ends in 5, is restricted whichever
		// weekday NOW falls on.
		RestrictFixture.saveData(ctx, "5", "5", false);
		ShadowAlarmManager.ScheduledAlarm alarm = scheduleAndFire();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
		assertTrue(VoicePlayer.instance.pendingText.contains("A12345"));
	}

	@Test
	public void holidayGivesNoPrompt() throws Exception {
		RestrictFixture.saveData(ctx, "5", "5", true);
		scheduleAndFire();
		// A holiday covering the whole period suppresses the prompt, so the instance cleared in
		// setUp stays null.
		assertNull(VoicePlayer.instance);
	}
}
