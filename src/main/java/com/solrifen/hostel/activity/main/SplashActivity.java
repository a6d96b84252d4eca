/*
 * Splash screen that decides where the app goes next. On a normal start it stores the screen size,
 * arms a timeout alarm, copies ids from the launching intent, reports an unregistered terminal and
 * requests the latest splash image. Offline, it goes straight to the main or login screen based on
 * stored credentials. The splash reply leads to an access log and an automatic login. A successful
 * login may fetch a user profile before the main screen opens, and a failed one clears the stored
 * password and token. If the alarm fires first, the main screen opens, and every navigation also
 * schedules finish() after displayTime.
 */
package com.solrifen.hostel.activity.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.solrifen.hostel.R;
import com.solrifen.hostel.activity.activities.DynamicUtil;
import com.solrifen.hostel.activity.entity.UserEntity;
import com.solrifen.hostel.activity.registerAndlogin.LoginActivity;
import com.solrifen.hostel.common.activity.UMActivity;
import com.solrifen.hostel.common.data.localstorage.DataTransmit;
import com.solrifen.hostel.util.BaseApplication;
import com.solrifen.hostel.util.LogUtil;
import com.solrifen.hostel.util.ManyUtils;
import com.solrifen.hostel.util.PreferencesUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends UMActivity implements DataTransmit {

	ImageView imageBg;
	/**
	 * Message code that mHandler answers with finish(); back, quit, returning from the next screen
	 * and both navigation helpers post it delayed by displayTime.
	 */
	private final int FINISH_ACTIVITY = 0;
	BroadcastReceiver mTimeoutReceiver = new TimeOutReceiver();
	BaseApplication base;
	String emailValue = "",tokenValue = "",type="";// 用于查看用户是否登录过
	boolean isShow = false;

	SharedPreferences prefs;

	/**
	 * Daemon timer used to delay navigation in startMyActivity; once cancelled by back, quit or
	 * onDestroy, any later schedule call throws IllegalStateException.
	 */
	Timer mTimer = new Timer(true);
	/**
	 * Time the splash image was shown; it stays 0 until an image path arrives, and 0 makes
	 * startMyActivity navigate at once.
	 */
	private long mOldTimes = 0;
	/**
	 * Delay of 3000 ms before the splash finishes itself.
	 */
	private int displayTime = 3 * 1000;
	private AlarmManager mAlarmManager;
	/**
	 * Pending broadcast for the timeout alarm; null means no alarm is armed, which stop() relies
	 * on.
	 */
	private PendingIntent mPendingIntent;

	/**
	 * Created on the main thread during construction, so the delayed finish() runs on that thread.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FINISH_ACTIVITY:
				finish();
				break;
			}
		}

	};

	/**
	 * Called after the splash reply, on success or on parse failure. With a stored token, or with
	 * both a name and a password, it posts an automatic login whose reply is handled in
	 * onHttpRequestSuccess; otherwise it opens the login screen.
	 */
	private void loadmain() {
		TimerCheckSysNotice();

		String password = PreferencesUtil.getPwd(prefs);
		emailValue = PreferencesUtil.getUserName(prefs);
		tokenValue = PreferencesUtil.getToken(prefs);
		Log.d("", "---PreferencesUtil.getToken(prefs) set==" + ManyUtils.isNotEmpty(tokenValue));
		Log.d("", "---PreferencesUtil.getUserName(prefs)==" + emailValue);
		Log.d("", "---password set==" + ManyUtils.isNotEmpty(password));
		// 如果之前登录过（有token），或有name和pwd 则去登录，否则去 注册／登录界面
		if (ManyUtils.isNotEmpty(tokenValue)
				|| (ManyUtils.isNotEmpty(password) && ManyUtils.isNotEmpty(emailValue))) {
			// The alarm is cancelled before the login request, so a timeout cannot open the main
			// screen while the login reply is pending.
			stop(mAlarmManager);
			if (!ManyUtils.isNotEmpty(tokenValue))// 如果token空则用之前的pwd
				tokenValue = password;

			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("name", emailValue);
			ajaxParams.put("password", password);
			ajaxParams.put("token", tokenValue);
			ajaxParams.put("type", "auto");
			ajaxParams.put("userSource", ManyUtils.getUmengChannel());
			ajaxParams.put("numVersion", "3.0");
			ajaxParams.put("imei", base.getIMEI());
			ajaxParams.put("isUserReg", PreferencesUtil.getIsUserReg(prefs));
			post("/sns/login", ajaxParams);
		} else {
			toLoginActivity();
		}
	}

	/**
	 * 通知后台服务检查系统消息
	 */
	private void TimerCheckSysNotice() {
		Intent intent = new Intent("hostelchat_receiver");
		intent.putExtra("hostelchat_service", "hostelsystem_noticeCheck");
		sendBroadcast(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// 取消手势密码检查
		disableGestureDetector();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		// A launch with EXIT set to true skips all setup, so no request, alarm or navigation
		// starts; prefs, base and mAlarmManager stay null.
		final boolean isRestart = getIntent().getBooleanExtra("EXIT", false);
		if (!isRestart) {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			Display display = getWindowManager().getDefaultDisplay();
			// Sizes are stored as text, for example "1080" and "1920".
			PreferencesUtil.setScreenWidth(prefs, display.getWidth() + "");
			PreferencesUtil.setScreenHeight(prefs, display.getHeight() + "");
			BaseApplication.RESTART = "ok";
			mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			findview();

			base = (BaseApplication) getApplication();
			// init() reads prefs, mAlarmManager and base, so it must run after they are set.
			init();
		}
	}

	private void init() {
		checkIfNotification();
		if (ManyUtils.checkNetwork(this)) {
			start(mAlarmManager);
			
			// Missing keys are stored as empty strings rather than skipped.
			Bundle bd = this.getIntent().getExtras();
			if (bd != null) {
				String idPost = "";
				if (bd.containsKey("idPost")) {
					idPost = bd.getString("idPost");
				} else {
					idPost = "";
				}
				String idActivity = "";
				if (bd.containsKey("idActivity")) {
					idActivity = bd.getString("idActivity");
				} else {
					idActivity = "";
				}
				String idSubject = "";
				if (bd.containsKey("idSubject")) {
					idSubject = bd.getString("idSubject");
				} else {
					idSubject = "";
				}

				base.setIdPost(idPost);
				base.saveData("idActivity", idActivity);
				base.saveData("idSubject", idSubject);
			}
			/**
			 * 未注册终端检测上报
			 */
			if ("0".equals(PreferencesUtil.getIsTermReg(PreferenceManager.getDefaultSharedPreferences(this)))) {
				// isTermReg "0" means the terminal is not reported yet; the reply to this post
				// stores the server's isTermReg and isUserReg.
				AjaxParams ajaxParams = new AjaxParams();
				ajaxParams.put("numVersion", "3.0");
				ajaxParams.put("device", base.getDevice());
				ajaxParams.put("imei", base.getIMEI());
				ajaxParams.put("os", "android" + Build.VERSION.RELEASE);
				ajaxParams.put("brand", base.getBrand());
				post("/statistic/regTerminal/", ajaxParams);
			}
			// The splash reply drives the rest of the flow: it sends the access log, then runs
			// loadmain.
			sendRequest();
		} else {
			String password = PreferencesUtil.getPwd(prefs);
			emailValue = PreferencesUtil.getUserName(prefs);
			tokenValue = PreferencesUtil.getToken(prefs);
			// 如果之前登录过（有token），或有name和pwd 则去主页面，否则去 注册／登录界面
			if (ManyUtils.isNotEmpty(tokenValue)
					|| (ManyUtils.isNotEmpty(password) && ManyUtils.isNotEmpty(emailValue))) {
				// Offline, stored credentials are enough to open the main screen; no login is
				// attempted.
				toMainActivity(false);
			} else {
				toLoginActivity();
			}
		}
	}

	/**
	 * A notification launch carries msgidclear, and a non-zero id resets that message's stored
	 * timestamp to "0"; zero or a missing key clears nothing.
	 */
	private void checkIfNotification() {
		if (this.getIntent().getExtras()!= null) {
			Bundle bd = this.getIntent().getExtras();
			if (bd.getInt("msgidclear", 0) != 0) {
				// 从通知进入时，把该消息id的时间戳重置为0
				PreferencesUtil.saveTimeStamp(this, bd.getInt("msgidclear", 0) + "", "0");
			}
		}
	}

	/**
	 * 匹配控件findviewById
	 */
	private void findview() {
		imageBg = findViewById(R.id.page_04_imagebg);
	}

	/**
	 * 请求后台数据
	 */
	private void sendRequest() {
		get("/sid/snsSplashService/vid/getLatestSplash");
	}

	/**
	 * Arms a one-shot RTC_WAKEUP alarm that broadcasts atcion.time.out. It fires 10 s ahead when
	 * both a user name and a token are stored, and 20 s ahead otherwise. The lenient Calendar
	 * carries seconds past 59 into the next minute, so 12:00:55 plus 10 gives 12:01:05.
	 */
	private void start(AlarmManager alarmManager) {
		Calendar calendar = Calendar.getInstance();
		if (ManyUtils.isNotEmpty(PreferencesUtil.getUserName(prefs))
				&& ManyUtils.isNotEmpty(PreferencesUtil.getToken(prefs))) {
			calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + 10);
		} else {
			calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + 20);
		}

		Intent intent = new Intent("atcion.time.out");
		// The PendingIntent is kept in mPendingIntent so stop() can cancel this exact alarm.
		mPendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		if (alarmManager != null) {
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), mPendingIntent);
		}
	}

	/**
	 * Cancels the armed alarm once and clears the reference, so repeat calls do nothing;
	 * alarmManager is used only when an alarm was armed.
	 */
	private void stop(AlarmManager alarmManager) {
		if (mPendingIntent != null) {
			alarmManager.cancel(mPendingIntent);
			mPendingIntent = null;
		}
	}

	/**
	 * 联网失败提示
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Dialog id 0 offers two choices: retry re-sends the splash request, and quit stops
		// pending navigation and finishes after displayTime.
		case 0:
			dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.dialog_title_network))
			// 设置标题
					.setMessage(getString(R.string.dialog_info_network))
					// 设置内容
					.setPositiveButton(getString(R.string.dialog_retry), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendRequest();
						}
					}).setNegativeButton(getString(R.string.dialog_quit), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Cancelling the timer stops a delayed navigation from firing after
							// the user chose to quit.
							mTimer.cancel();
							mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, displayTime);
						}
					}).create();// 创建
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The receiver is registered only from onStart to onStop, and onStop also cancels the
		// alarm, so a timeout acts only while the splash is started.
		registerReceiver(mTimeoutReceiver, new IntentFilter("atcion.time.out"));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(mTimeoutReceiver);
		stop(mAlarmManager);
	}

	/**
	 * Runs when the alarm set in start() fires. It clears the alarm reference and opens the main
	 * screen without clearing the task.
	 */
	class TimeOutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			stop(mAlarmManager);
			toMainActivity(false);
		}
	}

	// 获取手机分辨率
	public String getWH() {
		// Returns pixels as "width*height", for example "1080*1920", for the access log.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		return String.valueOf(width) + "*" + String.valueOf(height);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back cancels any delayed navigation and schedules finish() after displayTime, then the
		// default back handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mTimer.cancel();
			mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, displayTime);
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void DataTransmitResponse(Serializable jsonObject, int what) {
	}

	// 启动页至少展示2秒后再跳转
	private void startMyActivity(final Intent i) {
		// Navigation waits until 2000 ms have passed since the image was shown. For example, an
		// image shown 500 ms ago gives waittime 500, so the start is delayed by 1500 ms. With
		// mOldTimes at 0, or with 2000 ms already passed, the screen starts at once.
		long waittime = System.currentTimeMillis() - mOldTimes;
		LogUtil.getLogger().d(">>>>>>>>>>>>>>>>>>>>>>>>>>waittime:" + waittime);
		if (waittime - 2000 < 0 && mOldTimes != 0) {
			LogUtil.getLogger().d(">>>>>>>>>>>>>>>>>>>>>>>>>>else");
			try {
				mTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// This runs on the timer thread, not the main thread.
						startActivityForResult(i, 0);
						LogUtil.getLogger().d(">>>>>>>>>>>>>>>>>>>>>>>>>go");
					}
				}, 2000 - waittime);
			} catch (IllegalStateException e) {
				// 已按返回键或退出，计时器已取消，不再跳转
			}
		} else {
			startActivityForResult(i, 0);
			LogUtil.getLogger().d(">>>>>>>>>>>>>>>>>>>>>>>>>>startActivity");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.getLogger().d("onActivityResult requestCode:" + requestCode);
		// Request code 0 marks a screen started by startMyActivity; returning from it finishes the
		// splash after displayTime.
		if (requestCode == 0) {
			mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, displayTime);
		}
	}

	@Override
	protected void onDestroy() {
		LogUtil.getLogger().d("SplashActivitydestory");
		// The timer is cancelled so a pending delayed navigation cannot start after the splash is
		// destroyed.
		mTimer.cancel();
		super.onDestroy();
		System.gc();
	}

	/**
	 * 跳转至主页面
	 * 
	 * @param b 是否清空任务栈
	 */
	private void toMainActivity(boolean b) {
		// With b true, the main screen gets isOK and FLAG_ACTIVITY_CLEAR_TOP; the login paths pass
		// true, while the offline and timeout paths pass false.
		Intent intents = new Intent();
		if (b) {// 清空任务栈
			intents.putExtra("isOK", true);
			intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intents.setClass(this, com.solrifen.hostel.newversion.MainActivity.class);
		startMyActivity(intents);
		// displayTime (3000 ms) is longer than the longest startMyActivity delay (2000 ms), so the
		// next screen is started before the splash finishes.
		mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, displayTime);

	}

	/**
	 * 注册或则登录界面
	 */
	private void toLoginActivity() {
		Intent intents = new Intent();
		intents.setClass(this, LoginActivity.class);
		startMyActivity(intents);
		mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, displayTime);
	}

	/**
	 * 上报系统访问日志
	 */
	private void sendSystemLog() {
		// Reports operator, network, resolution, device and OS data; no branch in
		// onHttpRequestSuccess handles its reply.
		AjaxParams params = new AjaxParams();
		params.put("numVersion", "3.0");
		params.put("operator", base.getMobile());
		params.put("net", base.getVisitMode());
		params.put("resolution", getWH());
		params.put("mobileId", base.getTelNum());
		params.put("device", base.getDevice());
		params.put("imei", base.getIMEI());
		params.put("os", base.getOsType());

		post("/statistic/sysAccess/", params, null);
	}

	/**
	 * Dispatches on the request url, and each branch moves the splash flow one step on; replies
	 * for any other url are ignored.
	 */
	@Override
	protected void onHttpRequestSuccess(Object tag, String url, String stateCode, String stateMessage,
			String result, String foot) {
		super.onHttpRequestSuccess(tag, url, stateCode, stateMessage, result, foot);
		if (url.equals("/sid/snsSplashService/vid/getLatestSplash")) {
			try {
				if ("0".equals(stateCode) && foot.length() > 0) {
					// 系统错误
				}
				// The access log is sent for every splash reply, whatever its state code.
				sendSystemLog();
				if ("1".equals(stateCode)) {
					// 成功 返回splash图片
					JSONObject foots = new JSONObject(result);
					String imagePath = SplashAndMainUtil.splashImagePath(foots);
					// mOldTimes is set only when an image path is present, and that turns on the
					// 2000 ms minimum display in startMyActivity.
					if (imagePath.length() > 0) {// 设置首页图片
						imageLoader.displayImage(imagePath, imageBg, -1, options);
						mOldTimes = System.currentTimeMillis();
					}
				}
				// loadmain also runs in the catch block, so the flow goes on even when the splash
				// reply cannot be parsed.
				loadmain();
			} catch (Exception e) {
				e.printStackTrace();
				loadmain();
			}
		} else if (url.equals("/sns/login")) {
			LogUtil.getLogger().d("request back");
			// Any login reply, success or failure, ends the timeout window.
			stop(mAlarmManager);
			if ("1".equals(stateCode)) {
				// 保存登录信息
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A missing or null token leaves the stored token unchanged; codeUser and key
					// fall back to empty strings.
					if (!jsonObject.isNull("token")) {
						PreferencesUtil.saveToken(prefs, jsonObject.getString("token"));
					}
					base.setUserToken(jsonObject.isNull("codeUser") ? "" : jsonObject.getString("codeUser"));
					base.setKEY(jsonObject.isNull("key") ? "" : jsonObject.getString("key"));
					LogUtil.getLogger().d(
							"splash success " + base.getUserToken() + "base.getKEY() set:" + ManyUtils.isNotEmpty(base.getKEY()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				base.dismissProgressDialog();
				// A codeuser value in the launching intent is stored as the message sender. When
				// it is not empty, the main screen waits for that user's profile reply.
				Bundle bd = this.getIntent().getExtras();
				String codeuser = "";
				if (bd != null) {
					if (bd.containsKey("codeuser")) {
						codeuser = bd.getString("codeuser");
					} else {
						codeuser = "";
					}
					base.getQueryMsg().setFromName(codeuser);
				}
				if (ManyUtils.isNotEmpty(codeuser)) {
					AjaxParams ajaxParams = new AjaxParams();
					ajaxParams.put("codeUser", codeuser);
					post("/sid/findPersonService/vid/userInfo", ajaxParams);
				} else {
					toMainActivity(true);
				}
			} else {
				// Password, token and the in-memory key are cleared, so the next start takes the
				// login path in loadmain.
				PreferencesUtil.savePwd(prefs, "");
				PreferencesUtil.saveToken(prefs, "");
				base.setKEY("");
				base.dismissProgressDialog();
				toLoginActivity();// 登录失败清空pwd，token并去注册登录页面
			}
		} else if (url.equals("/sid/findPersonService/vid/userInfo")) {
			// Profile fields are copied into the shared query message. On a failed or unparsable
			// reply the sender name is reset to "", and the main screen opens in every case.
			if ("1".equals(stateCode)) {
				JSONObject user = null;
				try {
					user = new JSONObject(result);
					UserEntity mUser = DynamicUtil.resolveUser(user);
					base.getQueryMsg().setSex(mUser.getCodeSex());
					base.getQueryMsg().setTalkName(mUser.getNameUser());
					base.getQueryMsg().setTalkIconUrl(mUser.getIconUser());
					base.getQueryMsg().setUserCertifyUrl(mUser.getUserCertifyUrl());
				} catch (JSONException e) {
					e.printStackTrace();
					base.getQueryMsg().setFromName("");
				}
			} else {
				base.getQueryMsg().setFromName("");
			}
			toMainActivity(true);
		} else if (url.equals("/statistic/regTerminal/")) {
			try {
				if ("1".equals(stateCode)) {
					JSONObject jsonObject = new JSONObject(result);
					// Missing fields fall back to "0", so the terminal report is sent again on the
					// next online start.
					PreferencesUtil.saveIsTermReg(prefs, jsonObject.isNull("isTermReg") ? "0" : jsonObject
							.getString("isTermReg"));
					PreferencesUtil.saveIsUserReg(prefs, jsonObject.isNull("isUserReg") ? "0" : jsonObject
							.getString("isUserReg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
