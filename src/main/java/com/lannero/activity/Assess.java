/*
 * Lets a user post a text review of the artshow described by the Info extra. Pressing submit
 * starts an asynchronous POST carrying the stored user id, the artshow id and the typed text,
 * opens a loading dialog, and creates the Handler. The request callback parses the JSON reply into
 * Sgners and sends it to that Handler, which closes the dialog and shows a toast by status and
 * code; on success it returns ASSESS_DONE to the caller and finishes.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.lannero.bean.Info;
import com.lannero.bean.Sgners;
import com.lannero.ui.Title;
import com.lannero.utils.AppManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("HandlerLeak")
public class Assess extends Activity implements View.OnClickListener {
	private ImageView submit, back;
	private EditText text_ass;
	private Title tile;
	private TextView artshowName;
	private Dialog progressDialog;
	private Info info;
	private String userid;
	/**
	 * Set in onClick after the request starts; onSuccess reads this field, so the reply must
	 * arrive after that click returns.
	 */
	private Handler handler;

	/**
	 * POST target for review submissions.
	 */
	private String uploadHost = "http://android.artshow.example/ceshi_comment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assoss);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		info = (Info) intent.getExtras().get("info");
		// Falls back to an empty string when no user id is stored; the request is still sent with
		// it.
		userid = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_ID", "");

		System.out.println("qwqwqwq" + info.toString());
		intiView();
		intiListener();
	}
	
    @Override
    protected void onResume() {
            super.onResume();
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
    }

	private void intiListener() {
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	private void intiView() {
		text_ass = (EditText) findViewById(R.id.edit_assoss);
		submit = (ImageView) findViewById(R.id.assoss_submit);
		back = (ImageView) findViewById(R.id.assoss_pho_pin);
		artshowName = (TextView) findViewById(R.id.huazhan_assoss);
		tile = (Title) findViewById(R.id.assoss_titlea);
		tile.setText("点评");
		artshowName.setText(info.getArtshowFull());
	}

	public void backClick(View v) {
		finish();
	}

	/**
	 * Cancelable, so back dismisses the dialog, but the request keeps running and its callback
	 * still calls dismiss.
	 */
	private void progressDialog() {
		progressDialog = new Dialog(Assess.this, R.style.progress_dialog);

		progressDialog.setContentView(R.layout.dialog);

		progressDialog.setCancelable(true);

		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		TextView msg = (TextView) progressDialog
				.findViewById(R.id.id_tv_loadingmsg);

		msg.setText("加载中");

		progressDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.assoss_pho_pin:
			finish();
			break;
		case R.id.assoss_submit:
			// The dialog is created after the request starts; both callbacks reference
			// progressDialog, relying on the reply arriving later.
			assoss();
			progressDialog();

			// A fresh Handler per submit; a second submit replaces it, so the later reply goes to
			// the newest Handler.
			handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					// Only what == 1, the value set in onSuccess, is handled.
					if (msg.what == 1) {
						Sgners result = (Sgners) msg.obj;
						progressDialog.dismiss();
						// Three status and code pairs are recognized; any other pair closes the
						// dialog without a message.
						if ((result.getStatus()).equals("success")
								&& result.getCode().equals("0")) {
							Toast.makeText(Assess.this, "评论成功",
									Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(Assess.this,
									Details.class);
							// Hands the caller the ASSESS_DONE result code before closing.
							setResult(Details.ASSESS_DONE, intent);
							finish();
						}
						if ((result.getStatus()).equals("error")
								&& result.getCode().equals("1")) {
							Toast.makeText(Assess.this, "发表失败",
									Toast.LENGTH_SHORT).show();
						}
						if ((result.getStatus()).equals("error")
								&& result.getCode().equals("2")) {
							Toast.makeText(Assess.this, "同样的内容不能发表两次",
									Toast.LENGTH_SHORT).show();
						}
					}
				}

			};
			break;

		default:
			break;
		}
	}

	private void assoss() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		// Body parameter names form the request the server expects; the text goes under "assoss".
		params.addBodyParameter("userid", userid);
		params.addBodyParameter("artshowId",
				String.valueOf(info.getArtshowId()));
		params.addBodyParameter("assoss", text_ass.getText().toString());
		// 创建HttpUtils实例
		HttpUtils http = new HttpUtils();
		// 使用post方式异步提交评论
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
				new RequestCallBack<String>() {

					// A failure closes the loading dialog and tells the user, as a refused post does.
					@Override
					public void onFailure(HttpException error, String msg) {
						progressDialog.dismiss();
						Toast.makeText(Assess.this, "发表失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						String json = new String(responseInfo.result);
						Gson gson = new Gson();

						// Gson maps the reply's JSON fields onto a Sgners object.
						Sgners result = gson.fromJson(json, Sgners.class);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = result;
						// Parsed replies reach the UI only through the Handler.
						handler.sendMessage(msg);

					}

				});

	}

}
