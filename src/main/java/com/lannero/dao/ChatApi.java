/*
 * Wraps four endpoints of one remote service as typed requests. Each method packs its arguments
 * into form name-value pairs and points a request at HOST plus an endpoint path. It attaches a
 * Gson-based parser for the expected reply type and hands the request to the inherited handler to
 * execute. The caller's ApiCallback travels with the request, and the built request is returned so
 * the caller keeps a handle to it. The bean User is written fully qualified because the interface
 * User in this package would otherwise shadow it.
 */
package com.lannero.dao;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Smsg;
import com.lannero.bean.Status;
import com.lannero.parser.GsonArrayParser;
import com.lannero.parser.GsonParser;
import com.sea_monster.core.network.AbstractHttpRequest;
import com.sea_monster.core.network.ApiCallback;
import com.sea_monster.core.network.ApiReqeust;
import com.sea_monster.core.network.BaseApi;
import com.sea_monster.core.network.HttpHandler;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ChatApi extends BaseApi {

	/**
	 * The endpoint paths below are appended to this base, so it must end with a slash; for
	 * example, HOST + Chat_LOGIN yields the full getLogin address.
	 */
	private static final String HOST = "http://circle.service.example/";

	private static final String Chat_LOGIN = "getLogin";
	private static final String Chat_REG = "getReg";
	private static final String Chat_FRIENDS = "hail_fellow";
	private static final String Chat_FINDFRIENDS = "findFriends";

	public ChatApi(HttpHandler handler, Context context) {
		super(handler, context);
	}

	/**
	 * 登陆接口
	 */
	public AbstractHttpRequest<com.lannero.bean.User> login(String account, String password,
			ApiCallback<com.lannero.bean.User> callback) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("account", account));
		params.add(new BasicNameValuePair("password", password));
		// URI.create throws IllegalArgumentException on a malformed string; the constants here
		// join into a valid URI.
		ApiReqeust<com.lannero.bean.User> apiReq = new DefaultApiReqeust<com.lannero.bean.User>(2,
				URI.create(HOST + Chat_LOGIN), params, callback);
		AbstractHttpRequest<com.lannero.bean.User> request = apiReq.obtainRequest(
				new GsonParser<com.lannero.bean.User>(com.lannero.bean.User.class), null, null);
		handler.executeRequest(request);
		return request;
	}

	/**
	 * 注册
	 */
	public AbstractHttpRequest<Status> register(String email, String username,
			String password, ApiCallback<Status> callback) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));
		ApiReqeust<Status> apiReq = new DefaultApiReqeust<Status>(
				2, URI.create(HOST + Chat_REG), params, callback);
		AbstractHttpRequest<Status> request = apiReq.obtainRequest(
				new GsonParser<Status>(Status.class), null, null);
		handler.executeRequest(request);
		return request;
	}

	/**
	 * 获取好友列表
	 */
	public AbstractHttpRequest<ArrayList<com.lannero.bean.User>> getFriends(String cookie,
			ApiCallback<ArrayList<com.lannero.bean.User>> callback) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cookie", cookie));
		ApiReqeust<ArrayList<com.lannero.bean.User>> apiReq = new DefaultApiReqeust<ArrayList<com.lannero.bean.User>>(
				2, URI.create(HOST + Chat_FRIENDS), params, callback);
		// A plain Class cannot express ArrayList<User> because of type erasure, so an anonymous
		// TypeToken subclass captures the full generic type for the array parser.
		AbstractHttpRequest<ArrayList<com.lannero.bean.User>> request = apiReq
				.obtainRequest(
						new GsonArrayParser<com.lannero.bean.User>(
								new TypeToken<ArrayList<com.lannero.bean.User>>() {
								}), null, null);
		handler.executeRequest(request);
		return request;
	}

	/**
	 * 查找好友列表
	 */
	public AbstractHttpRequest<Smsg> findFriends(String friendsName,
			String findMsg, ApiCallback<Smsg> callback) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("friendsName", friendsName));
		params.add(new BasicNameValuePair("findMsg", findMsg));
		ApiReqeust<Smsg> apiReq = new DefaultApiReqeust<Smsg>(2,
				URI.create(HOST + Chat_FINDFRIENDS), params, callback);
		AbstractHttpRequest<Smsg> request = apiReq.obtainRequest(
				new GsonParser<Smsg>(Smsg.class), null, null);
		handler.executeRequest(request);
		return request;
	}
}
