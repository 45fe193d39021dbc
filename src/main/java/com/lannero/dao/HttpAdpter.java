/*
 * Posts a form to one of four fixed URLs, chosen by the bean class passed in, then parses the
 * reply with Gson and reports it to a UserImpl listener. The class given to the constructor picks
 * the URL. Later, in the callback, it also decides how the reply is parsed and which show method
 * receives it, comparing by identity against the bean class literals. Failures reach the same show
 * method with null, so listeners must handle a null argument.
 */
package com.lannero.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Info;
import com.lannero.bean.Register;
import com.lannero.bean.RegisterSendcode;
import com.lannero.bean.ReviseBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HttpAdpter<T> {
	private Class<T> thisclass;
	private Register register;
	private RegisterSendcode registersendcode;
	private ReviseBean revise;
	private UserImpl userimpl;
	private ArrayList<Info> infos;

	public HttpAdpter(Class<T> tclass, RequestParams params, UserImpl userimpl) {
		new HttpAdpter<T>(tclass, params, null, userimpl);
	}

	/**
	 * A class other than the four beans matches no branch, so no request is sent and the listener
	 * is never called; the String argument is not used.
	 */
	public HttpAdpter(Class<T> tclass, RequestParams params, String toString,
			UserImpl userimpl) {
		this.thisclass = tclass;
		this.userimpl = userimpl;
		if (RegisterSendcode.class == tclass) {
			getRegisterSendcode(tclass, params);
		} else if (Register.class == tclass) {
			getRegister(tclass, params);
		} else if (ReviseBean.class == tclass) {
			getRevise(tclass, params);
		} else if (Info.class == tclass) {
			getInfo(tclass, params);
		}

	};

	private void getRegister(Class<T> tclass, RequestParams params) {
		String url = "http://circle.service.example/getReg";
		getClent(url, params, tclass);

	}

	public void getRegisterSendcode(Class<T> tclass, RequestParams params) {
		String url = "http://android.service.example/send_phone_ceshi";
		getClent(url, params, tclass);
	}

	public void getRevise(Class<T> tclass, RequestParams params) {
		String url = "http://circle.service.example/check_nickname";
		getClent(url, params, tclass);
	}

	public void getInfo(Class<T> tclass, RequestParams params) {
		String url = "http://android.service.example/artshow";
		getClent(url, params, tclass);
	}

	public void getClent(String url, RequestParams params, Class<T> tclass) {
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				System.out.print("------------------------------");
				// The field thisclass, set in the constructor, decides the branch here, not the
				// tclass argument of getClent.
				if (RegisterSendcode.class == thisclass) {
					userimpl.showRegisterSendMessage(null);
				} else if (Register.class == thisclass) {
					userimpl.showRegister(null);
				} else if (ReviseBean.class == thisclass) {
					userimpl.showRevise(null);
				} else if (Info.class == thisclass) {
					userimpl.showInfo(null);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("====================" + responseInfo.result);
				String result = new String(responseInfo.result);
				Gson gson = new Gson();
				if (RegisterSendcode.class == thisclass) {
					// The cast always matches, because this branch is taken only when thisclass is
					// RegisterSendcode.
					registersendcode = (RegisterSendcode) gson.fromJson(result, thisclass);
					userimpl.showRegisterSendMessage(registersendcode);

				} else if (Register.class == thisclass) {
					register = (Register) gson.fromJson(result, thisclass);
					userimpl.showRegister(register);
				} else if (ReviseBean.class == thisclass) {
					revise = (ReviseBean) gson.fromJson(result, thisclass);
					userimpl.showRevise(revise);
				} else if (Info.class == thisclass) {
					// The artshow reply is a JSON array, and a Class literal cannot carry
					// ArrayList<Info>, so a TypeToken supplies the generic type; for example, a
					// body of [{...},{...}] yields a two-element list.
					Type type = new TypeToken<ArrayList<Info>>() {
					}.getType();
					infos = gson.fromJson(result.toString(), type);
					userimpl.showInfo(infos);
				}
			}

		});

	}

}
