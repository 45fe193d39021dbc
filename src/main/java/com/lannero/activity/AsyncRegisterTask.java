/*
 * Stores a Handler and the name, phone, code and password given to its constructor; doInBackground
 * returns null and reads none of them, so the task's result is null.
 */
package com.lannero.activity;

import android.os.AsyncTask;
import android.os.Handler;

public class AsyncRegisterTask extends AsyncTask<Void, Void, String> {
	private String name;
	private String phone;
	private String code;
	private String pass;
	private Handler handler;
	public AsyncRegisterTask(Handler handler, String name, String phone,
			String code, String pass) {
		this.name = name;
		this.handler = handler;
		this.phone = phone;
		this.code = code;
		this.pass = pass;
	}
	@Override
	protected String doInBackground(Void... params) {
		return null;
	}

}
