/*
 * Resets a password in two steps. getCode posts the phone number, and the JSON reply goes as a
 * ReviseBean to the handler as message 1, which keeps the returned code in get_code. Submitting
 * compares the typed code with get_code and checks the new password, then Setpass posts the phone,
 * password and code. If the reply status is "success", message 2 opens LoginActivity. A code must
 * be requested first, because until then get_code is null and every submit shows the code error.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.lannero.bean.ReviseBean;
import com.lannero.ui.Title;
import com.lannero.utils.PasswordUtil;
import com.lannero.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ForgetPass extends Activity implements View.OnClickListener {
	private EditText phone, code, pass;
	private Button code_but, send_put;
	/**
	 * phone_ is captured only when a code is requested, and Setpass sends that value even if the
	 * field is edited afterwards.
	 */
	private String phone_, code_, pass_;
	private String get_code;
	private ReviseBean revise;
	private Title tile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpass);
		inti();
	}

	private void inti() {
		phone = (EditText) findViewById(R.id.pt_phon);
		code = (EditText) findViewById(R.id.pt_code);
		pass = (EditText) findViewById(R.id.pt_newpass);
		code_but = (Button) findViewById(R.id.get_cod);
		send_put = (Button) findViewById(R.id.cent_pass);
		tile = (Title) findViewById(R.id.hz_titlea);
		tile.setText("找回密码");
		code_but.setOnClickListener(this);
		send_put.setOnClickListener(this);
	}

	public void backClick(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == code_but) {
			phone_ = phone.getText().toString();
			if (TextUtils.isEmpty(phone_)) {
				Toast.makeText(ForgetPass.this, "手机号不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Only a minimum of 11 characters is checked; longer input is accepted.
			if (phone_.length() < 11) {
				Toast.makeText(ForgetPass.this, "手机号不能小于11位",
						Toast.LENGTH_SHORT).show();
				return;
			}
			getCode(phone_);

		}

		if (v == send_put) {
			code_ = code.getText().toString();
			pass_ = pass.getText().toString();
			if (TextUtils.isEmpty(code_)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!code_.equals(get_code)) {
				Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(pass_)) {
				Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!PasswordUtil.isContainLeast2(pass_)) {
				// The password rule shown to the user comes from the register_password_tips string
				// resource.
				String msg_context = getResources().getString(
						R.string.register_password_tips);
				ToastUtil.showMessage(this, msg_context);
			} else {
				Setpass(phone_, pass_);
			}
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				revise = (ReviseBean) msg.obj;
				// A "success" status stores the code. "error" with code "1" means the number is
				// not registered. Any other reply is not shown.
				if (revise != null) {
					if (revise.getStatus().equals("success")) {
						get_code = revise.getCode();
						String msg_content = getResources().getString(
								R.string.register_send_msg_success);
						Toast.makeText(ForgetPass.this, msg_content,
								Toast.LENGTH_SHORT).show();
					}
					if (revise.getStatus().equals("error")
							&& revise.getCode().equals("1")) {
						Toast.makeText(ForgetPass.this, "您还没有注册，请先注册",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case 2:// 修改成功后进入登录页
				Intent intent = new Intent(ForgetPass.this, LoginActivity.class);
				startActivity(intent);
				// ForgetPass is not finished, so back from the login page returns here.
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 获取验证码
	 */
	private void getCode(String phone) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://android.service.example/return_code", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(ForgetPass.this, R.string.error_code,
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The Gson result can be null, for example on an empty body, which is why
						// the handler checks revise before use.
						String json = new String(responseInfo.result);
						Gson gson = new Gson();
						revise = gson.fromJson(json, ReviseBean.class);
						Message msg = new Message();
						msg.what = 1;
						msg.obj = revise;
						handler.sendMessage(msg);
					}
				});
	}

	private void Setpass(String phone, String pass) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("password", pass);
		// code_ holds the code as typed at submit time, which already equals get_code.
		params.addBodyParameter("code", code_);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://android.service.example/save_pass", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(ForgetPass.this, "设置失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						revise = new Gson().fromJson(new String(responseInfo.result), ReviseBean.class);
						// Every status other than "success", including a missing one, is reported
						// as a wrong code.
						if (!"success".equals(revise.getStatus())) {
							Toast.makeText(ForgetPass.this, "验证码错误",
									Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(ForgetPass.this, "修改成功",
								Toast.LENGTH_SHORT).show();
						Message msg = new Message();
						msg.what = 2;
						handler.sendMessage(msg);
					}
				});
	}

}
