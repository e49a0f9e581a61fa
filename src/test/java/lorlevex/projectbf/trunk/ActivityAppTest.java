/*
 * Runs ActivityApp under Robolectric and checks its visible effects: window flags, init log lines,
 * the exit dialog, the overlay windows, the restart and the update download. Shadows expose state
 * that a device hides, such as logs, dialogs, window-manager views, started intents, killed
 * processes and toasts. The update tests serve the package from a local HttpServer on a free port.
 * They poll the main looper, because the download runs on its own thread and reports back through
 * main-looper messages.
 */
package lorlevex.projectbf.trunk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zenbelia.sdkkit.framework.channel.plugins.FloatCloseView;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ActivityAppTest {
	private ActivityController<ActivityApp> controller;
	private ActivityApp activity;
	private HttpServer server;

	@Before
	public void launch() {
		// setup() takes the activity through create, start and resume, so SDK init has already run
		// when each test starts.
		controller = Robolectric.buildActivity(ActivityApp.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		// Destroy removes the overlay windows, and the server is stopped so its port and thread
		// don't outlive the test.
		controller.destroy();
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void startKeepsScreenOnAndInitsKitAndTalkingData() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// SDKKitPlatform.init reports status 1, which SdkCommon logs with this prefix.
		assertTrue(logged("SdkCommon", "initCallBack retStatus#1"));
		assertTrue(logged("TalkingDataGA", "init appId=TD_APP_ID_PLACEHOLDER channelId=lorlevex.projectbf.trunk"));
	}

	@Test
	public void backKeyAsksBeforeExit() {
		// Cancel comes first: status 0 must leave the activity running, and confirm must then
		// finish it.
		pressBackAndClick(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		pressBackAndClick(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void buoyShowsDragsAndTapRemovesBoth() {
		// Pause removes both windows but remembers that they were showing, so the resume below
		// creates them again.
		controller.pause();
		assertNull(windowView(FloatCloseView.class));
		controller.resume();
		FloatCloseView closeView = windowView(FloatCloseView.class);
		assertTrue(windowView(ImageView.class) != null);
		// The view is expected to move by the finger's step between moves. Its position is read
		// after the first move, so only the step from (40,30) to (50,45) counts, which is +10 in x
		// and +15 in y.
		touch(closeView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(closeView, MotionEvent.ACTION_MOVE, 40, 30);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) closeView.getLayoutParams();
		int x = params.x;
		int y = params.y;
		touch(closeView, MotionEvent.ACTION_MOVE, 50, 45);
		assertEquals(x + 10, params.x);
		assertEquals(y + 15, params.y);
		// A press and release at the same point without moving counts as a tap, which must close
		// both windows.
		touch(closeView, MotionEvent.ACTION_DOWN, 50, 45);
		touch(closeView, MotionEvent.ACTION_UP, 50, 45);
		assertNull(windowView(FloatCloseView.class));
		assertNull(windowView(ImageView.class));
	}

	@Test
	public void rebootStartsNewTaskAndKillsProcess() {
		activity.reboot();
		// reboot must relaunch ActivityApp in a new task and then kill this process; the shadow
		// only records the kill.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityApp.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void toUpdateDownloadsAndStartsInstaller() throws Exception {
		byte[] apk = "new game package".getBytes("UTF-8");
		activity.toUpdate(serve(200, apk));
		// Waits for the installer intent while driving the main looper, which is where the done
		// message triggers the install.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The expected path is the external storage root with the package name plus ".apk".
		File file = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + ".apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(file), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		Thread.sleep(1000); // chmod runs in its own process
		// The installed file must not be writable by other users.
		assertFalse(Files.getPosixFilePermissions(file.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
	}

	@Test
	public void failedDownloadShowsToastAndInstallsNothing() throws Exception {
		// A 404 makes UpdateModule fail before any file is written; the toast text is its failure
		// message.
		activity.toUpdate(serve(404, new byte[0]));
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("下载更新失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static boolean logged(String tag, String start) {
		// Matches on prefix, so whatever follows in the log line is ignored.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(start));
	}

	private void pressBackAndClick(int button) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idling runs the work the click posts, such as the callback that finishes the activity,
		// before the assertions.
		shadowOf(getMainLooper()).idle();
	}

	private <T extends View> T windowView(Class<T> type) {
		// Lists the views added through the window manager, including the overlays, and returns
		// the first of the given type, or null if there is none.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		return views.stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time equals event time and meta state is 0, and each call builds a new event.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private String serve(int status, byte[] body) throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The body length is sent as the content length, so a 200 download knows its total and
			// checks completeness.
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 100 rounds of idling plus a 100 ms sleep, about 10 seconds in all, before failing.
		for (int i = 0; i < 100; i++) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(100);
		}
		fail("timed out");
	}
}
