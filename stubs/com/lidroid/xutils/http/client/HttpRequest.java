/* Replacement for the HTTP part of xUtils 2 (com.lidroid.xutils), on Apache HttpClient: own code, written from the app's callers. */
package com.lidroid.xutils.http.client;

/**
 * Holds the request methods HttpUtils.send takes.
 */
public class HttpRequest {

	private HttpRequest() {
	}

	/** The app sends only POST requests. */
	public enum HttpMethod {
		/**
		 * xUtils 2 also has GET, PUT, DELETE and other methods.
		 */
		POST
	}
}
