/*
 * Handles sign-in. The hosted credential fragment calls login(), which shows a progress dialog and
 * starts an HTTP login request. Its result comes back through onCallApiSuccess or
 * onCallApiFailure, matched against the stored request object. A successful response is saved,
 * then used both to connect the RongIM client and to request the friend list. The connection
 * callback posts to a Handler, so the result toasts and the move to MainActivity run on that
 * handler's thread. Once login succeeds, the activity finishes itself the next time it pauses.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.lannero.bean.User;
import com.lannero.ui.LoadingDialog;
import com.lannero.ui.WinToast;
import com.lannero.utils.AppManager;
import com.sea_monster.core.exception.BaseException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.network.AbstractHttpRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak") public class LoginActivity extends BaseApiActivity implements Login_userFragment.CallBackListener,View.OnClickListener,Handler.Callback{
	
	public static final String INTENT_PASSWORD = "intent_password"; 
	public static final String INTENT_EMAIL = "intent_email";
	/**
	 * Set to the id RongIM reports when the connection succeeds; it is public and static, so other
	 * classes can still read it after this activity finishes.
	 */
	public static String mUserID = null;
	
	/**
	 * Message codes posted to mHandler and dispatched in handleMessage.
	 */
	private final static int HANDLER_LOGIN_SUCCESS = 1;
	private final static int HANDLER_LOGIN_FAILURE = 2;
	
	/**
	 * Both requests are kept so the shared API callbacks can tell responses apart by comparing
	 * request objects by identity.
	 */
	private AbstractHttpRequest<ArrayList<User>> getFriendsHttpRequest;
	private AbstractHttpRequest<User> loginHttpRequest;
	
	private Handler mHandler;
	private LoadingDialog mDialog; 
	
	/**
	 * Set only in the connection success callback; onPause uses it to finish this screen after
	 * MainActivity has been started.
	 */
	private boolean mIsLoginSuccess = false;
	private ImageView back;
	private Button register;
	/**
	 * A new one is created on each login() call; the success, failure and wrong-password paths
	 * dismiss it.
	 */
	private Dialog progressDialog;

	@Override
	protected int setContentViewResId() { 
		return R.layout.login;
	}

	@Override
	protected void initView() { 
		AppManager.getAppManager().addActivity(this);
		back=(ImageView)findViewById(R.id.login_back);
		register=(Button)findViewById(R.id.register_but);
	}

	@Override
	public void initData() { 
		// The Handler uses this activity as its Callback and binds to the Looper of the thread
		// that calls initData, so handleMessage runs there even when messages come from the RongIM
		// callback.
		mHandler = new Handler(this);
		back.setOnClickListener(this);
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) { 
		switch (v.getId()) {
		case R.id.login_back:
			//返回主页面
				Intent intent=new Intent(this,MainActivity.class);
				startActivity(intent);
			break;
		case R.id.register_but:
				Intent intent2=new Intent(this,RegisterActivity.class);
				startActivity(intent2);
			break;
		
		default:
			break;
		}
	}
	@Override
	public void login(String user, String pass) {
		// Built from the custom layout and cancelable, so the user can close it with back while
		// the request keeps running.
		progressDialog=new Dialog(this,R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("登录中");
        progressDialog.show();
		// The response arrives later through onCallApiSuccess or onCallApiFailure, with this
		// activity as listener.
		loginHttpRequest = ChatContext.getInstance().getChatApi().login(user, pass, this);
	}
	
	/**
	 * isFirst marks a fresh HTTP login response, and only then is the user cached as JSON and its
	 * status checked; callers in this class always pass true.
	 */
	private void httpLoginSuccess(final User user, boolean isFirst){
		
		if (isFirst) {
			Gson gson=new Gson();
			String userJson = gson.toJson(user);
			// This is stored before the status check, so an "error" response also overwrites the
			// cached user under this key.
			ChatContext.getInstance().getSharedPreferences().edit().putString("LONGIN_USER", userJson).commit();
			System.out.println("??????????????????????????/");
			// A status of "error" means wrong credentials: the dialog closes and the method
			// returns, so no connection or friend request is made.
			if (user.getStatus().equals("error")) {
				progressDialog.dismiss();
				WinToast.toast(LoginActivity.this, R.string.login_pass_error);
				return;
			}
		}
		
		try { 
			// getCurProcessName returns null when no running process matches, and the connect call
			// is skipped then, as it is in any process not named after this package.
			if ("com.example.iyishua".equals(getCurProcessName(getApplicationContext()))){  
				RongIM.connect(user.getToken(), new RongIMClient.ConnectCallback() {
					
					@Override
					public void onSuccess(String userId) { 
						System.out.println("tonlen是什么"+"杂杂杂");
						// Login counts as done only when the status is exactly "success"; any
						// other status leaves the dialog open with no message posted.
						if (user.getStatus().equals("success")) {
							// Posted before the fields below are saved; handleMessage then opens
							// MainActivity.
							mHandler.obtainMessage(HANDLER_LOGIN_SUCCESS).sendToTarget(); 
							mIsLoginSuccess = true;
							mUserID = userId;
							RongCloudEvent.getInstance().setOtherListener();
							System.out.println("=+++=+=+++==++======+++++++++++"+userId);
							
							// Other screens read these keys; for example, MainActivity reads
							// USER_PIC to pick its first tab. commit writes synchronously.
							SharedPreferences.Editor editor=ChatContext.getInstance().getSharedPreferences().edit();
							editor.putString("LOGIN_TOKEN", user.getToken());
							editor.putString("USER_PIC", user.getPortrait());
							editor.putString("USER_ID", user.getUserId());
							editor.putString("FRIENDS_ID", user.getId());
							editor.putString("USER_NAME", user.getUsername());
							editor.putString("USER_COOKIE",user.getCookie());
							editor.putString("USER_Tag", user.getUserTag());
							editor.commit();
						}
					}
					@Override
					public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) { 
						Log.d("LoginActivity", "---------onError ----------:" + errorCode);
						// This shows the generic failure toast and closes the dialog; the
						// connect-failure toast below is posted to the UI thread separately, so
						// both appear.
						mHandler.obtainMessage(HANDLER_LOGIN_FAILURE).sendToTarget(); 
						runOnUiThread(new Runnable() {
							public void run() { 
								WinToast.toast(LoginActivity.this, R.string.connect_fail);
							}
						});
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(ChatContext.getInstance()!=null){		
			// Requested whenever a ChatContext exists, without waiting for the RongIM connection;
			// the response is handled in onCallApiSuccess.
			getFriendsHttpRequest = ChatContext.getInstance().getChatApi().getFriends(user.getCookie(), this);
			System.out.print("woshi222222222222");
			ChatContext.getInstance().setCurrentUser(user);
		}
	}

	@Override
	public void onCallApiSuccess(AbstractHttpRequest request, Object obj) { 
		// Routes by comparing with the stored request objects, and a response for any other
		// request is ignored.
		if (loginHttpRequest == request) { 
			if (obj instanceof User) {
				User user = (User) obj;
				httpLoginSuccess(user, true);
				System.out.println("............这个值是..................."+user.toString());
			}
		}else if (getFriendsHttpRequest == request) { 
			// The list is converted to RongIM user records and stored in ChatContext.
			ArrayList<User> users = (ArrayList<User>) obj;
			ArrayList<RongIMClient.UserInfo> friends = (ArrayList<RongIMClient.UserInfo>) getFriends(users);
			if(ChatContext.getInstance()!=null){
				ChatContext.getInstance().setFriends(friends);				
			}			
			System.out.println("_______________网2我2额___________"+friends.size());
		}
	}

	@Override
	public void onCallApiFailure(AbstractHttpRequest request, BaseException e) { 
		Log.e("TAG", "-------------request:---------");
		// For the login request, an InternalException carries a status code: 401 shows the
		// wrong-password toast, 403 shows the unknown-username toast, and any other code only
		// closes the dialog. Failures of the friends request are not acted on.
		if (loginHttpRequest == request && e instanceof InternalException) { 
			InternalException ie = (InternalException) e;
			Log.e("TAG", "-------------getCode:---------"+ie.getCode());
			if(ie.getCode() == 401){
				WinToast.toast(LoginActivity.this, R.string.login_pass_error);
			}else if(ie.getCode() == 403){
				WinToast.toast(LoginActivity.this, R.string.login_username_error);
			}
			
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} else if (loginHttpRequest == request) {
			// Other exception types go through the handler, which shows the generic failure toast
			// and closes the dialog.
			mHandler.obtainMessage(HANDLER_LOGIN_FAILURE).sendToTarget();
		}
		
	}
	/**
	 * Maps each User to a RongIM UserInfo built from getId, getUsername and getPortrait, keeping
	 * the order. A null list gives null and an empty list gives an empty one; two users give two
	 * entries in the same order.
	 */
	public List<RongIMClient.UserInfo> getFriends(ArrayList<User> users){
		ArrayList<RongIMClient.UserInfo> friends = null;
		if(users == null){
			friends = null;
		}else {
			friends = new ArrayList<RongIMClient.UserInfo>();
			for (User user : users) {
				RongIMClient.UserInfo userInfo = new RongIMClient.UserInfo(user.getId(), user.getUsername(), user.getPortrait());
				friends.add(userInfo);
			}
			
		}
		return friends;
	}

	@Override
	public boolean handleMessage(Message msg) { 
		if (msg.what == HANDLER_LOGIN_FAILURE) { 
			WinToast.toast(this, R.string.login_failure);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}else if (msg.what == HANDLER_LOGIN_SUCCESS) { 
			WinToast.toast(this, R.string.login_success);
			// There is no null check because login() sets progressDialog before any request that
			// can lead here.
			progressDialog.dismiss();
			if (mDialog != null) {
				mDialog.dismiss();
			}
			// Starting MainActivity pauses this screen, and onPause finishes it once
			// mIsLoginSuccess has been set.
			startActivity(new Intent(this, MainActivity.class));
		}
		
		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}
	
	@Override
	public void onPause() { 
		super.onPause();
		if (mIsLoginSuccess) { 
			finish();
		}
	}
	
	/**
	 * Returns {versionCode, versionName} as strings; if the package lookup fails, both entries
	 * stay null.
	 */
	private String[] getVersionInfo() {
		String[] version = new String[2];
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			version[0] = String.valueOf(packageInfo.versionCode);
			version[1] = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	/**
	 * Finds the calling process's name by matching its pid against the running app processes, and
	 * returns null when none matches.
	 */
	public static String getCurProcessName(Context context) { 
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

}
