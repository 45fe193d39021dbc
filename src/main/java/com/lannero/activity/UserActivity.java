/*
 * Shows the signed-in user's profile page. On creation it reads the cached user data and location
 * from the shared preferences and switches the header to the logged-in layout. It then posts the
 * user id to a profile endpoint; the JSON reply is parsed with Gson into a User and sent as
 * message 1 to the main-thread handler, which fills in the portrait and name, caches them and may
 * prompt for a portrait. A cropped picture is uploaded as a multipart POST, and a successful
 * upload sends message 2, which reloads the profile. The menu rows open other activities, show
 * location details, check for updates or log out.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.lannero.bean.User;
import com.lannero.ui.WinToast;
import com.lannero.utils.AppManager;
import com.lannero.utils.Display;
import com.lannero.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

public class UserActivity extends Activity implements View.OnClickListener {
	private TextView login_register;
	private ImageView userimage;
	private ImageView come_on;
	private RelativeLayout login_background;
	private RelativeLayout my_fans;
	private RelativeLayout my_context;
	private RelativeLayout jingweidu;
	private RelativeLayout gallery;
	private RelativeLayout art_gallery;
	private RelativeLayout gongzhonghao;
	private RelativeLayout About;
	private RelativeLayout xiazai;
	private RelativeLayout updata;
	private Button bt;
	private ImageView userimaged;
	private TextView username;
	public static final String INTENT_EMAIL = "intent_email";
	public static final String INTENT_PASSWORD = "intent_password";
	private String user;
	private Dialog progressDialog;
	/**
	 * Built in inti and used by the handler for every portrait display, so it is null until inti
	 * has run.
	 */
	DisplayImageOptions options;
	private String userpic;
	private String user_name;
	private String userId;
	private String usertag;
	/**
	 * Raw location strings read from preferences; each is an empty string when its key was never
	 * written.
	 */
	private String jingdu, weidu;
	private RelativeLayout set;
	private String address;
	private String wd;
	private String jd;
	/**
	 * Request code passed to startActivityForResult when the dialog image is tapped, and matched
	 * again in onActivityResult.
	 */
	private static final int TO_SELECT_PHOTO = 0;
	private String picPath;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				User user = (User) msg.obj;
				userpic = user.getPortrait();
				user_name = user.getUsername();
				usertag = user.getUserTag();
				ImageLoader.getInstance().displayImage(userpic, userimaged,
						options);
				username.setText(user_name);
				// sedDiolg compares userpic, so it must run after userpic is assigned above.
				sedDiolg();
				SharedPreferences.Editor editor = ChatContext.getInstance().getSharedPreferences()
						.edit();
				editor.putString("USER_PIC", user.getPortrait());
				editor.putString("USER_NAME", user.getUsername());
				// USER_Tag is the same key inti reads, so the next start shows this tag before
				// refresh returns.
				editor.putString("USER_Tag", user.getUserTag());
				editor.commit();
			}
			if (msg.what == 2) {
				refresh();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_user);
		AppManager.getAppManager().addActivity(this);
		login_register = (TextView) findViewById(R.id.login_register);
		userimage = (ImageView) findViewById(R.id.set_userimage);
		userimaged = (ImageView) findViewById(R.id.set_usered_image);
		come_on = (ImageView) findViewById(R.id.come);
		username = (TextView) findViewById(R.id.set_suer_name);
		login_background = (RelativeLayout) findViewById(R.id.login_background);
		my_fans = (RelativeLayout) findViewById(R.id.my_fans);
		my_context = (RelativeLayout) findViewById(R.id.my_centext);
		jingweidu = (RelativeLayout) findViewById(R.id.jingweidu);
		gallery = (RelativeLayout) findViewById(R.id.gallery);
		art_gallery = (RelativeLayout) findViewById(R.id.art_gallery);
		gongzhonghao = (RelativeLayout) findViewById(R.id.gongzhonghao);
		About = (RelativeLayout) findViewById(R.id.guanyu);
		updata = (RelativeLayout) findViewById(R.id.banben);
		xiazai = (RelativeLayout) findViewById(R.id.xiazai);
		bt = (Button) findViewById(R.id.app_cancellation);
		set = (RelativeLayout) findViewById(R.id.setting);
		login_register.setOnClickListener(this);
		set.setOnClickListener(this);
		bt.setOnClickListener(this);
		my_fans.setOnClickListener(this);
		my_context.setOnClickListener(this);
		jingweidu.setOnClickListener(this);
		gongzhonghao.setOnClickListener(this);
		gallery.setOnClickListener(this);
		art_gallery.setOnClickListener(this);
		About.setOnClickListener(this);
		updata.setOnClickListener(this);
		xiazai.setOnClickListener(this);
		// inti has to come first because refresh sends userId, which inti loads from preferences;
		// swapped, the request would carry a null id.
		inti();
		refresh();	
	}

	/**
	 * Posts the stored userId. The response is not applied here but handed to the handler as
	 * message 1, and views are changed only there. A failed request shows a toast and leaves the
	 * views as they are.
	 */
	private void refresh() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://circle.artapp.example/user_info", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						WinToast.toast(UserActivity.this, "加载失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = new String(responseInfo.result);
						System.out.println("json的值是。。。。" + json);
						Gson gson = new Gson();
						// Gson fills User fields by matching JSON names, so keys the class lacks
						// are ignored.
						User user = gson.fromJson(json, User.class);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = user;
						handler.sendMessage(msg);
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(UserActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(UserActivity.this);
	}

	/**
	 * Builds the image options (memory and disk cache, custom displayer) and loads the cached
	 * fields that later requests and dialogs use.
	 */
	private void inti() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存
		.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
		.displayer(new Display())
		.build(); // 创建配置过得DisplayImageOption对象
		jingdu = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_JINGDU", "");
		weidu = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_WEIDU", "");
		// When no address was stored, the row still shows its label prefix followed by an empty
		// string.
		address = "地址是："
				+ ChatContext.getInstance().getSharedPreferences()
						.getString("USER_DRESS", "");
		// These labelled strings become the three dialog rows in showDialog, in the order jd, wd,
		// address.
		jd = "经度:" + weidu;
		wd = "纬度:" + jingdu;
		user = ChatContext.getInstance().getSharedPreferences()
				.getString("LONGIN_USER", "");
		userId = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_ID", "");
		usertag = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_Tag", "");
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) login_background
				.getLayoutParams(); // 取控件当前的布局参数
		login_background.setLayoutParams(linearParams);
		// The page always starts in the logged-in state: the login entry and placeholder image are
		// hidden, and the portrait and name views are shown.
		login_register.setVisibility(View.GONE);
		userimage.setVisibility(View.GONE);
		userimaged.setVisibility(View.VISIBLE);
		username.setVisibility(View.VISIBLE);
		come_on.setVisibility(View.GONE);
	}

	/**
	 * Opens the add-portrait dialog only when the loaded portrait equals the one fixed image
	 * address; any other portrait, null included, skips it.
	 */
	private void sedDiolg() {
		if ("http://pic.artsite.example/head200.png".equals(userpic)) {
			progressDialog = new Dialog(this, R.style.progress_dialogs);
			progressDialog.setContentView(R.layout.dialogs);
			progressDialog.setCancelable(true);
			// The back key can close the dialog, but a touch outside it cannot.
			progressDialog.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams winlp = progressDialog.getWindow()
					.getAttributes();
			progressDialog.getWindow().setAttributes(winlp);
			progressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			ImageView mig = (ImageView) progressDialog
					.findViewById(R.id.ig_dialog);
			TextView msg = (TextView) progressDialog
					.findViewById(R.id.id_tv_loadingmsgs);
			mig.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UserActivity.this,
							CropPictureActivity.class);
					// The cropped result comes back to onActivityResult under TO_SELECT_PHOTO; the
					// dialog is dismissed right after the launch.
					startActivityForResult(intent, TO_SELECT_PHOTO);
					progressDialog.dismiss();
				}
			});
			msg.setText("添加头像");
			progressDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		// The activity is the single listener for every row, and the view id chooses the action.
		switch (v.getId()) {
		case R.id.my_fans:
			Intent intent2 = new Intent(UserActivity.this, Myfans.class);
			startActivity(intent2);
			break;
		case R.id.my_centext:
			// 我的主页
			Intent intent3 = new Intent(UserActivity.this, MyHomepage.class);
			// These are the values the handler last stored. If the profile request has not
			// finished, pic, name and tag are still null.
			intent3.putExtra("pic", userpic);
			intent3.putExtra("name", user_name);
			intent3.putExtra("userid", userId);
			intent3.putExtra("tag", usertag);
			startActivity(intent3);
			break;

		case R.id.login_register:
			// 登录
			Intent intent = new Intent(UserActivity.this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.setting:
			Intent intent1 = new Intent(UserActivity.this, UserSetting.class);
			startActivity(intent1);
			break;
		case R.id.banben:
			// 版本提醒
			UmengUpdateAgent.forceUpdate(UserActivity.this);
			break;
		case R.id.guanyu:
			// 关于
			Intent intentA = new Intent(UserActivity.this, AboutActivity.class);
			startActivity(intentA);
			break;
		case R.id.xiazai:
			// 下载
			Intent intentb = new Intent(UserActivity.this,
					DownloadActivity.class);
			startActivity(intentb);
			break;
		case R.id.gongzhonghao:
			// 微信号
			Intent intents = new Intent(UserActivity.this, WeChatNum.class);
			startActivity(intents);
			break;
		case R.id.jingweidu:
			// 当前经纬度
			System.out.println("经度" + jingdu + "纬度" + weidu);
			showDialog();
			break;
		case R.id.gallery:
			// 附近画廊
			Intent intentg = new Intent(UserActivity.this, NearbyGallery.class);
			startActivity(intentg);
			break;
		case R.id.art_gallery:
			// 附近艺术馆
			Intent intentag = new Intent(UserActivity.this, NearArtGallery.class);
			startActivity(intentag);
			break;
		case R.id.app_cancellation:
			// 退出登录
			AppManager.getAppManager().AppExit(this);
			// Clearing runs after AppExit and removes USER_ID and the cached profile, so a later
			// inti reads empty strings.
			ChatContext.getInstance().getSharedPreferences().edit().clear().commit();
			break;
		}
	}

	private void showDialog() {
		// The row order fixes the indices given to the item listener: 0 is jd, 1 is wd, 2 is
		// address.
		final String[] items = { jd, wd, address };
		new AlertDialog.Builder(this)
				.setTitle("当前位置信息")
				.setItems(items,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									break;
								case 1:
									break;
								case 2:
									break;
								}
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful crop is handled. The crop activity returns the file path in the
		// "user_image" extra.
		if (resultCode == RESULT_OK) {
			if (requestCode == TO_SELECT_PHOTO) {
				picPath = data.getStringExtra("user_image");
				System.out.println("裁剪过的图片地址是" + picPath);
				// Type "1" with an empty full value uploads the cropped picture as the new
				// portrait.
				Setting("1", "", picPath);
			}
		}
	}

	// 编辑
	public void Setting(String type, String full, String path) {
		RequestParams params = new RequestParams();
		if (path != null) {
			params.addBodyParameter("type", type);
			params.addBodyParameter("uploadfile", new File(path));
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("full", full);
		} else {
			params.addBodyParameter("type", type);
			params.addBodyParameter("uploadfile", "");
			params.addBodyParameter("userId", userId);
			params.addBodyParameter("full", full);
		}
		uploadMethod_photos(params, "http://android.artapp.example/user_save");
	}

	/**
	 * Posts the params to uploadHost. The start and progress hooks are empty, so no progress is
	 * shown.
	 */
	private void uploadMethod_photos(RequestParams params, String uploadHost) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long totalSize, long currentSize,
							boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Success means only that the HTTP call completed, since the body is not
						// read. Message 2 then reloads the profile so the new portrait is
						// displayed.
						WinToast.toast(UserActivity.this, "设置成功");
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					};

					@Override
					public void onFailure(HttpException error, String msg) {
						WinToast.toast(UserActivity.this, "设置失败");
					}
				});
	}
	/**
	 * Static, so the last press time outlives this instance. It starts at 0, so the first press
	 * after launch always shows the toast.
	 */
	private static long firstTime;
	@Override
    public void onBackPressed() {
		// Example: a press at 10000 ms records firstTime. A second press at 11500 passes the test
		// because 12000 > 11500, and the activity closes. A press at 12500 fails it and shows the
		// toast again.
		if (firstTime + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			ToastUtil.showMessage(this, "再按一次退出程序");
		}
		// Updated after both branches, so every press restarts the two-second window.
		firstTime = System.currentTimeMillis();
	}
}
