/*
 * Checks on ActivityHome that confirming the voice-package prompt writes the served package, byte
 * for byte, to traffic/XFTTS.apk on external storage, and that the same entry then offers install
 * instead of download.
 */
package com.evvirio.mph.ui.home;

import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.component.ActivityHome;
import com.example.trafficmanager3.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoicePackageTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/** 下载 in the voice package prompt fetches the package where the install looks; the install prompt follows. */
	@Test
	public void downloadedPackageIsOfferedForInstall() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityHome home = Robolectric.setupActivity(ActivityHome.class);
		home.findViewById(R.id.home_mine_sound_prompt).performClick();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下载提示", shadowOf(prompt).getTitle().toString());
		// The positive button starts the download; nothing is awaited here, the wait comes below.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		File apk = new File(Environment.getExternalStorageDirectory(), "traffic/XFTTS.apk");
		// The reference bytes are read relative to the working directory, from the file the test
		// server hands out.
		byte[] served = Files.readAllBytes(Paths.get("stubs/server/files/XFTTS.apk"));
		// A matching length alone is not taken as done: the test also waits until the ".position"
		// side file beside the package is gone.
		waitUntil(() -> apk.length() == served.length && !new File(apk.getPath() + ".position").exists());
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		// The second tap must see the finished file and show the install prompt.
		home.findViewById(R.id.home_mine_sound_prompt).performClick();
		assertEquals("安装提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
