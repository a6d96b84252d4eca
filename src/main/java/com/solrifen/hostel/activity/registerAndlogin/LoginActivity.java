/*
 * Runs the sign-in screen: the user enters an email or nickname plus a password, the input is
 * checked against format rules, and a POST to /sns/login goes out through the UMActivity request
 * helper. Tapping login posts message 111 to mHandler, whose handler runs login(), which checks
 * again and calls sendLogin(). The reply reaches loginResponse() through onHttpRequestSuccess. The
 * reply then picks the next screen: RegisterActivity for profile completion, an activity named by
 * an IntentEntity in the launching intent, or MainActivity. userValue, pwdValue and mIntent carry
 * state across these steps.
 */
package com.solrifen.hostel.activity.registerAndlogin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sina.weibo.android.SinaWeiboAuthorize;
import com.tencent.weibo.OAuthV2ImplicitGrantActivity;
import com.solrifen.hostel.common.activity.RenrenAuthorizeActivity;
import com.solrifen.hostel.common.activity.UMActivity;
import com.solrifen.hostel.common.widget.CustomDialog;
import com.solrifen.hostel.common.widget.KeyboardLayout;
import com.solrifen.hostel.common.widget.MyEdittext;
import com.solrifen.hostel.newversion.MainActivity;
import com.solrifen.hostel.util.BaseApplication;
import com.solrifen.hostel.util.Constants;
import com.solrifen.hostel.util.LogUtil;
import com.solrifen.hostel.util.ManyUtils;
import com.solrifen.hostel.util.PreferencesUtil;
import com.solrifen.hostel.util.ScreenUtil;
import com.solrifen.hostel.util.StringStyleCheck;
import com.solrifen.service.R;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends UMActivity{
	
	public Button rightBtn;
	public TextView forgetPwdText;
	public Button sinaBtn;
	public Button tencentBtn;
    public Button mRenren;
    /**
     * Root layout that reports soft-keyboard show and hide events to keyboardListener.
     */
    private KeyboardLayout keyboardLayout;
    
    //登录以及编辑框按钮
    public Button loginBtn;
	/**
	 * Account field; its text is copied into userValue on each login tap and is prefilled from the
	 * saved user name in onCreate.
	 */
	public MyEdittext emailEdit;
	public MyEdittext passwordEdit;
	SharedPreferences prefs;
	
	/**
	 * Built in onCreate from the three strings below.
	 */
	SinaWeiboAuthorize swa;
	BaseApplication base;
	ScrollView scrollView;
	int count = 0;
	String URL_ACTIVITY_CALLBACK = "https://api.weibo.com/oauth2/default.html";
	String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
	/**
	 * Holds the text of the most recent validation toast; each failing check overwrites it.
	 */
	String dialogValue = "";
	boolean isClose = false;
	
	/**
	 * Set in onCreate to 130 dp converted to pixels by ScreenUtil.dip2px, so the lift stays the
	 * same physical size across screen densities.
	 */
	private int scrollToY = 0;//软键盘向上滚屏时或者向下滚屏时 偏移量
	/**
	 * 登录所需基本参数 用户名 / 密码
	 */
	String userValue = "";
	String pwdValue = "";
	

	/**
	 * Starts as the launching intent; its extras className, hasResult, SEND_REQUEST and
	 * ContentTabIndex decide where loginResponse sends the user, and it may be retargeted and
	 * started again.
	 */
	Intent mIntent = null;

	/**
	 * Passed to PreferencesUtil.saveUserNumber after a successful login.
	 */
	boolean isRotation = false;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the parent activity sets up without its gesture
		// detector.
		disableGestureDetector();
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.layout_login); 
		// Resets the stored friend-list update time to "0" each time this screen opens.
		PreferencesUtil.saveTimeStamp(this, "friend_list_update_time", "0");
		base = (BaseApplication)getApplication();
		ManyUtils.toLogin();
		mIntent = getIntent();
		prefs = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
		
		findView();
		setListener();
 
		isClose = getIntent().getBooleanExtra("isClose", false);
		swa = new SinaWeiboAuthorize(LoginActivity.this, URL_ACTIVITY_CALLBACK,
				CONSUMER_KEY, CONSUMER_SECRET);
		
		// Prefills the last saved user name and leaves the password blank, so a returning user
		// only types the password.
		if(ManyUtils.isNotEmpty(PreferencesUtil.getUserName(prefs))){
			userValue = PreferencesUtil.getUserName(prefs);
			emailEdit.setText(userValue);
			passwordEdit.setText("");
		}
		// Clears the stored user source each time this screen is created.
		PreferencesUtil.setUserSource(prefs,"");

		// The offset is computed here, after the views exist, and is used later only by
		// keyboardListener.
		scrollToY = ScreenUtil.dip2px(this, 130);
	}
	
	private void findView() {
		keyboardLayout = findViewById(R.id.mainLayout);
		rightBtn = findViewById(R.id.login_rightBtn);
		forgetPwdText = findViewById(R.id.tvForgetPwd);
		sinaBtn = findViewById(R.id.sina_btn);	
		tencentBtn = findViewById(R.id.tencent_btn);
		mRenren = findViewById(R.id.renren_btn);
		
		emailEdit = findViewById(R.id.edUserName);
		passwordEdit = findViewById(R.id.edPwd);
		
 		// Limits handed to the custom MyEdittext widget: 50 for the account and 15 for the
 		// password; only the second field is set to password mode.
 		emailEdit.setLength(50);
		passwordEdit.setLength(15);
		emailEdit.setIsPassword(false);
		passwordEdit.setIsPassword(true);
		emailEdit.setHint("邮箱或昵称");
		passwordEdit.setHint("密码");
		
		loginBtn = findViewById(R.id.loginBtn);
		scrollView = findViewById(R.id.scrollView);
	}
	
	private void setListener() {
		// keyboardListener and the click listeners are field initializers, so they already exist
		// when onCreate calls this method.
		keyboardLayout.setOnkbdStateListener(keyboardListener);
		rightBtn.setOnClickListener( rightBtnClick);
		forgetPwdText.setOnClickListener(forgetPwdBtnClick);
		sinaBtn.setOnClickListener(sinaBtnClick);
		tencentBtn.setOnClickListener(tencentClick);
		mRenren.setOnClickListener(renrenBtnClick);
		
		loginBtn.setOnClickListener(loginBtnClick);
	}
    /**
     * 软键盘事件监听
     */
    KeyboardLayout.onKybdsChangeListener keyboardListener=new KeyboardLayout.onKybdsChangeListener() {
        
        // Scrolls the form up by scrollToY while the keyboard is open so the fields and login
        // button stay visible, and back to the top when it closes; other state codes are ignored.
        public void onKeyBoardStateChange(int state) {
            switch (state) {
            case -3: // 软键盘弹出
                
                // Posting defers the scroll until the ScrollView's queued work, such as the
                // relayout after the keyboard resize, has run on the UI thread.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, scrollToY);
                    }
                });
                break;
            case -2: // 软键盘收起
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, 0);
                    }
                });
                break;
            default:
                break;
            }
        }
    };

	OnClickListener leftBtnClick = new OnClickListener()  {
		@Override
		public void onClick(View v) {
			finish(); 
		}
    };

    //注册
    OnClickListener rightBtnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens registration with the same slide animation used for every forward transition
            // on this screen.
            Intent i = new Intent();
            i.setClass(LoginActivity.this, RegisterActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
        }
    };
    
    OnClickListener forgetPwdBtnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(LoginActivity.this, FindPasswordActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
		}
	};

    //第三方登录 新浪
	OnClickListener sinaBtnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Marks the authorization screen as a sign-in flow rather than an authorization-only
			// request.
			intent.putExtra("isAuth", false);
			intent.setClass(LoginActivity.this, SinaAuthActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
		}
	};
 
	//第三方登录 腾讯
	OnClickListener tencentClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent();
			// Tells the authorization activity that it was opened for sign-in.
			intent.putExtra("isLogin", true);
			intent.setClass(LoginActivity.this, OAuthV2ImplicitGrantActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
		}
	};
	
	//人人网账号登录
	OnClickListener renrenBtnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, RenrenAuthorizeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
		}
	};

	OnClickListener loginBtnClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Hides the keyboard first; keyboardListener should then scroll the form back to the
			// top.
			InputMethodManager im = (InputMethodManager) emailEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
			userValue = emailEdit.getText().toString();
			pwdValue = passwordEdit.getText().toString();
			// Checks run in order, and only the first failure is shown: empty account, empty
			// password, then the format rule. An account containing "@" anywhere must pass the
			// email rule; any other account must pass the nickname rule.
			if (!ManyUtils.isNotEmpty(userValue)) {
				dialogValue = LoginActivity.this.getResources().getString(R.string.email_no_empty);
				Constants.showShortToast(LoginActivity.this,dialogValue);
				
			} else if (!ManyUtils.isNotEmpty(pwdValue)) {
				dialogValue = LoginActivity.this.getResources().getString(R.string.pwd_no_empty);
				Constants.showShortToast(LoginActivity.this,dialogValue);
				
			}
			else if(userValue.indexOf("@") != -1) {
				
				if(!StringStyleCheck.checkStringStyle(userValue, "^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$")){
					dialogValue = LoginActivity.this.getResources().getString(R.string.email_typeno);
					Constants.showShortToast(LoginActivity.this,dialogValue);
					
				}else{
					LogUtil.getLogger().d("check ok");
		            /**
		             * 通过Handler发起登录
		             */
		            Message msg = new Message();
		            // The request is not sent here; message 111 is handled later on the handler's
		            // looper, where login() checks the stored values again.
		            msg.what = 111;
		    		mHandler.sendMessage(msg);
				}
			}
			else {
				// Nicknames may contain only CJK ideographs in the range U+4E00–U+9FA5, ASCII
				// letters, digits and underscore, so "tom_1" passes while "tom 1" fails because of
				// the space.
				if(!StringStyleCheck.checkStringStyle(userValue, "^[\u4e00-\u9fa5a-zA-Z0-9_]+$")){
					dialogValue = LoginActivity.this.getResources().getString(R.string.nickname_type_error);
					Constants.showShortToast(LoginActivity.this, dialogValue);
					
		        } else {
		        	LogUtil.getLogger().d("check ok");
		            /**
		             * 通过Handler发起登录
		             */
		            Message msg = new Message();
		            msg.what = 111;
		    		mHandler.sendMessage(msg);
				}
			}
		}
	};
	
    //Handle消息机制
    Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
			super.handleMessage(msg);
		    // Only what 111 triggers a login; any other message is ignored.
		    switch (msg.what) {
		    case 111:
	        	login();
				break;
	        default:
	        	break;
	        }
		}
    };
        
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		CustomDialog.Builder builder = null;
		// Only id 9 builds a dialog; any other id returns null.
		switch (id) {

		// Exit confirmation shown from onKeyDown. The positive button dismisses it and calls
		// ManyUtils.exitIbuluo; the negative button only dismisses it.
		case 9:
			builder = new CustomDialog.Builder(this);
			builder.setTitle(LoginActivity.this.getResources().getString(
					R.string.dialog_title_inka));
			builder.setMessage(LoginActivity.this.getResources().getString(
					R.string.dialog_info_del_account));
			builder.setPositiveButton(LoginActivity.this.getResources()
					.getString(R.string.button_exit),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dismissDialog(9);
							ManyUtils.exitIbuluo(LoginActivity.this);
						}
					});
			builder.setNegativeButton(
					LoginActivity.this.getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dismissDialog(9);
						}
					});
			dialog = builder.create();
			break;
		default:
			break;
		}

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears isClose, broadcasts the close-activity action and shows dialog 9 before the
		// default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isClose = false;
			Intent intent = new Intent("hostelandroid.intent.action.ACTION_CLOSE_ACTIVITY");
			sendBroadcast(intent);
			showDialog(9);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override 
    protected void onHttpRequestSuccess(Object object, String url, String state, String status, String data, String msg) {
        LogUtil.getLogger().d("request back");
		// The parent handles the response first; then only replies to /sns/login go to
		// loginResponse, and other URLs are left to the parent.
		super.onHttpRequestSuccess(object, url, state, status, data, msg);
		if (url.equals("/sns/login")){
            loginResponse(state, data, msg);
        }
	}
	
	/**
     *登录请求返回处理
     **/
	private void loginResponse(String state, String data, String msg) {
        // Only state "1" is handled as success; any other state just dismisses the progress dialog
        // that sendLogin opened.
        if("1".equals(state)) {
            //保存用户名
            LogUtil.getLogger().d("----emailValue="+userValue);
            PreferencesUtil.saveUserName(prefs, userValue);
            String nameUser = "";
            String schoolYear = "";
            String nameDepartment = "";
            String codeSex = "";
            String codeDepartment = "";
            try {
                JSONObject json = new JSONObject(data);
                // Stores either the password or the token: the password only when the reply has no
                // "token" entry or it is JSON null.
                if (json.isNull("token")) {
                    //保存密码
                    PreferencesUtil.savePwd(prefs, pwdValue);
                }
                else {
                    //保存token值
                    PreferencesUtil.saveToken(prefs,json.getString("token"));
                }
                //保存登录账号
                base.setUserToken(json.isNull("codeUser")? "":json.getString("codeUser"));
                //保存userNumber
                PreferencesUtil.saveUserNumber(prefs,isRotation);
                
                base.setKEY(json.isNull("key")? "":json.getString("key"));
                // Missing or null fields become "". If the data fails to parse, the catches below
                // leave every field empty, so nameUser stays empty and routing takes the second
                // branch.
                nameUser = (json.isNull("nameUser")? "" : json.getString("nameUser"));
                schoolYear = (json.isNull("schoolYear")? "" : json.getString("schoolYear"));
                nameDepartment = (json.isNull("nameDepartment")? "" : json.getString("nameDepartment"));
                codeSex = (json.isNull("codeSex")? "" : json.getString("codeSex"));
                codeDepartment = (json.isNull("codeDepartment")? "" : json.getString("codeDepartment"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch(Exception e){
                e.printStackTrace();
            }
            //判断用户是否需要初始化非初始化用户直接跳入主页面
            if(ManyUtils.isNotEmpty(nameUser)) {
                if(mIntent==null) {
                    mIntent = new Intent();
                }
                mIntent.putExtra("nameUser", nameUser);
                if(ManyUtils.isNotEmpty(schoolYear)){
                    // A non-empty year gets the suffix 年, so "2012" becomes "2012年"; an empty year
                    // is passed unchanged.
                    mIntent.putExtra("schoolYear", schoolYear+"年");
                }
                else{
                    mIntent.putExtra("schoolYear", schoolYear);
                }
                mIntent.putExtra("nameDepartment", nameDepartment);
                mIntent.putExtra("codeSex", codeSex);
                mIntent.putExtra("codeDepartment", codeDepartment);
                mIntent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(mIntent);
                
            }
            else{
                LogUtil.getLogger().d("----mIntent != null--"+(mIntent != null));
                LogUtil.getLogger().d("----mIntent.getSerializableExtra != null--"+(mIntent.getSerializableExtra("className") != null));
                // With a className extra, hasResult returns RESULT_OK to the caller, and otherwise
                // toIntentActivity opens the requested screen. Without it, the user goes to
                // MainActivity with FLAG_ACTIVITY_CLEAR_TOP and isOK=true.
                if(mIntent != null) {
                    if(mIntent.getSerializableExtra("className") != null) {
                        if(mIntent.getBooleanExtra("hasResult", false)){
                           setRequestResult(true);
                        }else{
                            toIntentActivity();
                        }
                    } else {
                        Intent i = new Intent();
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("isOK", true);
                        i.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
                    }
                }
            } 
            // Reached on every success path, so the progress dialog closes however routing went.
            base.dismissProgressDialog();
        }
        else {
            base.dismissProgressDialog();
        }
    }



	/**
	 * Sets RESULT_OK when b is true and RESULT_CANCELED when it is false, with an empty data
	 * intent, and closes this screen so the result reaches the caller.
	 */
	private void  setRequestResult(boolean b){
		Intent intent  = new Intent();
		if(b){
			setResult(RESULT_OK, intent);
		}else{
			setResult(RESULT_CANCELED, intent);
		}
		finish();
		
	}
	/**
     * 登录请求 
     **/
	private void sendLogin(){
	    // The progress dialog stays up until loginResponse dismisses it; no other path shown here
	    // closes it.
	    base.showProgressDialog(LoginActivity.this);

		String imei = base.getIMEI();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("name", userValue);
		ajaxParams.put("password", pwdValue);
		ajaxParams.put("imei", imei);
		// The device IMEI is sent with the request and saved to preferences at the same time.
		PreferencesUtil.saveIMEI(prefs, imei);
		ajaxParams.put("isUserReg", PreferencesUtil.getIsUserReg(prefs));
		// Reports the channel from ManyUtils.getUmengChannel and a fixed client version of "3.0".
		ajaxParams.put("userSource", ManyUtils.getUmengChannel());
		ajaxParams.put("numVersion", "3.0");
		post("/sns/login", ajaxParams);
	}
    
	/**
	 * 处理Get 到的 参数传递
	 */
	private void toResolveGetIntent(){
		// Reads the IntentEntity passed under "className", logs whether it and its parts are null,
		// then closes this screen.
		IntentEntity intentEntity 
		= (IntentEntity)mIntent.getSerializableExtra("className");
		LogUtil.getLogger().d("--------------- intentEntity=="+(intentEntity == null));
		LogUtil.getLogger().d("--------------- intentEntity.getParams()=="+(intentEntity.getParams() == null));
		LogUtil.getLogger().d("--------------- intentEntity.getAjaxCallBack()=="+(intentEntity.getAjaxCallBack() == null));
		finish();
	}
	
	/**
	 * Repeats the checks from loginBtnClick on the already-stored userValue and pwdValue; only
	 * when they pass is sendLogin called.
	 */
	private void login() {
	    InputMethodManager im = (InputMethodManager) emailEdit.getContext()
	            .getSystemService(Context.INPUT_METHOD_SERVICE);
	    im.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
	    if (!ManyUtils.isNotEmpty(userValue)) {
	        // Both branches set the same text, so isRotation does not change the message.
	        if (isRotation) {
	            dialogValue = "请输邮箱或昵称";
	        } else {
	            dialogValue = "请输邮箱或昵称";
	        }
	        Constants.showShortToast(LoginActivity.this, dialogValue);
	    } else if (!ManyUtils.isNotEmpty(pwdValue)) {
	            dialogValue = LoginActivity.this.getResources().getString(R.string.pwd_no_empty);
	            Constants.showShortToast(LoginActivity.this, dialogValue);
	    } else if (userValue.indexOf("@") != -1) {
	        if (!StringStyleCheck.checkStringStyle(userValue,
	                "^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$")) {
	            dialogValue = LoginActivity.this.getResources().getString(R.string.email_typeno);
	            Constants.showShortToast(LoginActivity.this, dialogValue);
	        } else {
	            LogUtil.getLogger().d("check ok");
	            sendLogin();
	        }
	    } else {
	        if (!StringStyleCheck.checkStringStyle(userValue, "^[\u4e00-\u9fa5a-zA-Z0-9_]+$")) {
	           dialogValue = LoginActivity.this.getResources().getString(R.string.nickname_type_error);
	           Constants.showShortToast(LoginActivity.this, dialogValue);
	        } else {
	            LogUtil.getLogger().d("check ok");
	            sendLogin();
	        }
	    }
	}
	

	private void toIntentActivity() {
		// SEND_REQUEST=true means the caller only needed the login to finish, so this screen
		// closes through toResolveGetIntent. Otherwise the caller's IntentEntity names the next
		// activity.
		if (mIntent.getBooleanExtra("SEND_REQUEST", false)) {
			LogUtil.getLogger().d("mIntent.getAction()=" + mIntent.getAction());
			LogUtil.getLogger().d("Constants.KEY_PUBLIC_MODULE_ACTION========"
							+ mIntent.getStringExtra("key_public_nodule_action"));
			LogUtil.getLogger().d("Constants.REQUEST_URL ==" + mIntent.getStringExtra("url"));
			toResolveGetIntent();
		}else {
			IntentEntity ie = (IntentEntity) mIntent.getSerializableExtra("className");
			// The default of -1 means no tab was requested, and Constants.currentTab keeps its
			// value; any other index becomes the current tab.
			int contentTabIndex = mIntent.getIntExtra("ContentTabIndex", -1);
			
			LogUtil.getLogger().d("------------ContentTabIndex="+contentTabIndex);
			if(contentTabIndex!=-1){
				Constants.currentTab=contentTabIndex;
			}
			LogUtil.getLogger().d("-ie.getActivityList().get(0).getClass()=="
					+ ((Class<?>) ie.getActivityList().get(0)).getClass().getName());
			// Retargets the launching intent to the first class in the IntentEntity activity list,
			// so all of the caller's extras go to that activity; then this screen closes.
			mIntent.setClass(LoginActivity.this, (Class<?>) ie.getActivityList().get(0));
			startActivity(mIntent);
			overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
			finish();
		}
	}
}
