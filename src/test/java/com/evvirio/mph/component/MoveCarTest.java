/*
 * Robolectric tests of the move-car screen: a logged-in user picks a city, sends a request for a
 * plate and confirms it, and the test reads the stored message and checks the 60-second lock on
 * the request button. A second test checks that a logged-out user is sent to login and the screen
 * finishes.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.find;
import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.ui.widget.StructCitySelector;
import com.example.trafficmanager3.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A move-car request reaches the plate's owner; the button locks for 60 s. */
@RunWith(RobolectricTestRunner.class)
public class MoveCarTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/**
	 * Fills the plate, taps request and confirms through the dialog's sure button; the click must
	 * open that dialog synchronously, or the lookup below finds none.
	 */
	private static void send(ActivityMoveCar a, String plate) {
		((EditText) a.findViewById(R.id.plate_number)).setText(plate);
		a.findViewById(R.id.move_car_request).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
	}

	@Test
	public void requestReachesTheOwnerAndLocksTheButton() throws Exception {
		TestSupport.login("13900000002");
		ActivityMoveCar a = Robolectric.setupActivity(ActivityMoveCar.class);
		// A city is chosen first, using index 0 of the selector.
		find(a.getWindow().getDecorView(), StructCitySelector.class).applySelection(0);
		send(a, "A12345");
		waitUntil(() -> "消息已经发送".equals(ShadowToast.getTextOfLatestToast()));
		// The first stored message must be addressed to the owner of plate A12345 and carry the
		// sender and the fixed reason.
		JSONObject message = server.store().list("messages").getJSONObject(0);
		assertEquals("13800000001", message.getString("phone"));
		assertEquals("13900000002", message.getString("from"));
		assertEquals("您的车辆阻挡了我的车辆", message.getString("reason"));
		Button button = (Button) a.findViewById(R.id.move_car_request);
		assertFalse(button.isEnabled());
		// Advancing the main looper's clock by 60 s runs the delayed task that re-enables the
		// button; without it the button stays disabled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(button.isEnabled());
		// A plate with no registered or online owner gives a toast instead of a stored message.
		send(a, "Z99999");
		waitUntil(() -> "用户未注册或不在线".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void loggedOutUserIsSentToLogin() {
		ActivityMoveCar a = Robolectric.setupActivity(ActivityMoveCar.class);
		assertEquals(ActivityLogin.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
