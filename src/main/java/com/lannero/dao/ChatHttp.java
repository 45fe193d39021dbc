/*
 * Sends four form submissions as background tasks. Each method builds a fresh RequestParams body,
 * wraps it with the caller's Handler and its own integer (1 to 4) in an AsyncHttpTask, and starts
 * the task. The params field is replaced on every call, so it only holds the body of the most
 * recent request.
 */
package com.lannero.dao;

import android.content.Context;
import android.os.Handler;

import com.lannero.syn.AsyncHttpTask;
import com.lidroid.xutils.http.RequestParams;

public class ChatHttp {
	public static Context mcontext;
	private RequestParams params;

	public ChatHttp() {
	}

	public ChatHttp(Context context) {
		this.mcontext = context;
	}

	// 登录发送验证码
	public void doSendMessage(Handler handler, String phone) {
		params = new RequestParams();
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("type", "1");
		// Each call creates a new task, so calls may overlap; nothing here waits for a result.
		AsyncHttpTask tast = new AsyncHttpTask(handler, params, 1);
		tast.execute();
	}

	// 注册
	public void doRegister(Handler handler, String name, String phone,
			String code, String pass) {
		params = new RequestParams();
		params.addBodyParameter("name", name);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("pass", pass);
		params.addBodyParameter("code", code);
		AsyncHttpTask tast = new AsyncHttpTask(handler, params, 2);
		tast.execute();
	}

	public void sendName(Handler handler, String username) {
		params = new RequestParams();
		params.addBodyParameter("username", username);

		AsyncHttpTask tast = new AsyncHttpTask(handler, params, 3);
		tast.execute();
	}

	// 晒生活推荐页面的显示
	public void doHomeData(Handler handler, String nlatitude, String nlontitude) {
		params = new RequestParams();
		params.addBodyParameter("nlatitude", nlatitude);
		params.addBodyParameter("nlontitude", nlontitude);

		AsyncHttpTask tast = new AsyncHttpTask(handler, params, 4);
		tast.execute();
	}
}
