/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.network;

import com.sea_monster.core.network.parser.IEntityParser;

import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * Description of an API call (method 1 GET, else POST; address; form parameters; callback). A subclass
 * needs only the constructor. obtainRequest pairs it with the parser of the answer.
 */
public abstract class ApiReqeust<T> {

	private final int method;
	private final URI uri;
	private final List<NameValuePair> params;
	private final ApiCallback<T> callback;

	public ApiReqeust(int method, URI uri, List<NameValuePair> params, ApiCallback<T> callback) {
		this.method = method;
		this.uri = uri;
		this.params = params;
		this.callback = callback;
	}

	/**
	 * @param statusCallback handed to the parser's status overloads; null for none
	 * @param headers extra request headers; null for none
	 */
	public AbstractHttpRequest<T> obtainRequest(IEntityParser<T> parser,
			StatusCallback<?> statusCallback, List<Header> headers) {
		return new AbstractHttpRequest<T>(method, uri, params, parser, statusCallback, headers,
				callback) {
		};
	}
}
