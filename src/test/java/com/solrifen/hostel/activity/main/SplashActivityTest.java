/*
 * Robolectric tests of the splash screen's startup flow against a local server. They cover
 * terminal registration on first run, automatic login from saved credentials or a saved token, a
 * refused login, an offline start, notification extras, a timeout alarm, the network-failure
 * dialog and the back key. Each test checks which screen opens next through Backend.nextScreen,
 * and what ends up in the default SharedPreferences, in BaseApplication and in the server's
 * recorded request paths.
 */
package com.solrifen.hostel.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.solrifen.hostel.Backend;
import com.solrifen.hostel.R;
import com.solrifen.hostel.activity.registerAndlogin.LoginActivity;
import com.solrifen.hostel.newversion.MainActivity;
import com.solrifen.hostel.util.BaseApplication;
import com.solrifen.hostel.util.PreferencesUtil;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private static final String LOGIN = LoginActivity.class.getName();
	private static final String MAIN = MainActivity.class.getName();
	private BaseApplication base;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// start reuses a running server; clearing its recorded paths keeps one test's requests
		// from satisfying another test's containsAll or isEmpty.
		Backend.start().requests.clear();
		base = (BaseApplication) RuntimeEnvironment.getApplication();
		// These are the same default preferences that the app writes through PreferencesUtil and
		// BaseApplication.saveData, so assertions read what the app stored.
		prefs = PreferenceManager.getDefaultSharedPreferences(base);
	}

	private SplashActivity launch(Intent intent) {
		// setup runs create, start and resume, so the splash has begun its requests by the time
		// this returns.
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	/** Launches with the server down and waits for the network-failure dialog. */
	private SplashActivity launchWithServerDown() throws Exception {
		// Keeping the previous dialog lets the wait notice a new one even if an earlier test left
		// a dialog behind.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Backend.stop();
		try {
			SplashActivity splash = launch(new Intent());
			// With nothing listening the connection fails, send returns null, and UMActivity shows
			// dialog 0 once the wait idles the main looper.
			Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
			assertEquals(base.getString(R.string.dialog_title_network),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			return splash;
		} finally {
			// The finally block restarts the server even if the wait or the assertion fails, so
			// later tests and a retry from the dialog still find a backend.
			Backend.start();
		}
	}

	@Test
	public void screensInflateTheirLayouts() {
		// Checks that the view ids the flow depends on exist in the inflated layouts, regardless
		// of any server answer.
		assertNotNull(launch(new Intent()).findViewById(R.id.page_04_imagebg));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		for (int id : new int[] { R.id.mainLayout, R.id.scrollView, R.id.edUserName, R.id.edPwd, R.id.loginBtn,
				R.id.login_rightBtn, R.id.tvForgetPwd, R.id.sina_btn, R.id.tencent_btn, R.id.renren_btn }) {
			assertNotNull(login.findViewById(id));
		}
	}

	@Test
	public void firstStartRegistersTerminalShowsSplashAndOpensLogin() throws Exception {
		SplashActivity splash = launch(new Intent());
		// With no saved credentials the flow ends at the login screen.
		assertEquals(LOGIN, Backend.nextScreen(splash));
		// containsAll ignores order and extra entries, so other requests may have been sent as
		// well.
		assertTrue(Backend.server.requests.containsAll(Arrays.asList("/statistic/regTerminal/",
				"/sid/snsSplashService/vid/getLatestSplash", "/statistic/sysAccess/")));
		// The flags are strings: the terminal flag becomes "1" after registration, while the user
		// flag stays at its "0" default.
		assertEquals("1", PreferencesUtil.getIsTermReg(prefs));
		assertEquals("0", PreferencesUtil.getIsUserReg(prefs));
		// A non-null drawable shows that the fetched splash image was set on the background view.
		assertNotNull(((ImageView) splash.findViewById(R.id.page_04_imagebg)).getDrawable());
	}

	@Test
	public void savedLoginLogsInAutomatically() throws Exception {
		PreferencesUtil.saveUserName(prefs, "zhangsan");
		PreferencesUtil.savePwd(prefs, "pass123");
		// The saved password leads to a login whose reply sets the in-memory token and a KEY of 32
		// characters.
		assertEquals(MAIN, Backend.nextScreen(launch(new Intent())));
		// Kept to show that the second launch stores a different token.
		String token = PreferencesUtil.getToken(prefs);
		assertEquals("u1001", base.getUserToken());
		assertEquals(32, base.getKEY().length());

		// with the saved token alone, opened from a notification about another user
		PreferencesUtil.savePwd(prefs, "");
		// With the password cleared, only the saved token is left for logging in; the codeuser
		// extra makes the app fill the shared QueryMsg with that user's sender and talk names.
		assertEquals(MAIN, Backend.nextScreen(launch(new Intent().putExtra("codeuser", "u1003"))));
		assertNotEquals(token, PreferencesUtil.getToken(prefs));
		assertEquals("u1003", base.getQueryMsg().getFromName());
		assertEquals("王五", base.getQueryMsg().getTalkName());
	}

	@Test
	public void refusedLoginClearsPasswordAndTokenAndOpensLogin() throws Exception {
		PreferencesUtil.saveUserName(prefs, "zhangsan");
		PreferencesUtil.savePwd(prefs, "wrong");
		PreferencesUtil.saveToken(prefs, "stale");
		// A refused login clears both the password and the stale token, so the next start cannot
		// reuse them, and then opens login.
		assertEquals(LOGIN, Backend.nextScreen(launch(new Intent())));
		assertEquals("", PreferencesUtil.getPwd(prefs));
		assertEquals("", PreferencesUtil.getToken(prefs));
	}

	@Test
	public void withoutNetworkOpensByWhatIsSavedAndSendsNothing() throws Exception {
		// A null active network makes the app skip every request and decide from saved state
		// alone: no token opens login, and a saved token opens main.
		shadowOf(base.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(LOGIN, Backend.nextScreen(launch(new Intent())));
		PreferencesUtil.saveToken(prefs, "saved");
		assertEquals(MAIN, Backend.nextScreen(launch(new Intent())));
		// isEmpty covers both launches, because the recorded paths were cleared only in setUp.
		assertTrue(Backend.server.requests.isEmpty());
	}

	@Test
	public void notificationExtrasResetTimeStampAndReachApplication() throws Exception {
		// Key "7" matches the msgidclear extra, and the app resets that stored value to "0".
		PreferencesUtil.saveTimeStamp(base, "7", "1765700000");
		// Each of the other three extras is written to default preferences under its own name.
		Intent intent = new Intent().putExtra("msgidclear", 7).putExtra("idPost", "p1").putExtra("idActivity", "a2")
				.putExtra("idSubject", "s3");
		assertEquals(LOGIN, Backend.nextScreen(launch(intent)));
		assertEquals("0", prefs.getString("7", null));
		assertEquals("p1", prefs.getString("idPost", null));
		assertEquals("a2", prefs.getString("idActivity", null));
		assertEquals("s3", prefs.getString("idSubject", null));
	}

	@Test
	public void timeOutOpensMainWhenServerIsSlow() throws Exception {
		Backend.stop();
		// Binds the same port so the app connects but never gets a reply; the handler neither
		// responds nor closes the exchange.
		HttpServer slow = HttpServer.create(new InetSocketAddress("localhost", Backend.port()), 0);
		slow.createContext("/", exchange -> { });// 从不应答
		slow.start();
		try {
			SplashActivity splash = launch(new Intent());
			// Firing the next scheduled alarm right away triggers the timeout without waiting out
			// its delay, and the app then opens main.
			shadowOf(base.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
			assertEquals(MAIN, Backend.nextScreen(splash));
		} finally {
			slow.stop(0);
			Backend.start();
		}
		// Stopping the slow server makes the request still in flight fail, so the failure dialog
		// appears after main has opened; waiting for it lets that late callback finish inside this
		// test.
		Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	@Test
	public void networkDialogRetriesOrQuits() throws Exception {
		SplashActivity retried = launchWithServerDown();
		// The positive button retries, and since the server is back up the flow goes on to login.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LOGIN, Backend.nextScreen(retried));

		SplashActivity quit = launchWithServerDown();
		// The negative button quits; idling three seconds of looper time lets any delayed finish
		// run before the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(quit.isFinishing());
	}

	@Test
	public void backKeyClosesSplash() throws Exception {
		SplashActivity splash = launchWithServerDown();
		// Back on the splash leads to finishing once its pending delayed work has run.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backKeyBeforeLoginAnswerOpensNothing() throws Exception {
		PreferencesUtil.saveUserName(prefs, "zhangsan");
		PreferencesUtil.savePwd(prefs, "pass123");
		// Only create runs here, and the looper is stepped by hand, so the test can stop right
		// after the splash reply.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		// 只处理到 splash 应答（它发出系统消息广播并请求登录）为止
		while (shadowOf(base).getBroadcastIntents().isEmpty()) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(5);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		}
		// Back is pressed while the login request is still outstanding.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The login reply still arrives and stores a token, yet no screen is started and the
		// splash finishes, so the answer is applied while navigation does not happen.
		Backend.waitFor(() -> !PreferencesUtil.getToken(prefs).isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		assertTrue(splash.isFinishing());
	}
}
