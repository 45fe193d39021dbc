/*
 * Runs ServiceClent.doSendHttp on an AsyncTask background thread with the handler, params and tag
 * given at construction; the result reaches the caller through that handler, not through the
 * task's return value.
 */
package com.lannero.syn;

import android.os.AsyncTask;
import android.os.Handler;

import com.lannero.service.ServiceClent;
import com.lidroid.xutils.http.RequestParams;

/**
 * 异步http任务
 */
public class AsyncHttpTask extends AsyncTask<Void, Void, String> {
	private Handler handler;
	private RequestParams param;
	private int tag;

	public AsyncHttpTask(Handler handler, RequestParams param, int tag) {
		this.handler = handler;
		this.param = param;
		this.tag = tag;
	}

	@Override
	protected String doInBackground(Void... params) {
		ServiceClent.doSendHttp(handler, param, tag);
		return null;
	}
}
