/*
 * Drives LoginActivity under Robolectric against the backend reached through Backend, covering
 * form checks, successful logins and where they lead, the hand-off to registration for an account
 * that is not initialised, the sign-in links, the back-key exit dialog and keyboard scrolling.
 * Each test builds a fresh activity with open and fills and clicks the form through submit, which
 * idles the main looper. Where the server's reply arrives later, the test waits with
 * Backend.waitFor before asserting. setUp clears the shared request log and fetches the
 * application and its default preferences, where a login's results are read back.
 */
package com.solrifen.hostel.activity.registerAndlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrifen.hostel.Backend;
import com.solrifen.hostel.R;
import com.solrifen.hostel.common.activity.RenrenAuthorizeActivity;
import com.solrifen.hostel.newversion.MainActivity;
import com.solrifen.hostel.util.BaseApplication;
import com.solrifen.hostel.util.PreferencesUtil;
import com.solrifen.hostel.util.ScreenUtil;
import com.tencent.weibo.OAuthV2ImplicitGrantActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * The application object; a successful login is expected to set its user token and key.
	 */
	private BaseApplication base;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// Empties the request log the backend keeps, so a test that checks for sent requests sees
		// only its own.
		Backend.start().requests.clear();
		base = (BaseApplication) RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(base);
	}

	/**
	 * Builds the activity through create, start and resume with the given intent. Extras in that
	 * intent choose where a successful login leads.
	 */
	private LoginActivity open(Intent intent) {
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/**
	 * Fills both fields and clicks login, then runs queued main-thread work so toasts and posted
	 * callbacks are done before the caller asserts. A server reply that comes later still needs
	 * Backend.waitFor.
	 */
	private static void submit(LoginActivity login, String user, String password) {
		login.emailEdit.setText(user);
		login.passwordEdit.setText(password);
		login.loginBtn.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logsInWithEmailOrNickname() throws Exception {
		for (String[] user : new String[][] { { "zhang@example.com", "pass123", "u1001" }, { "lisi_88", "li8888", "u1002" } }) {
			// Resetting makes the later dialog check look at this round's progress dialog rather
			// than the one left from the previous user.
			ShadowDialog.reset();
			LoginActivity login = open(new Intent());
			submit(login, user[0], user[1]);
			assertEquals(MainActivity.class.getName(), Backend.nextScreen(login));
			// 进度框已显示过，登录返回后关闭
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(user[0], PreferencesUtil.getUserName(prefs));
			// 36 is the length of a dashed random UUID and 32 that of one with its dashes removed.
			// These match the token and key that StubServer.login hands out.
			assertEquals(36, PreferencesUtil.getToken(prefs).length());
			// The user code from the reply, such as u1001, is expected here, not the token.
			assertEquals(user[2], base.getUserToken());
			assertEquals(32, base.getKEY().length());
		}
	}

	@Test
	public void badInputShowsItsToastAndSendsNothing() throws Exception {
		LoginActivity login = open(new Intent());
		// Each row holds user, password and the expected toast. "zhang@example" is expected to
		// fail as an email because it has an @, while "zhang san!" is expected to fail as a
		// nickname.
		Object[][] cases = { { "", "pass123", R.string.email_no_empty }, { "zhangsan", "", R.string.pwd_no_empty },
				{ "zhang@example", "pass123", R.string.email_typeno }, { "zhang san!", "pass123", R.string.nickname_type_error } };
		for (Object[] input : cases) {
			submit(login, (String) input[0], (String) input[1]);
			assertEquals(login.getString((Integer) input[2]), ShadowToast.getTextOfLatestToast());
		}
		// The pause gives any background request time to reach the backend before the log is
		// checked as empty.
		Thread.sleep(200);
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(Backend.server.requests.isEmpty());
	}

	@Test
	public void wrongPasswordStaysOnLogin() throws Exception {
		LoginActivity login = open(new Intent());
		submit(login, "zhangsan", "wrong");
		// The reply comes back off the main thread, so the test waits for the progress dialog to
		// close before checking that nothing was started.
		Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void uninitialisedUserOpensRegisterWithProfile() throws Exception {
		LoginActivity login = open(new Intent());
		submit(login, "wangwu", "wang456");
		Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
		Activity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		String shown = ((TextView) register.findViewById(R.id.tvTitle)).getText().toString();
		// The title is expected to show the name, school year and department from the login reply,
		// one per line.
		assertTrue(shown, shown.contains("王五\n2014年\n物理系"));
	}

	@Test
	public void loginAskedByAnotherScreenReturnsOrOpensIt() throws Exception {
		IntentEntity entity = new IntentEntity();
		entity.setActivityList(Arrays.asList((Object) FindPasswordActivity.class));
		Intent asked = new Intent().putExtra("className", entity);
		// new Intent(asked) copies the intent, so hasResult goes only into this copy. With
		// hasResult the login must finish with RESULT_OK. Opened with the plain intent below, it
		// must open the listed screen and finish.
		LoginActivity withResult = open(new Intent(asked).putExtra("hasResult", true));
		submit(withResult, "zhangsan", "pass123");
		Backend.waitFor(() -> withResult.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(withResult).getResultCode());

		LoginActivity forward = open(asked);
		submit(forward, "zhangsan", "pass123");
		assertEquals(FindPasswordActivity.class.getName(), Backend.nextScreen(forward));
		assertTrue(forward.isFinishing());
	}

	@Test
	public void linksOpenTheirScreens() {
		LoginActivity login = open(new Intent());
		Object[][] links = { { login.rightBtn, RegisterActivity.class }, { login.forgetPwdText, FindPasswordActivity.class },
				{ login.sinaBtn, SinaAuthActivity.class }, { login.tencentBtn, OAuthV2ImplicitGrantActivity.class },
				{ login.mRenren, RenrenAuthorizeActivity.class } };
		for (Object[] link : links) {
			((View) link[0]).performClick();
			// getNextStartedActivity removes the intent it returns, so each round sees only its
			// own click. Robolectric records the start without running the target screen.
			assertEquals(((Class<?>) link[1]).getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backKeyAsksBeforeExit() {
		LoginActivity login = open(new Intent());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling must only dismiss the dialog. The second back press must show the same dialog
		// object again, and only the positive button finishes the activity.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(login.isFinishing());

		login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}

	@Test
	public void keyboardScrollsFormUpAndBack() {
		LoginActivity login = open(new Intent());
		View layout = login.findViewById(R.id.mainLayout);
		ScrollView scrollView = login.findViewById(R.id.scrollView);
		int width = layout.getWidth();
		int height = layout.getHeight();
		resize(layout, width, height / 3);// 软键盘弹出
		// The form must scroll by 130 dp, in pixels, while the layout is shrunk, and return to 0
		// once it has its full height again.
		assertEquals(ScreenUtil.dip2px(login, 130), scrollView.getScrollY());
		resize(layout, width, height);// 软键盘收起
		assertEquals(0, scrollView.getScrollY());
	}

	/**
	 * Forces an exact size and layout, then idles the looper so the layout listeners set off by
	 * the resize run before the scroll position is read.
	 */
	private static void resize(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
