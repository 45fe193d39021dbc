/* Replacement for the HTTP part of xUtils 2 (com.lidroid.xutils), on Apache HttpClient: own code, written from the app's callers. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Sends a request on a background thread with Apache HttpClient and reports to the callback on the main
 * looper: onStart, onLoading once the body is read, then onSuccess with the body as a String (HTTP 2xx)
 * or onFailure.
 */
public class HttpUtils {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The method argument is ignored and every request goes out as a POST, while xUtils 2 sends
	 * the method given; nothing is returned, while xUtils 2 returns a handler that can cancel the
	 * request.
	 */
	public void send(HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = execute(url, params);
					final long length = body.length();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// Called once with total equal to current, whereas xUtils 2 reports
							// progress repeatedly as the body arrives.
							callBack.onLoading(length, length, false);
							callBack.onSuccess(new ResponseInfo<String>(body));
						}
					});
				} catch (final HttpException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getMessage());
						}
					});
				}
			}
		}, "HttpUtils").start();
	}

	private String execute(String url, RequestParams params) throws HttpException {
		// Plain http only: the app's addresses are all http, and android-all holds older classes of
		// HttpClient's ssl package that clash with its default SSL set-up.
		CloseableHttpClient client = HttpClients.custom()
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder
						.<ConnectionSocketFactory> create()
						.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
				.build();
		try {
			HttpPost post = new HttpPost(url);
			if (params != null) {
				post.setEntity(params.getEntity());
			}
			CloseableHttpResponse response = client.execute(post);
			try {
				int status = response.getStatusLine().getStatusCode();
				String body = response.getEntity() == null ? "" : EntityUtils.toString(
						response.getEntity(), "UTF-8");
				if (status < 200 || status >= 300) {
					throw new HttpException("HTTP " + status + " "
							+ response.getStatusLine().getReasonPhrase());
				}
				return body;
			} finally {
				response.close();
			}
		} catch (IOException e) {
			throw new HttpException(e);
		} catch (RuntimeException e) {
			throw new HttpException(e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}
}
