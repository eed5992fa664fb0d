/*
 * Robolectric tests walk the licence and car-document screens for several logged-in users, against
 * the server replies from the TestSupport rule. The helpers poll for started activities, list
 * rows, toasts and confirm dialogs, because these appear only after a reply arrives. Add and edit
 * forms are built from the intent their list screen queued. Each form's result is then fed back
 * with receiveResult, so the list reloads and its new row count can be awaited.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.login;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.pushserver.DataConnectContent;
import com.evvirio.mph.pushserver.DataConnectMessage;
import com.evvirio.mph.util.AppUtils;
import com.example.trafficmanager3.R;

import app.common.strings.StringLookup;


import org.apache.cordova.CordovaWebView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Licence, local and non-local cars, violation queries, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyDocumentsTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * Consumes the next queued start, so repeated calls see successive starts.
	 */
	private static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * A for-result start also sits in the plain start queue, and consuming that entry first keeps
	 * later next(a) calls aligned with later starts.
	 */
	private static ShadowActivity.IntentForResult nextForResult(Activity a) throws Exception {
		waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		shadowOf(a).getNextStartedActivity();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/**
	 * Builds a fresh row from the adapter rather than reading an on-screen child, so clicks run
	 * whatever listeners getView wires in.
	 */
	private static View row(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.listview);
		return list.getAdapter().getView(position, null, list);
	}

	private static void waitForRows(Activity a, int count) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.listview);
		// The adapter may be null until data arrives, and the count must match exactly, so extra
		// rows fail too.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	private static void waitForToast(String text) throws Exception {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void confirmPrompt() throws Exception {
		// Waits for a dialog that has a sure button, since the confirm prompt opens only after the
		// delete click.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
	}

	@Test
	public void hubOpensLicenceOrAddScreenAndCarLists() throws Exception {
		login("13800000001");
		ActivityMyLicence a = Robolectric.setupActivity(ActivityMyLicence.class);
		a.findViewById(R.id.my_driver_licence).performClick();
		assertEquals(ActivityMyDriverLicence.class.getName(), next(a));
		a.findViewById(R.id.my_car).performClick();
		assertEquals(ActivityMyCarInfo.class.getName(), next(a));
		a.findViewById(R.id.my_nolocal_car).performClick();
		assertEquals(ActivityMyNoLocalCarInfo.class.getName(), next(a));
		// Logging in as a user without a licence while the screen is open makes the same button
		// open the add form, so the choice is made at click time.
		login("13700000003");
		a.findViewById(R.id.my_driver_licence).performClick();
		assertEquals(ActivityAddMyDriverLicence.class.getName(), next(a));
	}

	@Test
	public void addDriverLicenceThenRefusedForATakenOne() throws Exception {
		login("13700000003");
		ActivityAddMyDriverLicence a = Robolectric.setupActivity(ActivityAddMyDriverLicence.class);
		((EditText) a.findViewById(R.id.register_driver_name)).setText("赵强");
		((EditText) a.findViewById(R.id.register_driver_licence_num)).setText("110100123456");
		a.findViewById(R.id.save).performClick();
		// A licence number already held by someone else is refused with a toast, and the form
		// stays open.
		waitForToast("添加的记录已经存在");
		((EditText) a.findViewById(R.id.register_driver_licence_num)).setText("120101654321");
		a.findViewById(R.id.save).performClick();
		waitUntil(a::isFinishing);
		assertEquals(ActivityMyDriverLicence.class.getName(), next(a));
		// A successful save finishes the form, opens the licence screen and stores the new number
		// on the user.
		assertEquals("120101654321", MyApplication.userInfo.getDriverLicenceNumber());
	}

	@Test
	public void myLicenceShowsQrCodeAndIsDeleted() throws Exception {
		login("13800000001");
		ActivityMyDriverLicence a = Robolectric.setupActivity(ActivityMyDriverLicence.class);
		// The QR drawable appears only once the licence data is loaded, so it serves as the ready
		// signal.
		waitUntil(() -> ((ImageView) a.findViewById(R.id.pay_qr_code)).getDrawable() != null);
		assertEquals("张伟", ((TextView) a.findViewById(R.id.name)).getText().toString());
		assertEquals("8", ((TextView) a.findViewById(R.id.integral)).getText().toString());
		a.findViewById(R.id.illegal_details).performClick();
		assertEquals(ActivityIllegalDriverQueryDetail.class.getName(), next(a));
		a.findViewById(R.id.delete).performClick();
		waitUntil(a::isFinishing);
		// Deleting finishes the screen and clears the stored licence number to an empty string.
		assertEquals("", MyApplication.userInfo.getDriverLicenceNumber());
		Robolectric.setupActivity(ActivityMyDriverLicence.class);
		// Reopening the screen without a licence shows the verification-failed toast.
		waitForToast("驾驶员信息验证失败");
	}

	@Test
	public void localCarAddedShowsItsViolationsAndIsDeleted() throws Exception {
		login("13800000001");
		ActivityMyCarInfo a = Robolectric.setupActivity(ActivityMyCarInfo.class);
		waitForRows(a, 1);
		a.findViewById(R.id.add).performClick();
		ShadowActivity.IntentForResult add = nextForResult(a);
		ActivityAddMyCar form = Robolectric.buildActivity(ActivityAddMyCar.class, add.intent).setup().get();
		((EditText) form.findViewById(R.id.plate_number)).setText("hb56");
		((EditText) form.findViewById(R.id.engine_number)).setText("E7712345");
		form.findViewById(R.id.save).performClick();
		// "hb56" is refused synchronously, so the toast is read without a wait.
		assertEquals(form.getString(R.string.toast_error_plate_number_error), ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.plate_number)).setText("hb 5678");
		form.findViewById(R.id.save).performClick();
		waitUntil(form::isFinishing);
		// Hands the form's result code back to the list screen, which reloads; the data intent is
		// null.
		shadowOf(a).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
		waitForRows(a, 2);
		// "hb 5678" is stored normalized: uppercased, space removed and prefixed with 津, giving
		// 津HB5678.
		assertEquals("津HB5678", ((TextView) row(a, 1).findViewById(R.id.plate)).getText().toString());
		assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.update).getVisibility());
		row(a, 1).findViewById(R.id.illegal_details).performClick();
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		// The violation screen's "test" extra must list a violation containing "压线".
		assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("test").contains("压线"));
		row(a, 1).findViewById(R.id.delete).performClick();
		confirmPrompt();
		waitForRows(a, 1);
	}

	@Test
	public void nonLocalCarAddedEditedAndDeleted() throws Exception {
		login("13800000001");
		ActivityMyNoLocalCarInfo a = Robolectric.setupActivity(ActivityMyNoLocalCarInfo.class);
		waitForRows(a, 1);
		a.findViewById(R.id.add).performClick();
		// Adding a non-local car first needs the alert's positive button accepted, and only then
		// is the form started.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowActivity.IntentForResult add = nextForResult(a);
		ActivityAddMyNoLocalCar form = Robolectric.buildActivity(ActivityAddMyNoLocalCar.class, add.intent).setup().get();
		((EditText) form.findViewById(R.id.plate_number)).setText("冀C12345");
		((EditText) form.findViewById(R.id.engine_number)).setText("E7712345");
		form.findViewById(R.id.save).performClick();
		waitUntil(form::isFinishing);
		shadowOf(a).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
		waitForRows(a, 2);
		row(a, 1).findViewById(R.id.update).performClick();
		ActivityUpdateMyCar edit = Robolectric.buildActivity(ActivityUpdateMyCar.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((CheckBox) edit.findViewById(R.id.prompt)).setChecked(true);
		edit.findViewById(R.id.save).performClick();
		// Ticking prompt and saving stores an alarm prompt for that user and plate with duration
		// 1, read back at once.
		assertEquals(1, AppUtils.findAlarmPrompt(edit, "13800000001", "冀C12345").getDuration());
		row(a, 1).findViewById(R.id.delete).performClick();
		confirmPrompt();
		waitForRows(a, 1);
	}

	@Test
	public void personalUserWithThreeCarsCannotAddMore() throws Exception {
		login("13700000003");
		ActivityMyCarInfo a = Robolectric.setupActivity(ActivityMyCarInfo.class);
		waitForRows(a, 3);
		// With three local cars the add button is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.add).getVisibility());
		ActivityMyNoLocalCarInfo b = Robolectric.setupActivity(ActivityMyNoLocalCarInfo.class);
		waitForRows(b, 0);
		b.findViewById(R.id.add).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The non-local list is empty, yet adding is still refused, so the limit of three counts
		// the local cars too.
		waitForToast("个人用户最多添加3辆车");
	}

	@Test
	public void companyQueriesSeveralCarsAndEnlargesARow() throws Exception {
		login("13900000002");
		Intent query = new Intent().putExtra(StringLookup.get("w"), 1);
		ActivityIllegalCarQuery a = Robolectric.buildActivity(ActivityIllegalCarQuery.class, query).setup().get();
		((CheckBox) a.findViewById(R.id.illegal_company_select_all_button)).setChecked(true);
		a.findViewById(R.id.illegal_company_query_button).performClick();
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		ActivityIllegalCarDetail d = Robolectric.buildActivity(ActivityIllegalCarDetail.class, shadowOf(a).getNextStartedActivity()).setup().get();
		ViewGroup content = (ViewGroup) d.findViewById(R.id.detail_content);
		// Select-all queries every car, and the detail screen shows one section for each car that
		// has violations.
		assertEquals(2, content.getChildCount());
		((ViewGroup) content.getChildAt(0).findViewById(R.id.details_list)).getChildAt(0).performClick();
		// Tapping a record opens the enlarged view.
		assertEquals(View.VISIBLE, d.findViewById(R.id.big_struct).getVisibility());
		// with the first car's only violation (京B67890, violations[3]) gone, the second car's are still listed
		TestSupport.server.store().list("violations").remove(3);
		// The same query screen is reused, so it must query again rather than keep the earlier
		// reply.
		a.findViewById(R.id.illegal_company_query_button).performClick();
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		ActivityIllegalCarDetail clean = Robolectric.buildActivity(ActivityIllegalCarDetail.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals(1, ((ViewGroup) clean.findViewById(R.id.detail_content)).getChildCount());
	}

	@Test
	public void driverViolationsAreListed() throws Exception {
		login("13800000001");
		Intent query = new Intent().putExtra(StringLookup.get("w"), 2);
		ActivityIllegalDriverQueryDetail a = Robolectric.buildActivity(ActivityIllegalDriverQueryDetail.class, query).setup().get();
		ViewGroup content = (ViewGroup) a.findViewById(R.id.detail_content);
		waitUntil(() -> content.getChildCount() == 1);
		// "共2条" counts the two records the driver has.
		assertEquals("共2条", ((TextView) content.getChildAt(0).findViewById(R.id.item_count)).getText().toString());
		View record = ((ViewGroup) content.getChildAt(0).findViewById(R.id.details_list)).getChildAt(0);
		assertEquals("110100123456", ((TextView) record.findViewById(R.id.person_illegal)).getText().toString());
	}

	@Test
	public void violationWebPageOpensForTheUser() throws Exception {
		login("13800000001");
		ActivityIllegalTrafficQuery a = Robolectric.setupActivity(ActivityIllegalTrafficQuery.class);
		CordovaWebView web = (CordovaWebView) a.findViewById(R.id.adjudication_web);
		String url = shadowOf(web).getLastLoadedUrl();
		// The page URL must begin with the looked-up prefix, then the user id, then a machineId
		// parameter.
		assertTrue(url, url.startsWith(StringLookup.get("pi") + "13800000001&machineId="));
		a.onMessage("onReceivedError", null);
		// A load error message swaps the view to the bundled 404 page.
		assertEquals("file:///android_asset/www/404.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void nativeMenuOpensQueriesAndShowsBadge() throws Exception {
		login("13800000001");
		ActivityIllegalTrafficQueryOld a = Robolectric.setupActivity(ActivityIllegalTrafficQueryOld.class);
		ListView list = (ListView) a.findViewById(R.id.listview);
		list.performItemClick(row(a, 0), 0, 0);
		assertEquals(ActivityIllegalCarQuery.class.getName(), next(a));
		list.performItemClick(row(a, 1), 1, 1);
		assertEquals(ActivityIllegalDriverQueryDetail.class.getName(), next(a));
		DataConnectContent content = new DataConnectContent();
		content.setStatus(1);
		DataConnectMessage message = new DataConnectMessage();
		message.setMsgType(5);
		message.setSubType(1);
		message.setContent(content);
		// A stored message of type 5, subtype 1 with status 1 is what the badge is expected to
		// count.
		UserInfoStore.getInstance(a).insertMessage(message);
		a.sendBroadcast(new Intent(StringLookup.get("t")));
		// Idling the main looper delivers the broadcast, so the receiver has updated the badge
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.reminder_red)).getText().toString());
	}
}
