/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.network;

import com.sea_monster.core.network.parser.IEntityParser;

import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * One request to run: method (1 GET, else POST), address, form parameters, the parser of the answer and
 * the callback. Instances come from {@link ApiReqeust#obtainRequest}; callers tell them apart by identity.
 */
public abstract class AbstractHttpRequest<T> {

	private final int method;
	private final URI uri;
	private final List<NameValuePair> params;
	private final IEntityParser<T> parser;
	private final StatusCallback<?> statusCallback;
	private final List<Header> headers;
	private final ApiCallback<T> callback;

	protected AbstractHttpRequest(int method, URI uri, List<NameValuePair> params,
			IEntityParser<T> parser, StatusCallback<?> statusCallback, List<Header> headers,
			ApiCallback<T> callback) {
		this.method = method;
		this.uri = uri;
		this.params = params;
		this.parser = parser;
		this.statusCallback = statusCallback;
		this.headers = headers;
		this.callback = callback;
	}

	public int getMethod() {
		return method;
	}

	public URI getUri() {
		return uri;
	}

	public List<NameValuePair> getParams() {
		return params;
	}

	public IEntityParser<T> getParser() {
		return parser;
	}

	public StatusCallback<?> getStatusCallback() {
		return statusCallback;
	}

	public List<Header> getHeaders() {
		return headers;
	}

	public ApiCallback<T> getCallback() {
		return callback;
	}
}
