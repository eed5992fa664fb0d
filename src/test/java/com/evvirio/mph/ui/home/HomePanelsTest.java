/*
 * Drives MainActivity and ActivityHome under Robolectric and judges each click by the activity it
 * starts, read one at a time through next(). Store state is set before a screen is built:
 * login(...) and insertMessage(...) come ahead of Robolectric.setupActivity, and a test that logs
 * in midway builds its screen again. Results that arrive after a call returns, such as dialogs and
 * share contents, are awaited with waitUntil.
 */
package com.evvirio.mph.ui.home;

import static com.evvirio.mph.TestSupport.login;
import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static com.evvirio.mph.component.HomeScreensTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.component.ActivityHome;
import com.evvirio.mph.pushserver.VoicePlayer;
import com.evvirio.traffic.activity.FragmentDefaultMain;
import com.evvirio.traffic.activity.MainActivity;
import com.example.trafficmanager3.DrawableIds;
import com.example.trafficmanager3.R;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.BaseShareContent;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The home screen: tiles, weather and restricted numbers, the mine panel, the voice entry. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelsTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * Pops the oldest unread start intent from the application's shadow, so each call must match
	 * exactly one click that starts a screen; with none left, getNextStartedActivity gives null
	 * and getComponent throws NullPointerException.
	 */
	private static String next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void everyTileOpensItsScreenAndIllegalTileShowsBadge() throws Exception {
		login("13800000001");
		// Stored before MainActivity exists so the screen is built with it; the loop below expects
		// this one message to show as the badge "1" on the second tile.
		UserInfoStore.getInstance(RuntimeEnvironment.getApplication()).insertMessage(message(5, 1, "v1", "违法停车"));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		String[] screens = { "MyLicence", "IllegalTrafficQuery", "AdjudicationSun", "MoveCar", "RoadStatus", "Restrict",
				"OnLineManageCar", "CurrentNews", "RoadStatusCityRoad", "QueryCircuit", "Navi", "HomeAwardQuiz", "HomeKnowAll" };
		assertEquals(screens.length, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			View tile = grid.getAdapter().getView(i, null, grid);
			tile.findViewById(R.id.ItemImage).performClick();
			// The name is built from the array: for i = 0 the expected start is
			// com.evvirio.mph.component.ActivityMyLicence.
			assertEquals("com.evvirio.mph.component.Activity" + screens[i], next());
			// Index 1 is IllegalTrafficQuery, the only tile whose reminder badge is checked.
			if (i == 1)
				assertEquals("1", ((TextView) tile.findViewById(R.id.reminder_red_home_item)).getText().toString());
		}
	}

	@Test
	public void actionBarShowsStoredWeatherAndRestrictedNumbers() throws Exception {
		// The asserts below expect the first "_#"-separated field, 多云, as the description and the
		// second, 1, to pick DrawableIds.w_1.
		UserInfoStore.getInstance(RuntimeEnvironment.getApplication()).insertMessage(message(21, 0, "w", "多云_#1_#18℃_#较适宜_#夹克_#良"));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		assertEquals("多云", ((TextView) main.findViewById(R.id.weatherdescription)).getText().toString());
		assertEquals(DrawableIds.w_1, shadowOf(((android.widget.ImageView) main.findViewById(R.id.weatherpic)).getDrawable()).getCreatedFromResId());
		// Called after the activity is up, so the screen already shown must change; one child per
		// number is expected, [3,8] giving 2.
		FragmentDefaultMain.updateTrafficRule("{\"number\":[3,8]}");
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.restrict_number)).getChildCount());
	}

	@Test
	public void mineEntriesNeedLoginAndShareUsesTheBackendContent() throws Exception {
		// No login(...) has run yet in this test, so every entry in gated must lead to
		// ActivityLogin.
		ActivityHome home = Robolectric.setupActivity(ActivityHome.class);
		int[] gated = { R.id.home_mine_my_count, R.id.home_mine_my_set, R.id.home_mine_restrict_set,
				R.id.home_mine_response_suggestion };
		for (int id : gated) {
			home.findViewById(id).performClick();
			assertEquals("com.evvirio.mph.component.ActivityLogin", next());
		}
		home.findViewById(R.id.home_mine_about_us).performClick();
		assertEquals("com.evvirio.mph.component.ActivityAbout", next());

		login("13800000001");
		// Built again because the first ActivityHome was made logged out; the invitation code and
		// the gated targets need the user in place.
		home = Robolectric.setupActivity(ActivityHome.class);
		assertEquals("我的邀请码：ZW8K2Q", ((TextView) home.findViewById(R.id.home_mine_invitation_code)).getText().toString());
		String[] screens = { "ModifyInformation", "FrogetPassWord", "RestrictSetting", "FeedBack" };
		for (int i = 0; i < gated.length; i++) {
			home.findViewById(gated[i]).performClick();
			assertEquals("com.evvirio.mph.component.Activity" + screens[i], next());
		}
		home.findViewById(R.id.home_mine_response_fx).performClick();
		final List<BaseShareContent> shared = UMServiceFactory.getUMSocialService("软件推广分享").getShareContents();
		// The contents are filled after the click returns, so the test polls until all four are
		// there.
		waitUntil(() -> shared.size() == 4);
		// Each share content must carry the title the test backend keeps under share in its data.
		for (BaseShareContent c : shared)
			assertEquals(server.store().data.getJSONObject("share").getString("title"), c.getTitle());
	}

	@Test
	public void voiceEntryOffersDownloadThenInstallAndPlayerSpeaks() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.toggleVoice();
		// With no package file yet, the first toggle must raise the download prompt; it appears
		// later than the call, hence the wait.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("下载提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		File apk = new File(Environment.getExternalStorageDirectory(), "traffic/XFTTS.apk");
		apk.getParentFile().mkdirs();
		// createNewFile returning true proves the file was absent before, so the install prompt
		// below comes from this empty file.
		assertTrue(apk.createNewFile());
		main.toggleVoice();
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("安装提示", shadowOf(install).getTitle().toString());
		install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the positive button posted to the main looper, so the install intent exists
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(apk.getPath(), view.getData().getPath());

		// Clears the shared player so getInstance builds a new one, and with it the TextToSpeech
		// the shadow reports as the last instance.
		VoicePlayer.instance = null;
		VoicePlayer.getInstance(main).speak("明天限行尾号3和8");
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// The shadow never calls onInit by itself and speak ran first, so the assert expects the
		// player to hold the text and speak it once init reports SUCCESS.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("明天限行尾号3和8", shadowOf(tts).getLastSpokenText());
	}
}
