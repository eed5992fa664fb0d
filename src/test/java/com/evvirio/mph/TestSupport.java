/*
 * Holds one shared BackendServer in a static field, started and stopped around each test by the
 * rule from backend(). It also offers helpers that seed a login, poll a condition while running
 * the main looper, and search a view tree. start() always clears the login and the cached
 * singletons first, so one test's state does not leak into the next.
 */
package com.evvirio.mph;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.util.BitmapCache;
import com.evvirio.stub.server.BackendServer;

import java.net.BindException;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.util.ReflectionHelpers;

/** Shared test steps: the backend stand-in, waiting on the main looper, a seeded login, finding views. */
public final class TestSupport {
	public static BackendServer server;

	/** Forgets what earlier tests left in static state: the login and the app's singletons. */
	public static void reset() {
		MyApplication.setLoggedIn(false);
		ReflectionHelpers.setStaticField(UserInfoStore.class, "instance", null);
		ReflectionHelpers.setStaticField(BitmapCache.class, "instance", null);
	}

	/** Resets static state and starts the backend stand-in, retrying a few seconds while the port is still held. */
	public static void start() throws Exception {
		reset();
		// Loops only while no server exists. Tries 0 to 24 each sleep 200 ms after a
		// BindException, about 5 s in all, and a failure at tries 25 is rethrown.
		for (int tries = 0; server == null; tries++)
			try {
				server = BackendServer.start(BackendServer.PORT);
			} catch (BindException e) {
				if (tries == 25)
					throw e;
				Thread.sleep(200);
			}
	}

	public static void stop() {
		if (server != null)
			server.stop();
		// Nulling matters, because start() creates a server only while this field is null.
		server = null;
		MyApplication.setLoggedIn(false);
	}

	/** The backend stand-in around each test, as a rule. */
	public static TestRule backend() {
		return new ExternalResource() {
			@Override
			protected void before() throws Throwable {
				start();
			}

			@Override
			protected void after() {
				stop();
			}
		};
	}

	/** Logs the stored user in as LoginHandler would: a live session and the user JSON it answers. */
	public static String login(String phone) throws Exception {
		JSONObject user = server.store().user(phone);
		// Opens a session on the test backend, so the user JSON names a session the backend holds.
		String json = server.store().userJson(user, server.store().openSession(user)).toString();
		MyApplication.setUserInfoFromJson(json);
		MyApplication.setLoggedIn(true);
		return json;
	}

	/** Idles the main looper until the condition holds (10 s at most). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		waitUntil(10000, condition);
	}

	public static void waitUntil(long millis, Callable<Boolean> condition) throws Exception {
		// The condition is checked before each pass, so one that is already true returns without
		// idling. Otherwise each pass fails past the deadline, runs what is queued on the main
		// looper, then sleeps 20 ms.
		for (long end = System.currentTimeMillis() + millis; !condition.call(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The first view of this type under root, depth first. */
	public static <T> T find(View root, Class<T> type) {
		// Preorder: the root is checked before its children, and the first match in child order
		// wins; null when nothing matches.
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
