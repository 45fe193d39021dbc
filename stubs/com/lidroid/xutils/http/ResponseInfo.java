/* Replacement for the HTTP part of xUtils 2 (com.lidroid.xutils), on Apache HttpClient: own code, written from the app's callers. */
package com.lidroid.xutils.http;

/**
 * A successful answer: result is its body.
 */
public final class ResponseInfo<T> {

	public final T result;

	/**
	 * Only the body is kept, while xUtils 2's ResponseInfo also carries the status code and
	 * headers.
	 */
	public ResponseInfo(T result) {
		this.result = result;
	}
}
