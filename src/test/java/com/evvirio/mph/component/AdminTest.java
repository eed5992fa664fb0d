/*
 * Drives the intersection admin screens through Robolectric against the backend that the rule
 * supplies, and checks each screen against what the server's store holds. One test logs in
 * directly, opens the list, picks the first intersection and the second entry on its status
 * screen, and passes that result back to the list by hand. It then reloads the list and leaves
 * through the back-confirmation dialog. The other test goes through the login screen and shows
 * that, after the server ends the account's sessions, a refresh still loads the list under a new
 * app id. Both tests wait on fields the activity fills asynchronously, and clear them first so a
 * wait cannot pass on old values.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.login;
import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.admin.IntersectionStatus;
import com.example.trafficmanager3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The intersection admin: reached by an admin's login, lists the intersections, sets one's status, exits, renews its session. */
@RunWith(RobolectricTestRunner.class)
public class AdminTest {
	/**
	 * Supplies the backend that server.store() reads and that the screens send their requests to.
	 */
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * The admin account's phone number, which both tests log in with.
	 */
	static final String ADMIN = "13500000001";

	@Test
	public void closesAnIntersectionAndExits() throws Exception {
		login(ADMIN);
		final ActivityAdmin admin = Robolectric.setupActivity(ActivityAdmin.class);
		// The adapter is set only once the first list request has returned, so this wait marks the
		// end of that fetch.
		waitUntil(() -> admin.adapter != null);
		assertEquals(server.store().list("intersections").length(), admin.adapter.getCount());
		// Clicking row 0 starts the status screen for a result; the test takes that intent and
		// builds the screen itself.
		admin.listView.performItemClick(admin.adapter.getView(0, null, admin.listView), 0, 0);
		IntentForResult edit = shadowOf(admin).getNextStartedActivityForResult();
		final ActivityAdminIntersectionStatus status = Robolectric.buildActivity(ActivityAdminIntersectionStatus.class, edit.intent).setup().get();
		ListView times = (ListView) status.findViewById(R.id.listview);
		// Picks position 1 of the status list, which the assertion below expects to store the
		// status "1".
		times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1);
		waitUntil(() -> status.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
		assertEquals("1", server.store().list("intersectionStatuses").getJSONObject(0).getString("status"));
		// The status screen's result is delivered to the list by hand; after that, the first row
		// reads as not open.
		shadowOf(admin).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(status).getResultIntent());
		assertFalse(((IntersectionStatus) admin.intersectionList.get(0)).isOpen());
		// Cleared so the wait below can pass only after the refresh has replaced the list.
		admin.intersectionList = null;
		admin.findViewById(R.id.refresh).performClick();
		waitUntil(() -> admin.intersectionList != null);
		// The first intersection is still closed after a reload from the server, so the change was
		// stored and not only held on the screen.
		assertFalse(((IntersectionStatus) admin.intersectionList.get(0)).isOpen());
		admin.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		assertTrue(admin.isFinishing());
		assertFalse(MyApplication.isLoggedIn());
	}

	@Test
	public void adminLoginOpensTheListAndARefreshRenewsAnEndedSession() throws Exception {
		ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
		((EditText) login.findViewById(R.id.login_phone_number)).setText(ADMIN);
		((EditText) login.findViewById(R.id.login_pw)).setText("888888");
		login.findViewById(R.id.login_login_button).performClick();
		waitUntil(login::isFinishing);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ActivityAdmin.class.getName(), next.getComponent().getClassName());
		final ActivityAdmin admin = Robolectric.buildActivity(ActivityAdmin.class, next).setup().get();
		waitUntil(() -> admin.adapter != null);
		assertEquals(server.store().list("intersections").length(), admin.adapter.getCount());
		String session = MyApplication.userInfo.appId;
		// Ends the account's sessions on the server, so the next list request meets an ended
		// session.
		server.store().endSessions(ADMIN);
		admin.intersectionList = null;
		admin.findViewById(R.id.refresh).performClick();
		waitUntil(() -> admin.intersectionList != null);
		assertEquals(server.store().list("intersections").length(), admin.adapter.getCount());
		// A different app id after the refresh shows that a new session was taken and the list
		// request did not simply fail.
		assertNotEquals(session, MyApplication.userInfo.appId);
	}
}
