/*
 * Robolectric tests of the plate reminder. Saving a car through ActivityUpdateMyCar with its
 * prompt box checked or cleared schedules or cancels one daily alarm and sets the stored prompt
 * duration. Firing that alarm by hand then decides whether ActivityAlarm opens, which tone it
 * plays and whether it vibrates. save drives the update screen, and fire replays the scheduled
 * alarm's intent and returns whatever activity it started. Tones is registered under the media
 * authority so that a picked tone URI matches a row the app can read.
 */
package com.evvirio.mph.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.evvirio.mph.TestSupport;
import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.illegalquery.MyCarInfo;
import com.evvirio.mph.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Every test here runs under the backend rule and calls RestrictFixture.login before it saves a
 * car.
 */
@RunWith(RobolectricTestRunner.class)
public class CarReminderAlarmTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * The car goes in as the "CarInfo" extra, the prompt box is set, and save is clicked; the
	 * alarm state the tests check comes from that click.
	 */
	private static void save(Context ctx, MyCarInfo car, boolean prompt) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// findViewById is called.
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

		// With the box checked, one alarm is expected, repeating every AlarmManager.INTERVAL_DAY,
		// and the stored prompt for this phone and plate is expected to have duration 1.
		save(ctx, car, true);
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);
		assertEquals(1, AppUtils.findAlarmPrompt(ctx, RestrictFixture.PHONE, "A12345").getDuration());

		// Saving the same plate with the box cleared must cancel the alarm rather than leave it,
		// and must reset the stored duration to 0.
		save(ctx, car, false);
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, AppUtils.findAlarmPrompt(ctx, RestrictFixture.PHONE, "A12345").getDuration());
	}

	/** The phone's notification tones as the media store lists them: one tone, id 7. */
	public static class Tones extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The cursor takes exactly the requested projection, so any column the caller asks for
			// exists; every cell holds the same text except the first, which holds id 7.
			MatrixCursor c = new MatrixCursor(columns);
			Object[] row = new Object[columns.length];
			Arrays.fill(row, "提示音");
			row[0] = 7;
			// Only the internal audio URI gets the row; any other URI gets an empty cursor, so one
			// tone is listed in all.
			if (uri.equals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI))
				c.addRow(row);
			return c;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded.
			return true;
		}

		/**
		 * The provider only answers queries: no type, no insert, and no rows deleted or updated.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	/** The reminder's daily alarm goes off: the app's receiver gets what the alarm holds. */
	private static Intent fire(Context ctx) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
		// Earlier started activities are cleared, so the return value is only what this broadcast
		// started, or null if it started none.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// peekNextScheduledAlarm leaves the alarm scheduled, so fire can be called again. The
		// saved intent is broadcast at once, without waiting for the alarm time.
		ctx.sendBroadcast(shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
		// Idling the main looper delivers the broadcast to its receiver before the started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Robolectric instruments the classes of the pushserver package for this test.
	 */
	@Test
	@Config(instrumentedPackages = "com.evvirio.mph.pushserver")
	public void restrictedPlateRingsThePickedToneUntilStopped() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		RestrictFixture.login(ctx);
		RestrictFixture.setClock();
		RestrictFixture.saveData(ctx, "5", "6", false); // tail 5 today, tail 6 on the other weekdays

		// Reminder settings: voice and alarm on, a tone of the phone picked; the phone is not silent.
		Robolectric.setupContentProvider(Tones.class, "media");
		// Id 7 is the id Tones puts in its one row, so this URI names the listed tone.
		Uri tone = Uri.parse("content://media/internal/audio/media/7");
		// The media info gives a player on this URI a 60000 ms length, so the ringtone can be
		// prepared and played.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, tone), new ShadowMediaPlayer.MediaInfo(60000, 0));
		((AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		// Child 2 of each setting row is clicked to switch voice and then the alarm on, and
		// restrict_alarm opens the tone picker.
		ActivityRestrictSetting settings = Robolectric.setupActivity(ActivityRestrictSetting.class);
		((ViewGroup) settings.findViewById(R.id.restrict_setting_verb)).getChildAt(2).performClick();
		((ViewGroup) settings.findViewById(R.id.restrict_setting_alarm)).getChildAt(2).performClick();
		settings.findViewById(R.id.restrict_alarm).performClick();
		// The picker request is answered with RESULT_OK and the tone as the picked URI, the extra
		// a ringtone picker returns.
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
		MyCarInfo car = new MyCarInfo();
		car.setPlateNumber("A12345");
		save(ctx, car, true);

		Intent started = fire(ctx);
		assertEquals(ActivityAlarm.class.getName(), started.getComponent().getClassName());
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The listener is set before ActivityAlarm is built, so every player the ringtone creates
		// is recorded and can be checked once the alarm is cancelled.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityAlarm alarm = Robolectric.buildActivity(ActivityAlarm.class, started).setup().get();
		// Idling runs anything the alarm screen posted at start, so the ringtone is playing before
		// it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(tone, alarm.ringtone.getUri());
		assertTrue(alarm.ringtone.isPlaying());
		Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// Cancel must stop every recorded player and the vibration, and it must finish the screen.
		alarm.findViewById(R.id.cancel).performClick();
		for (ShadowMediaPlayer player : players)
			assertNotEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertTrue(alarm.isFinishing());

		// 限行提醒 switched off (the picked tone stays stored): the screen opens without a tone and vibrates.
		((ViewGroup) settings.findViewById(R.id.restrict_setting_alarm)).getChildAt(2).performClick();
		// The list is cleared so that being empty counts only players created by this next alarm.
		players.clear();
		alarm = Robolectric.buildActivity(ActivityAlarm.class, fire(ctx)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(alarm.ringtone);
		assertTrue(players.isEmpty());
		assertTrue(shadowOf(vibrator).isVibrating());
		// The ok button also stops the vibration.
		alarm.findViewById(R.id.ok).performClick();
		assertFalse(shadowOf(vibrator).isVibrating());

		// 限行提醒 on again with the picker's default sound, which is not one of the listed tones.
		((ViewGroup) settings.findViewById(R.id.restrict_setting_alarm)).getChildAt(2).performClick();
		settings.findViewById(R.id.restrict_alarm).performClick();
		shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Settings.System.DEFAULT_NOTIFICATION_URI));
		// The default notification URI gets its own media info; without it the ringtone could not
		// be played.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(60000, 0));
		alarm = Robolectric.buildActivity(ActivityAlarm.class, fire(ctx)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(alarm.ringtone.isPlaying());
		alarm.findViewById(R.id.ok).performClick();

		// The next day tail 5 is not restricted: the alarm opens nothing.
		SystemClock.setCurrentTimeMillis(RestrictFixture.NOW + 86400000L);
		// The alarm is still scheduled, but once the date moves on, the receiver starts no
		// activity, so fire returns null.
		assertNull(fire(ctx));
	}
}
