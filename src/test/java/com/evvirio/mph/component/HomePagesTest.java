/*
 * Exercises the award quiz and know-all web pages and the alarm screen. The quiz test checks the
 * loaded URL, then calls share on the page's "android" JavaScript interface and counts how often
 * the share service opens. The know-all test shows that the page first hands over to login, and
 * that after login it loads a URL ending in the phone number. The alarm test stores a reminder
 * entry, triggers the alarm for that phone and checks that ok stops the vibration.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.webkit.WebView;

import app.common.strings.StringLookup;

import com.evvirio.mph.TestSupport;
import com.example.trafficmanager3.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The award quiz and know-all pages, and the alarm screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	@Test
	public void quizPageSharesThroughTheApp() throws Exception {
		TestSupport.login("13800000001");
		ActivityHomeAwardQuiz a = Robolectric.setupActivity(ActivityHomeAwardQuiz.class);
		WebView page = find(a.getWindow().getDecorView(), WebView.class);
		// The page URL is a looked-up base with the logged-in phone appended.
		assertEquals(StringLookup.get("ei") + "13800000001", shadowOf(page).getLastLoadedUrl());
		UMSocialService share = UMServiceFactory.getUMSocialService("有奖问答分享");
		// Read before sharing, so the check below can demand exactly one more open.
		int opened = share.getOpenCount();
		((SocialShareSetup) shadowOf(page).getJavascriptInterface("android")).share("有奖问答", "交通安全有奖问答", "u", "");
		// The share is carried out through the main looper, so pending work runs before the counts
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(opened + 1, share.getOpenCount());
		assertEquals(4, share.getShareContents().size());
		assertEquals("交通安全有奖问答", share.getShareContents().get(0).getShareContent());
	}

	@Test
	public void knowAllNeedsLogin() throws Exception {
		ActivityHomeKnowAll out = Robolectric.setupActivity(ActivityHomeKnowAll.class);
		assertEquals(ActivityLogin.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		TestSupport.login("13800000001");
		ActivityHomeKnowAll in = Robolectric.setupActivity(ActivityHomeKnowAll.class);
		assertEquals(StringLookup.get("ri") + "13800000001",
				shadowOf(find(in.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
	}

	@Test
	public void alarmVibratesUntilStopped() throws Exception {
		TestSupport.login("13800000001");
		Context app = RuntimeEnvironment.getApplication();
		// The preference file and the key inside it are both named after the phone, so that
		// triggerAlarm finds an entry for that phone.
		app.getSharedPreferences("13800000001", 0).edit().putString("13800000001", "张伟,true,false,null,21600000,false").commit();
		ActivityAlarm a = Robolectric.setupActivity(ActivityAlarm.class);
		a.triggerAlarm("13800000001");
		shadowOf(Looper.getMainLooper()).idle();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		a.findViewById(R.id.ok).performClick();
		assertFalse(shadowOf(vibrator).isVibrating());
		// The static ringing flag is cleared as well, not only the vibration.
		assertFalse(ActivityAlarm.ringing);
		assertTrue(a.isFinishing());
	}
}
