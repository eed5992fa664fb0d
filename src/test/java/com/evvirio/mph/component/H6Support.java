package com.evvirio.mph.component;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.stub.server.BackendServer;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Shared steps of the issue 6 tests: the backend stand-in, waiting for replies, finding views. */
final class H6Support {
	static BackendServer server;

	static void start() throws Exception {
		MyApplication.setLoggedIn(false);
		for (int tries = 0; server == null; tries++) {
			try {
				server = BackendServer.start(BackendServer.PORT);
			} catch (java.net.BindException e) { // another test run holds the port for a while
				if (tries > 3000)
					throw e;
				Thread.sleep(200);
			}
		}
	}

	static void stop() {
		server.stop();
		server = null;
	}

	/** Logs the stored user in as LoginHandler would: a live session and the user JSON it answers. */
	static void login(String phone) throws Exception {
		JSONObject user = server.store().user(phone);
		MyApplication.setUserInfoFromJson(server.store().userJson(user, server.store().openSession(user)).toString());
		MyApplication.setLoggedIn(true);
	}

	/** Idles the main looper until the condition holds (10 s at most). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The first view of this type under root, depth first. */
	static <T> T find(View root, Class<T> type) {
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
