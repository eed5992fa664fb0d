/*
 * Covers the reminder categories, the three-tab home screen, the about and update flow, feedback
 * and the empty screen. Messages are stored through UserInfoStore in the same shape the push
 * handler uses, and the screens are then opened from MainActivity's right panel through
 * openReminder. Live changes arrive as broadcasts followed by an idle of the main looper. The
 * update tests go from About's dialog, through the DownLoadService that its confirmation starts,
 * to the version screen. Because Robolectric neither starts services nor follows intents on its
 * own, each test takes the next started intent and builds the service or activity itself.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.login;
import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.ipc.IMutualService;
import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.pushserver.DownLoadService;
import com.evvirio.mph.ui.datastruct.VersionInformation;
import com.evvirio.mph.util.MessageSender;
import com.evvirio.traffic.activity.ActivityMainLoginRegister;
import com.evvirio.traffic.activity.MainActivity;
import com.example.trafficmanager3.R;

import app.common.strings.StringLookup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Reminders, the three-tab home, about and update, feedback, the empty screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/** An unread pushed message as PushMessageHandler stores it. */
	public static DataConnectMessage message(int type, int subType, String id, String text) {
		// Plate, phone, the current time and status 1 are fixed; only the type, subtype, id and
		// text differ between calls.
		DataConnectContent c = new DataConnectContent();
		c.setId(id);
		c.setMessage(text);
		c.setPlate("京A12345");
		c.setPhone("13900000002");
		c.setTime(String.valueOf(System.currentTimeMillis()));
		c.setStatus(1);
		DataConnectMessage m = new DataConnectMessage();
		m.setMsgType(type);
		m.setSubType(subType);
		m.setContent(c);
		return m;
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static Intent nextActivity() {
		return shadowOf(app()).getNextStartedActivity();
	}

	private static AlertDialog latestDialog() throws Exception {
		// ProgressDialog is a kind of AlertDialog and the screens show one while loading, so it is
		// excluded; otherwise the wait could end on it.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The confirmed update starts DownLoadService (after the app's own ConnectService). */
	private static Intent downloadService() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent i;
		// Drains the started services until it reaches the one whose class name ends in
		// DownLoadService. The loop has no other exit, so such a service must already have been
		// started.
		while (!(i = shadowOf(app()).getNextStartedService()).getComponent().getClassName().endsWith("DownLoadService"))
			;
		return i;
	}

	private static ActivityReminder openReminder(View panel, int button) {
		panel.findViewById(button).performClick();
		Intent i = nextActivity();
		// The class is chosen by whether the started activity's name ends in "Sub", so the
		// returned screen has the type it was started as.
		Class<? extends ActivityReminder> c = i.getComponent().getClassName().endsWith("Sub") ? ActivityReminderSub.class
				: ActivityReminder.class;
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static View row(ActivityReminder a, int position) {
		ListView list = (ListView) a.findViewById(R.id.reminder_list);
		// Builds a fresh row view for the position, so tests click it without the list having been
		// laid out.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void reminderCategoriesListStoredMessagesWithDetailReadMarkAndLiveUpdate() throws Exception {
		UserInfoStore store = UserInfoStore.getInstance(app());
		store.insertMessage(message(7, 0, "p1", "文明出行"));
		store.insertMessage(message(7, 0, "p2", "安全驾驶"));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View right = main.findViewById(R.id.main_right_panel);
		// logged out: move car and illegal go to login
		right.findViewById(R.id.moveCarBtnLayout).performClick();
		assertEquals(ActivityMainLoginRegister.class.getName(), nextActivity().getComponent().getClassName());

		ActivityReminder publicity = openReminder(right, R.id.propagandizeBtnLayout);
		// Opening the category lists both stored messages and marks them read, which brings the
		// unread count for type 7 down to 0.
		assertEquals(2, publicity.messageAdapter.getCount());
		assertEquals(View.GONE, publicity.emptyView.getVisibility());
		assertEquals(0, store.countByType(7));
		row(publicity, 0).performClick();
		View big = publicity.findViewById(R.id.reminder_big);
		assertEquals(View.VISIBLE, big.getVisibility());
		// Row 0 holds p2, the second message stored.
		assertEquals("安全驾驶", ((TextView) big.findViewById(R.id.content)).getText().toString());
		((android.view.ViewGroup) big).getChildAt(0).performClick();
		// The big view's first child closes it.
		assertEquals(View.GONE, big.getVisibility());
		// a new message of the shown type arrives by broadcast
		app().sendBroadcast(new Intent(StringLookup.get("y")).putExtra(StringLookup.get("e"), message(7, 0, "p3", "新消息")));
		// A type 21 message is sent too; the count rises by exactly one, so the screen adds only
		// messages of the type it shows.
		app().sendBroadcast(new Intent(StringLookup.get("y")).putExtra(StringLookup.get("e"), message(21, 0, "w", "晴")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, publicity.messageAdapter.getCount());

		ActivityReminder warning = openReminder(right, R.id.warningBtnLayout);
		// No warning messages were stored, so that category shows its empty view.
		assertEquals(View.VISIBLE, warning.emptyView.getVisibility());
	}

	@Test
	public void moveCarReminderSendsReceiptAndManagementListsOtherViolations() throws Exception {
		login("13800000001");
		UserInfoStore store = UserInfoStore.getInstance(app());
		store.insertMessage(message(1, 0, "m1", "请挪车"));
		store.insertMessage(message(5, 1, "v1", "违法停车"));
		store.insertMessage(message(5, 2, "v2", "超速"));
		store.insertMessage(message(8, 0, "c1", "年检"));
		shadowOf(Looper.getMainLooper()).idle(); // the app's own service binding comes first
		final List<String> sent = new ArrayList<String>();
		// Installs a service that records every string passed to register, so the receipt that
		// opening the move-car category sends can be read back.
		MessageSender.getInstance().setService(new IMutualService() {
			public void report(String s, int i, int d, int sp) {}
			public void register(String client) { sent.add(client); }
			public void unregister(String client) {}
			public void start() {}
			public void stop() {}
			public IBinder asBinder() { return null; }
		});
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View right = main.findViewById(R.id.main_right_panel);
		ActivityReminder moveCar = openReminder(right, R.id.moveCarBtnLayout);
		assertEquals(1, sent.size());
		// One receipt was sent, with msgType "2", and the unread count for type 1 is 0 afterwards.
		assertEquals("2", new JSONObject(sent.get(0)).getString("msgType"));
		assertEquals(0, UserInfoStore.getInstance(app()).countByType(1));

		ActivityReminder illegal = openReminder(right, R.id.illegalBtnLayout);
		assertEquals(1, illegal.messageAdapter.getCount());
		ActivityReminder management = openReminder(right, R.id.managementBtnLayout);
		assertTrue(management instanceof ActivityReminderSub);
		// The illegal list shows one of the two type-5 messages, and management, an
		// ActivityReminderSub, shows two, so the categories divide the stored messages
		// differently.
		assertEquals(2, management.messageAdapter.getCount());
		// Clears the shared sender's service, so later tests do not write into this test's list.
		MessageSender.getInstance().setService(null);
	}

	@Test
	public void homeTabsAndBadgeFollowStoredMessages() throws Exception {
		ActivityHome home = Robolectric.setupActivity(ActivityHome.class);
		assertEquals(View.VISIBLE, home.homePart.getVisibility());
		home.reminderButton.performClick();
		assertEquals(View.VISIBLE, home.reminderPart.getVisibility());
		// Switching tabs leaves the home part INVISIBLE, not GONE, so it keeps its layout space.
		assertEquals(View.INVISIBLE, home.homePart.getVisibility());
		home.mineButton.performClick();
		assertEquals(View.VISIBLE, home.minePart.getVisibility());
		TextView badge = (TextView) home.reminderButton.findViewById(R.id.reminder_red_navigation);
		// With no unread messages the badge is hidden.
		assertEquals(View.GONE, badge.getVisibility());
		UserInfoStore.getInstance(home).insertMessage(message(6, 0, "w1", "路面结冰"));
		// This broadcast makes the home screen count again; the one unread type-6 message shows as
		// "1".
		home.sendBroadcast(new Intent(StringLookup.get("t")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
	}

	@Test
	public void aboutShowsInvitationCodeAndAlreadyLatestWhenVersionsEqual() throws Exception {
		login("13800000001");
		// Sets the server's version name to "1.0", the value this test expects to match the app,
		// so About reports that the app is up to date.
		server.store().data.getJSONObject("app").put("appversionname", "1.0");
		ActivityAbout about = Robolectric.setupActivity(ActivityAbout.class);
		assertEquals("ZW8K2Q", ((TextView) about.findViewById(R.id.company_invitation_code)).getText().toString());
		assertEquals("当前已是最新版本", shadowOf(latestDialog()).getMessage().toString());
	}

	@Test
	public void newerVersionDownloadsTheFileAndOffersInstall() throws Exception {
		ActivityAbout about = Robolectric.setupActivity(ActivityAbout.class);
		// With the store's app entry unchanged, About reports a newer version and asks whether to
		// update.
		AlertDialog dialog = latestDialog();
		assertEquals("发现新版本，是否更新？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent service = downloadService();
		// Builds the service from the intent the confirmation started and runs one start command
		// by hand.
		Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
		final Intent[] done = new Intent[1];
		// Drains the started activities until one carries type 2, which is taken as the
		// finished-download screen.
		waitUntil(() -> {
			for (Intent i; (i = nextActivity()) != null;)
				if (i.getIntExtra("type", 0) == 2)
					done[0] = i;
			return done[0] != null;
		});
		ActivitySofewareVersionInformation version = Robolectric
				.buildActivity(ActivitySofewareVersionInformation.class, done[0]).setup().get();
		assertEquals("2.1", version.versionInfo.getVersionName());
		assertEquals(View.VISIBLE, version.openButton.getVisibility());
		version.openButton.performClick();
		Intent install = nextActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		// The downloaded file must be the same length as the server's file, and no .position file
		// may remain next to it.
		assertEquals(new File("stubs/server/files/trafficmanager-2.1.apk").length(), apk.length());
		assertFalse(new File(apk.getPath() + ".position").exists());
	}

	@Test
	public void failedDownloadOffersDownloadAgain() throws Exception {
		// Points the app entry at a file name the server does not have, so the download fails.
		server.store().data.getJSONObject("app").put("appname", "missing.apk");
		Robolectric.setupActivity(ActivityAbout.class);
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent service = downloadService();
		// The VersionInformation is taken from the service intent, so the screen opened with type
		// 1 shows the same version. It is opened before the service runs, so it starts out showing
		// its progress layout.
		VersionInformation info = (VersionInformation) service.getParcelableExtra("VersionInformation");
		ActivitySofewareVersionInformation version = Robolectric.buildActivity(ActivitySofewareVersionInformation.class,
				new Intent().putExtra("type", 1).putExtra("VersionInformation", info)).setup().get();
		assertEquals(View.VISIBLE, version.progressLayout.getVisibility());
		Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
		// When the download fails, the download button comes back while the progress bar and the
		// install button stay hidden.
		waitUntil(() -> version.downloadButton.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, version.progressBar.getVisibility());
		assertEquals(View.GONE, version.installButton.getVisibility());
	}

	@Test
	public void feedbackIsStoredByTheBackend() throws Exception {
		// logged out, the screen hands over to the login screen
		ActivityFeedBack loggedOut = Robolectric.setupActivity(ActivityFeedBack.class);
		assertEquals(ActivityLogin.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
		login("13800000001");
		ActivityFeedBack feedBack = Robolectric.setupActivity(ActivityFeedBack.class);
		((EditText) feedBack.findViewById(R.id.feedback_message)).setText("希望增加停车场查询");
		feedBack.findViewById(R.id.send_feedback_request).performClick();
		// The screen shows this toast once the backend has accepted the feedback; only then is the
		// stored row checked.
		waitUntil(() -> "消息已经发送".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("希望增加停车场查询", server.store().list("feedback").getJSONObject(0).getString("content"));
		assertTrue(feedBack.isFinishing());
	}

	@Test
	public void emptyScreenShowsItsTitle() {
		// The title shown must equal the lab_activity_empty string resource.
		ActivityEmpty empty = Robolectric.setupActivity(ActivityEmpty.class);
		assertEquals(empty.getString(R.string.lab_activity_empty),
				((TextView) empty.findViewById(R.id.activity_basic_2_title)).getText().toString());
	}
}
