/*
 * Adds no behaviour of its own. The method, URI, form parameters and callback go unchanged to the
 * ApiReqeust constructor, and T ties the request to the callback's type.
 */
package com.lannero.dao;

import com.sea_monster.core.network.ApiCallback;
import com.sea_monster.core.network.ApiReqeust;

import java.net.URI;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The request type ChatApi builds for each call: method, address, form fields and callback.
 */
public class DefaultApiReqeust<T> extends ApiReqeust<T> {

	public DefaultApiReqeust(int method, URI uri, List<NameValuePair> params,
			ApiCallback<T> callback) {
		super(method, uri, params, callback);
	}
}
