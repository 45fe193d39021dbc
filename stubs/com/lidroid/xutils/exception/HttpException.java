/* Replacement for the HTTP part of xUtils 2 (com.lidroid.xutils), on Apache HttpClient: own code, written from the app's callers. */
package com.lidroid.xutils.exception;

/**
 * Failure of a request sent by HttpUtils: no connection, or an HTTP status other than 2xx.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * No status code is kept apart, unlike xUtils 2's HttpException, which has one; here the
	 * status is only in the message.
	 */
	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
