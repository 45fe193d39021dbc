/*
 * Runs a sign-up screen in stages: a name check, then an SMS code for an 11-digit phone number,
 * then a password, then registration followed by an automatic login. Each click in onClick checks
 * the visible fields and passes work to ChatHttp together with mHandler. handleMessage reacts to
 * the replies by switching which rows are visible, so each stage opens only through those
 * messages. A successful registration calls logi, and the login reply reaches onCallApiSuccess,
 * which saves the user, connects to RongIM and requests the friend list. A successful connection
 * posts HANDLER_LOGIN_SUCCESS, which opens MainActivity and closes this screen.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.lannero.bean.Register;
import com.lannero.bean.RegisterSendcode;
import com.lannero.bean.ReviseBean;
import com.lannero.bean.User;
import com.lannero.dao.ChatHttp;
import com.lannero.ui.LoadingDialog;
import com.lannero.ui.WinToast;
import com.lannero.utils.AppManager;
import com.lannero.utils.PasswordUtil;
import com.lannero.utils.ToastUtil;
import com.lidroid.xutils.http.RequestParams;
import com.sea_monster.core.exception.BaseException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.network.AbstractHttpRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseApiActivity implements Handler.Callback,
		View.OnClickListener {

	private static final String TAG = RegisterActivity.class.getSimpleName();
	/**
	 * Static, so the RongIM user id set in the connect callback can still be read from other
	 * classes after this activity finishes; it stays null until a connection succeeds.
	 */
	public static String mUserID = null;
	public static final String INTENT_EMAIL = "intent_email";
	public static final String INTENT_PASSWORD = "intent_password";

	/**
	 * Set to true only inside the RongIM success callback; once it is true, onPause finishes the
	 * activity.
	 */
	private boolean mIsLoginSuccess = false;

	/**
	 * Kept apart from the 1, 2 and -1 cases that handleMessage also handles, so the connect
	 * results can't be mistaken for server replies.
	 */
	private static final int HANDLER_LOGIN_SUCCESS = 8;
	private static final int HANDLER_LOGIN_FAILURE = -8;

	private Handler mHandler;
	private AbstractHttpRequest<User> loginHttpRequest;
	private AbstractHttpRequest<ArrayList<User>> getFriendsHttpRequest;
	private RelativeLayout phone_row, pass, setcode, user_name;
	private ImageView back;
	private String password;
	private EditText et_phone, et_code, et_pass;
	private Button register_but, set_code, btn_set_phone;
	private LoadingDialog mDialog;
	private EditText username;
	private Context context;
	private String msg_context;
	public ChatHttp chathttp = new ChatHttp();
	public RegisterSendcode registersendcode;
	/**
	 * The SMS code the server returned with a successful send reply. btn_code compares the typed
	 * code with it locally, so before case 1 succeeds it is null and every entry is rejected.
	 */
	private String code;
	private Button getcode, login_but;
	private TextView countdown;
	String phone;
	RequestParams params;
	private Register register;
	private Dialog progressDialog;
	private long outtime;
	/**
	 * A new countdown is created for each successful send; it only updates tv_countdown.
	 */
	private MyCount mc;
	/**
	 * The name accepted by the name check; case 2 reuses it as the login name, so the login after
	 * registration uses this name and not the phone number.
	 */
	private String namer;
	@Override
	protected int setContentViewResId() {
		return R.layout.register;
	}

	@Override
	protected void initView() {
		context = this;
		AppManager.getAppManager().addActivity(this);
		et_phone = (EditText) findViewById(R.id.register_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		et_pass = (EditText) findViewById(R.id.register_pass);
		username = (EditText) findViewById(R.id.us_namer);
		btn_set_phone = (Button) findViewById(R.id.btn_set_phone);
		getcode = (Button) findViewById(R.id.btn_code);
		register_but = (Button) findViewById(R.id.btn_commit);
		set_code = (Button) findViewById(R.id.btn_getcode);
		login_but = (Button) findViewById(R.id.login_but);
		back = (ImageView) findViewById(R.id.register_back);
		countdown = (TextView) findViewById(R.id.tv_countdown);
		phone_row = (RelativeLayout) findViewById(R.id.phone);
		pass = (RelativeLayout) findViewById(R.id.mima);
		setcode = (RelativeLayout) findViewById(R.id.code);
		user_name = (RelativeLayout) findViewById(R.id.us_name);

		// Created with this activity as its callback, so every message posted to mHandler ends up
		// in handleMessage on the thread that ran initView.
		mHandler = new Handler(this);
		getcode.setOnClickListener(this);
		register_but.setOnClickListener(this);
		set_code.setOnClickListener(this);
		back.setOnClickListener(this);
		login_but.setOnClickListener(this);
		user_name.setOnClickListener(this);
		btn_set_phone.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	/**
	 * The returned request object is stored so that onCallApiSuccess and onCallApiFailure can
	 * recognise its reply by identity.
	 */
	private void logi(String namer, String password) {
		loginHttpRequest = ChatContext.getInstance().getChatApi()
				.login(namer, password, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.register_back:
			finish();
			break;
		case R.id.login_but:
			finish();
			break;
		// Stage one: the name needs at least two characters before the check request is sent and
		// the progress dialog is shown.
		case R.id.btn_set_phone:
			namer = username.getText().toString();
			if (namer == null || namer.equals("")) {
				msg_context = context.getResources().getString(
						R.string.register_user_null);
				ToastUtil.showMessage(context, msg_context);
			}else if(namer.length() < 2){
				msg_context = context.getResources().getString(
						R.string.user_lengh);
				ToastUtil.showMessage(context, msg_context);
			} else {
				progressDialog();
				chathttp.sendName(mHandler,namer);
				
			}
			break;
		// Stage two: the phone must be exactly 11 characters long, so both a 10-digit and a
		// 12-digit entry get the same phone-length message.
		case R.id.btn_getcode:
			phone = et_phone.getText().toString();
			if (phone == null || phone.equals("")) {
				msg_context = context.getResources().getString(
						R.string.username_notnull);
				ToastUtil.showMessage(context, msg_context);
			} else if (phone.length() != 11) {
				msg_context = context.getResources().getString(
						R.string.phone_lengh);
				ToastUtil.showMessage(context, msg_context);

			} else {
				progressDialog();
				chathttp.doSendMessage(mHandler,phone);

			}

			break;

		// Checks the typed code against the stored server code without another request. On a match
		// the phone and code rows hide and the password row and commit button appear; on a
		// mismatch the code row stays open for another try.
		case R.id.btn_code:
			String code1 = et_code.getText().toString();
			if (code1 == null || code1.equals("")) {
				msg_context = context.getResources().getString(
						R.string.register_code_no_null);
				ToastUtil.showMessage(context, msg_context);
			} else {
				if (code1.equals(code)) {
					phone_row.setVisibility(View.GONE);
					set_code.setVisibility(View.GONE);
					setcode.setVisibility(View.GONE);
					getcode.setVisibility(View.GONE);
					pass.setVisibility(View.VISIBLE);
					register_but.setVisibility(View.VISIBLE);
				} else {
					ToastUtil.showMessage(context, "验证码错误，请重新输入");
					phone_row.setVisibility(View.GONE);
					set_code.setVisibility(View.GONE);
					setcode.setVisibility(View.VISIBLE);
					getcode.setVisibility(View.VISIBLE);
				}
			}

			break;
		// Final stage: re-checks every field in order and shows only the first failure. Here the
		// phone only needs at least 11 characters, and the password needs six or more characters
		// and must pass PasswordUtil.isContainLeast2.
		case R.id.btn_commit:
			phone = et_phone.getText().toString();
			// This local hides the code field, so the server's code is not consulted here; the
			// typed code is what doRegister receives.
			String code = et_code.getText().toString();
			password = et_pass.getText().toString();
			String user_name = username.getText().toString();

			if (phone == null || phone.equals("")) {
				msg_context = context.getResources().getString(
						R.string.username_notnull);
				ToastUtil.showMessage(context, msg_context);
			} else if (code == null || code.equals("")) {
				msg_context = context.getResources().getString(
						R.string.register_code_no_null);
				ToastUtil.showMessage(context, msg_context);
			} else if (password == null || password.equals("")) {
				msg_context = context.getResources().getString(
						R.string.password_notnull);

				ToastUtil.showMessage(context, msg_context);
			} else if (phone.length() < 11) {
				msg_context = context.getResources().getString(
						R.string.phone_lengh);
				ToastUtil.showMessage(context, msg_context);
			} else if (password.length() < 6) {
				msg_context = context.getResources().getString(
						R.string.login_password);
				ToastUtil.showMessage(context, msg_context);
			} else if (!PasswordUtil.isContainLeast2(password)) {
				msg_context = context.getResources().getString(
						R.string.register_password_tips);
				ToastUtil.showMessage(context, msg_context);
			} else {
			// No new dialog is opened here, so when case 2 dismisses progressDialog it dismisses
			// the one created by an earlier stage.
			chathttp.doRegister(mHandler,user_name,phone,code,password);
			}
			break;
		}
	}

	/*
	 * 验证码倒计时
	 */

	class MyCount extends android.os.CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {

		}

		/**
		 * Shows whole seconds by integer division: 59,400 ms shows 59. onFinish leaves the last
		 * number in place.
		 */
		public void onTick(long millisUntilFinished) {
			countdown.setText(millisUntilFinished / 1000 + "");
		}
	}

	/*
	 * 获取验证码的等待框
	 */
	private void progressDialog() {
		// Each call builds a new dialog and overwrites the field, so only the newest one can be
		// dismissed later. Back can cancel it, but a touch outside it can't.
		progressDialog = new Dialog(this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.dialog);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) progressDialog
				.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中");
		progressDialog.show();
	}

	/**
	 * When isFirst is true, the login reply is saved under LONGIN_USER before its status is
	 * checked, so an "error" reply is also stored. Processing then stops with a toast.
	 */
	private void httpLoginSuccess(User user, boolean isFirst) {

		if (isFirst == true) {
			
			Gson gson = new Gson();
			String userJson = gson.toJson(user);
			ChatContext
					.getInstance()
					.getSharedPreferences()
					.edit()
					.putString("LONGIN_USER",
							userJson).commit();
			System.out.println("??????????????????????????/");
			if(user.getStatus().equals("error")){
				progressDialog.dismiss();
				Toast.makeText(this, "账号或密码错误", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		try {

			// The connection is attempted only in the process named com.example.iyishua. In any
			// other process, or when the name lookup returns null, this step is skipped, but the
			// friend request below still runs.
			if ("com.example.iyishua".equals(getCurProcessName(getApplicationContext()))) {

				// 连接融云服务器。
				RongIM.connect(user.getToken(), new RongIMClient.ConnectCallback() {

					/**
					 * 连接融云成功
					 * 
					 * @param userId
					 *            当前 token 对应的用户 id
					 */
					@Override
					public void onSuccess(String userId) {
						// Only a "success" status writes the session fields to preferences, posts
						// HANDLER_LOGIN_SUCCESS and registers the other RongCloud listeners.
						if (user.getStatus().equals("success")) {
							SharedPreferences.Editor editor = ChatContext.getInstance()
									.getSharedPreferences().edit();
							editor.putString("LOGIN_TOKEN", user.getToken());
							editor.putString("USER_PIC", user.getPortrait());
							editor.putString("USER_ID", user.getUserId());
							editor.putString("FRIENDS_ID", user.getId());
							editor.putString("USER_NAME", user.getUsername());
							editor.putString("USER_COOKIE", user.getCookie());
							editor.putString("USER_Tag", user.getUserTag());
							editor.commit();

							// Posted through the handler so that the screen change happens in
							// handleMessage on the handler's thread rather than inside this
							// callback.
							mHandler.obtainMessage(HANDLER_LOGIN_SUCCESS)
									.sendToTarget();
							mIsLoginSuccess = true;

							mUserID = userId;

							RongCloudEvent.getInstance().setOtherListener();
							System.out.println("=+++=+=+++==++======+++++++++++"
									+ userId + user.getUsername()+user.getPortrait());

						}
					}

					/**
					 * 连接融云失败
					 * 
					 * @param errorCode
					 *            错误码
					 */
					@Override
					public void onError(final RongIMClient.ConnectCallback.ErrorCode errorCode) {
						Log.d("LoginActivity", "---------onError ----------:"
								+ errorCode);
						// Failure is reported twice: the posted message toasts login_failure, and
						// the Runnable run on the UI thread toasts connect_fail.
						mHandler.obtainMessage(HANDLER_LOGIN_FAILURE)
								.sendToTarget();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								WinToast.toast(RegisterActivity.this,
										R.string.connect_fail);
							}
						});
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ChatContext.getInstance() == null) {
			
			return;
		}
		// The friend request starts without waiting for the RongIM connection, and its reply is
		// matched by identity in onCallApiSuccess. The current user is set right after the request
		// starts.
		getFriendsHttpRequest = ChatContext.getInstance().getChatApi()
				.getFriends(user.getCookie(), this);
		System.out.print("woshi222222222222");
		ChatContext.getInstance().setCurrentUser(user);
	}

	/*
	 * 新接口请求成功后返回数据
	 */
	@Override
	public void onCallApiSuccess(@SuppressWarnings("rawtypes") AbstractHttpRequest request,
			Object obj) {

		// Replies are matched by reference to the stored request objects. A login reply that is
		// not a User is ignored, and the dialog stays open.
		if (loginHttpRequest == request) {
			if(obj instanceof com.lannero.bean.User){
			User user = (User) obj;
			httpLoginSuccess(user, true);
			System.out.println("............这个值是..................."+user.toString());
			}
		} else if (getFriendsHttpRequest == request) {
			
			// getFriends returns null for a null list, and that null is passed on to setFriends
			// unchanged.
			ArrayList<RongIMClient.UserInfo> arryfriends = (ArrayList<RongIMClient.UserInfo>) getFriends((ArrayList<User>) obj);
			if (ChatContext.getInstance() == null)
				return;
			ChatContext.getInstance().setFriends(arryfriends);
		}
	}

	/*
	 * 新接口请求失败后返回数据
	 */
	@Override
	public void onCallApiFailure(@SuppressWarnings("rawtypes") AbstractHttpRequest request,
			BaseException e) {
		// Only InternalException on the login request is reported: 401 shows the password message
		// and 403 the username message. Any other code only dismisses mDialog.
		if (loginHttpRequest == request) {
			if (e instanceof InternalException) {
				InternalException ie = (InternalException) e;
				Log.e("TAG", "-------------getCode:---------" + ie.getCode());
				if (ie.getCode() == 401) {
					WinToast.toast(this, R.string.login_pass_error);
				} else if (ie.getCode() == 403) {
					WinToast.toast(this, R.string.login_username_error);
				}
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Maps each User to a RongIMClient.UserInfo built from its id, username and portrait, keeping
	 * list order. A null input gives null, and an empty list gives an empty list.
	 */
	public List<RongIMClient.UserInfo> getFriends(ArrayList<User> arrayList) {

		List<RongIMClient.UserInfo> list = null;
		if(arrayList==null){
			return list;
		}else
		list = new ArrayList<RongIMClient.UserInfo>();

		for (User user : arrayList) {
			RongIMClient.UserInfo info = new RongIMClient.UserInfo(user.getId(), user.getUsername(),
					user.getPortrait());
			list.add(info);

		}
		return list;
	}

	@Override
	public void onPause() {
		super.onPause();
		// After a successful connection, leaving this screen closes it.
		if (mIsLoginSuccess) {
			finish();
		}
	}

	@SuppressWarnings("unused")
	private String[] getVersionInfo() {
		String[] version = new String[2];
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			version[0] = String.valueOf(packageInfo.versionCode);
			version[1] = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	/**
	 * 获得当前进程的名字
	 * 
	 * @param context
	 * @return 进程名称
	 */
	public static String getCurProcessName(Context context) {
		// Scans the running processes for the entry whose pid matches this process and returns its
		// name, or null when none matches.
		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {

				return appProcess.processName;
			}
		}
		return null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false in every case, so the Handler also runs its own handleMessage after this
		// one.
		switch (msg.what) {
		// Reply to the code request. Success stores the server's code, swaps the phone row for the
		// code row and starts a 60,000 ms countdown that ticks every 1,000 ms. An "error" status
		// with code "1" or "2" shows one of two distinct messages.
		case 1:
			registersendcode = (RegisterSendcode) msg.obj;
			progressDialog.dismiss();
			if(registersendcode!=null){
			if (registersendcode.getStatus().equals("success")) {
				code = registersendcode.getCode();
				String msg_content = context.getResources().getString(
						R.string.register_send_msg_success);
				WinToast.toast(this, msg_content);
				phone_row.setVisibility(View.GONE);
				set_code.setVisibility(View.GONE);
				setcode.setVisibility(View.VISIBLE);
				getcode.setVisibility(View.VISIBLE);
				mc = new MyCount(60 * 1000, 1000);
				mc.start();
			}
				if(registersendcode.getStatus().equals("error")&&registersendcode.getCode().equals("1")){
					String msg_content = context.getResources().getString(
									R.string.this_phone);
					WinToast.toast(this, msg_content);
				}
				if(registersendcode.getStatus().equals("error")&&registersendcode.getCode().equals("2")){
					String msg_content = context.getResources().getString(
							R.string.error_code);
					WinToast.toast(this, msg_content);
				}
		}
			break;

		// After a successful registration, logi is called with the name from stage one and the
		// password typed at commit; the login reply then comes back through onCallApiSuccess.
		case 2:// 注册
			register = (Register) msg.obj;
			progressDialog.dismiss();
			if (register != null && register.getStatus().equals("success")) {
				String msg_content = context.getResources().getString(
						R.string.register_success);
				ToastUtil.showMessage(context, msg_content);
				logi(namer, password);
			}
			break;
		// Dismisses both dialogs, then opens MainActivity and finishes so the user can't press
		// back into the register screen.
		case HANDLER_LOGIN_SUCCESS:// 登录
			WinToast.toast(this, R.string.login_success);
			progressDialog.dismiss();
			if (mDialog != null) {
				mDialog.dismiss();
			}
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case HANDLER_LOGIN_FAILURE:
			WinToast.toast(this, R.string.login_failure);
			if (mDialog != null) {
				mDialog.dismiss();
			}
			break;
		// Reply to the name check. "success" hides the name row and its button and shows the phone
		// row with the send-code button; "error" shows not_username and leaves stage one open.
		case -1:
			ReviseBean revise = (ReviseBean) msg.obj;
			progressDialog.dismiss();
			if(revise!=null){
			if(revise.getStatus().equals("error")){
				WinToast.toast(this, R.string.not_username);
			}
			if(revise.getStatus().equals("success")){
				user_name.setVisibility(View.GONE);
				btn_set_phone.setVisibility(View.GONE);
				phone_row.setVisibility(View.VISIBLE);
				set_code.setVisibility(View.VISIBLE);
				}
			}
			break;
			
		}
		return false;
	}
}
