/*
 * Drives the login, registration, password reset, device check, profile edit, logout and
 * session-renewal flows by clicking through real screens under Robolectric, with the test backend
 * started for each test by the rule. Helpers fill fields and click, then poll until the backend's
 * store or the app's static state shows the result, reading SMS and image codes straight from the
 * store. Each screen change is checked through next(), which consumes the started intent, so a
 * test must take intents in the order the screens start them.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.traffic.activity.ActivityMainLoginRegister;
import com.evvirio.traffic.activity.MainActivity;
import com.example.trafficmanager3.R;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each through the app's screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	static void waitUntil(Callable<Boolean> done) throws Exception {
		// Allows 15 s, more than the shared 10 s default, for flows with several requests.
		TestSupport.waitUntil(15000, done);
	}

	static Callable<Boolean> toast(final String text) {
		// Only the latest toast counts, so a wanted toast that a later one replaced never matches.
		return () -> text.equals(ShadowToast.getTextOfLatestToast());
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each intent is checked once; a
		// null intent fails here with a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Building from the intent hands its extras to the new screen.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	ActivityLogin login(String phone, String password) {
		ActivityLogin a = Robolectric.setupActivity(ActivityLogin.class);
		type(a, R.id.login_phone_number, phone);
		type(a, R.id.login_pw, password);
		// Returns without waiting; callers then wait for the toast, the login flag or the next
		// screen.
		a.findViewById(R.id.login_login_button).performClick();
		return a;
	}

	static void onDevice(String pushId) {
		// Sets the push registration id this device reports, as stored in the umeng_push
		// preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences("umeng_push", 0).edit()
				.putString("registration_id", pushId).commit();
	}

	void loggedInAs(String phone, String password) throws Exception {
		ActivityLogin a = login(phone, password);
		waitUntil(MyApplication::isLoggedIn);
		// Discards the screen the login started, so a later next() reads the intent that follows.
		shadowOf(a).getNextStartedActivity();
	}

	String smsCode(Activity a, int buttonId, String phone) throws Exception {
		a.findViewById(buttonId).performClick();
		// The backend records the code it would text, so the test polls its store instead of a
		// phone.
		waitUntil(() -> server.store().smsCode(phone) != null);
		return server.store().smsCode(phone);
	}

	ActivityRegitster register(String phone, String code) throws Exception {
		ActivityProtocol protocol = Robolectric.setupActivity(ActivityProtocol.class);
		assertFalse(((TextView) protocol.findViewById(R.id.content)).getText().toString().isEmpty());
		// Accepting the agreement is what starts the registration screen.
		protocol.findViewById(R.id.check).performClick();
		ActivityRegitster r = next(protocol, ActivityRegitster.class);
		// Clicking the company type and then personal checks the switch back; the assertion below
		// confirms the personal part is shown.
		r.findViewById(R.id.register_company_register_view).performClick();
		r.findViewById(R.id.register_personal_register_view).performClick();
		assertEquals(View.VISIBLE, r.findViewById(R.id.register_adv_part).getVisibility()); // the personal cars and licence
		type(r, R.id.register_user_name, "赵敏");
		type(r, R.id.register_phone_number, phone);
		// A null code means a real code is requested from the backend; a code that is given is
		// typed as is.
		type(r, R.id.register_verify_code, code != null ? code : smsCode(r, R.id.register_get_verify_code_button, phone));
		type(r, R.id.register_login_pw, "abc123");
		type(r, R.id.register_login_pw_ag, "abc123");
		r.findViewById(R.id.register_register_button).performClick();
		return r;
	}

	@Test
	public void logInFromTheLeftPanel() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// A guest tapping the head picture goes to the chooser and then to the login screen.
		main.findViewById(R.id.headImageView).performClick();
		ActivityMainLoginRegister choose = next(main, ActivityMainLoginRegister.class);
		choose.findViewById(R.id.main_login_button).performClick();
		ActivityLogin login = next(choose, ActivityLogin.class);
		type(login, R.id.login_phone_number, "13800000001");
		type(login, R.id.login_pw, "123456");
		login.findViewById(R.id.login_login_button).performClick();
		// The login screen finishes itself on success and then opens the hub, whose left panel
		// shows the stored name.
		waitUntil(login::isFinishing);
		assertTrue(AppUtils.isLoggedIn(login));
		MainActivity back = next(login, MainActivity.class);
		assertEquals("张伟", ((TextView) back.findViewById(R.id.nickNameTextView)).getText().toString());
	}

	@Test
	public void shortPasswordIsNotSent() throws Exception {
		// Three characters fail the length check on the device, so only the format toast appears.
		login("13800000001", "123");
		assertEquals(string(R.string.toast_error_pw_format_error), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog()); // each request the screen sends opens its loading dialog first
	}

	@Test
	public void registerThenLogIn() throws Exception {
		ActivityRegitster r = register("13600000001", null);
		// The success toast comes before the login screen opens; the new user then logs in with
		// the password typed in register().
		waitUntil(toast("注册成功,请登录"));
		next(r, ActivityLogin.class);
		loggedInAs("13600000001", "abc123");
		assertEquals("赵敏", MyApplication.userInfo.getName());
	}

	@Test
	public void registerWithAWrongSmsCode() throws Exception {
		// A wrong code must leave no user in the store.
		register("13600000002", "000000");
		waitUntil(toast("验证码错误"));
		assertNull(server.store().user("13600000002"));
	}

	@Test
	public void resetPasswordFromTheLoginScreen() throws Exception {
		ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
		login.findViewById(R.id.login_fpw_button).performClick();
		ActivityFrogetPassWord f = next(login, ActivityFrogetPassWord.class);
		type(f, R.id.fw_password_phone_number, "13800000001");
		type(f, R.id.fw_password_verify_code, smsCode(f, R.id.fw_password_get_verify_code_button, "13800000001"));
		type(f, R.id.fw_password_new_pw, "654321");
		type(f, R.id.fw_password_new_ag, "654321");
		f.findViewById(R.id.fw_password_new_finish_button).performClick();
		waitUntil(f::isFinishing);
		next(f, ActivityLogin.class);
		// The old password now fails, which shows the reset reached the backend.
		login("13800000001", "123456");
		waitUntil(toast("用户密码不正确"));
		loggedInAs("13800000001", "654321");
	}

	@Test
	public void mismatchedNewPasswordsAreNotSent() throws Exception {
		ActivityFrogetPassWord f = Robolectric.setupActivity(ActivityFrogetPassWord.class);
		type(f, R.id.fw_password_phone_number, "13800000001");
		type(f, R.id.fw_password_verify_code, "123456");
		type(f, R.id.fw_password_new_pw, "654321");
		type(f, R.id.fw_password_new_ag, "654322");
		f.findViewById(R.id.fw_password_new_finish_button).performClick();
		assertEquals(string(R.string.toast_error_pw_not_equal_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountInUseElsewhereNeedsTheSmsCheck() throws Exception {
		// The account logs in under one push id. With only the local flag cleared, a login under a
		// different id is sent to ActivityIDCheck, and the SMS code typed there completes it.
		onDevice("5eed0000000000000000000000000005");
		loggedInAs("13700000005", "111111");
		MyApplication.setLoggedIn(false);
		onDevice("another-device");
		ActivityLogin login = login("13700000005", "111111");
		// Peeks so that the intent stays for next() to consume.
		waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		ActivityIDCheck check = next(login, ActivityIDCheck.class);
		type(check, R.id.code, smsCode(check, R.id.register_get_verify_code_button, "13700000005"));
		check.findViewById(R.id.next).performClick();
		waitUntil(check::isFinishing);
		assertTrue(MyApplication.isLoggedIn());
		next(check, MainActivity.class);
	}

	@Test
	public void editProfileWithTheVerificationImage() throws Exception {
		loggedInAs("13700000005", "111111");
		ActivityModifyInformation m = Robolectric.setupActivity(ActivityModifyInformation.class);
		type(m, R.id.register_user_name, "王芳芳");
		ImageView image = (ImageView) m.findViewById(R.id.verify_code_button);
		((View) image.getParent()).performClick();
		// The image's parent is the clickable area. Its click fetches the verification image, and
		// the store's image code for the phone is then typed.
		waitUntil(() -> image.getDrawable() != null);
		type(m, R.id.register_verify_code, server.store().imageCode("13700000005"));
		m.findViewById(R.id.modify_infor_finish).performClick();
		waitUntil(toast("修改信息成功,请重新登录"));
		// The name is checked in the store's basicinfor object, where the edit lands.
		assertEquals("王芳芳", server.store().user("13700000005").getJSONObject("basicinfor").getString("name"));
	}

	@Test
	public void logOutFromTheLeftPanel() throws Exception {
		Robolectric.setupActivity(ActivityStart.class);
		loggedInAs("13800000001", "123456");
		// appId holds the session token; after logout the store must no longer hold that session.
		String token = MyApplication.userInfo.appId;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.exitBtnLayout).performClick();
		// Confirms the logout dialog; the wait below covers the logout request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil(() -> !MyApplication.isLoggedIn());
		assertFalse(AppUtils.isLoggedIn(main));
		// Logging out also removes the saved user file.
		assertNull(AppUtils.readUserFile(main));
		assertNull(server.store().session(token));
	}

	@Test
	public void homeMinePartFetchesTheInvitationCodeAndLogsOut() throws Exception {
		loggedInAs("13700000005", "111111");
		ActivityHome home = Robolectric.setupActivity(ActivityHome.class);
		// The wait ends once the in-memory user JSON holds a non-empty yqm, which must equal the
		// one in the store.
		waitUntil(() -> !MyApplication.userInfo.userJson.optString("yqm").isEmpty());
		assertEquals(server.store().user("13700000005").getString("yqm"), MyApplication.userInfo.userJson.getString("yqm"));
		home.findViewById(R.id.home_mine_quit_button2).performClick();
		waitUntil(() -> !MyApplication.isLoggedIn());
		assertFalse(AppUtils.isLoggedIn(home));
	}

	@Test
	public void startUpRefreshesTheUser() throws Exception {
		loggedInAs("13800000001", "123456");
		// Changes the name only on the backend, so the app can see it only by fetching the user
		// again.
		server.store().user("13800000001").getJSONObject("basicinfor").put("name", "张伟伟");
		MyApplication.setLoggedIn(false);
		// Reruns the application's startup as on a fresh launch.
		RuntimeEnvironment.getApplication().onCreate();
		waitUntil(() -> "张伟伟".equals(MyApplication.userInfo.getName()));
	}

	@Test
	public void expiredSessionIsRenewedAndTheRequestResent() throws Exception {
		loggedInAs("13800000001", "123456");
		// Ends every session for the user, so the next request carries a token the backend no
		// longer holds.
		server.store().endSessions("13800000001");
		ActivityAdminBasic admin = Robolectric.setupActivity(ActivityAdminBasic.class);
		List<String> replies = new ArrayList<String>();
		// Collects the json_result of each message posted to this handler.
		Handler handler = new Handler(Looper.getMainLooper(), m -> replies.add(m.getData().getString("json_result")));
		RequestHelper.sendRequest(admin, StringLookup.get("zq"), StringLookup.get("ye"),
				RequestHelper.createParams("13800000001"), admin, handler, 4, false);
		// Two replies come back. The first is the expired-session answer with message code 11; the
		// second answers the resent request with ret 0, and appId then names a session the store
		// holds.
		waitUntil(() -> replies.size() == 2);
		assertEquals(11, AppUtils.parseMassage(replies.get(0)));
		assertEquals(0, AppUtils.parseRet(replies.get(1)));
		assertNotNull(server.store().session(MyApplication.userInfo.appId));
	}
}
