/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.network;

import android.os.Handler;
import android.os.Looper;

import com.sea_monster.core.exception.BaseException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.network.parser.IEntityParser;

import java.io.IOException;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * Runs requests with Apache HttpClient on a background thread: method 1 is a GET with the parameters in
 * the query, any other a POST of the parameters as a UTF-8 form. An HTTP 200 answer goes through the
 * request's parser to onComplete; another status gives onFailure with an InternalException holding it.
 * The callback is called on the main looper.
 */
public class HttpHandler {

	private static final int GET = 1;

	// Plain http only: the app's addresses are all http, and android-all holds older classes of
	// HttpClient's ssl package that clash with its default SSL set-up.
	private final CloseableHttpClient client = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.disableContentCompression().build();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public <T> void executeRequest(final AbstractHttpRequest<T> request) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					deliverComplete(request, execute(request));
				} catch (BaseException e) {
					deliverFailure(request, e);
				} catch (IOException e) {
					deliverFailure(request, new BaseException(e));
				} catch (RuntimeException e) {
					deliverFailure(request, new BaseException(e));
				}
			}
		}, "HttpHandler").start();
	}

	private <T> T execute(AbstractHttpRequest<T> request) throws IOException, BaseException {
		HttpUriRequest httpRequest = buildRequest(request);
		CloseableHttpResponse response = client.execute(httpRequest);
		try {
			int status = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			if (status != 200) {
				EntityUtils.consumeQuietly(entity);
				throw new InternalException(status,
						response.getStatusLine().getReasonPhrase());
			}
			IEntityParser<T> parser = request.getParser();
			StatusCallback<?> statusCallback = request.getStatusCallback();
			Header encoding = entity == null ? null : entity.getContentEncoding();
			boolean gzip = encoding != null && encoding.getValue().toLowerCase().contains("gzip");
			if (gzip) {
				return statusCallback == null ? parser.parseGzip(entity) : parser.parseGzip(entity,
						statusCallback);
			}
			return statusCallback == null ? parser.parse(entity) : parser.parse(entity,
					statusCallback);
		} finally {
			response.close();
		}
	}

	private HttpUriRequest buildRequest(AbstractHttpRequest<?> request) throws IOException {
		HttpUriRequest httpRequest;
		if (request.getMethod() == GET) {
			URIBuilder builder = new URIBuilder(request.getUri());
			if (request.getParams() != null) {
				builder.addParameters(request.getParams());
			}
			try {
				httpRequest = new HttpGet(builder.build());
			} catch (URISyntaxException e) {
				throw new IOException(e);
			}
		} else {
			HttpPost post = new HttpPost(request.getUri());
			if (request.getParams() != null) {
				post.setEntity(new UrlEncodedFormEntity(request.getParams(), "UTF-8"));
			}
			httpRequest = post;
		}
		if (request.getHeaders() != null) {
			for (Header header : request.getHeaders()) {
				httpRequest.addHeader(header);
			}
		}
		return httpRequest;
	}

	private <T> void deliverComplete(final AbstractHttpRequest<T> request, final T obj) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				request.getCallback().onComplete(request, obj);
			}
		});
	}

	private <T> void deliverFailure(final AbstractHttpRequest<T> request, final BaseException e) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				request.getCallback().onFailure(request, e);
			}
		});
	}
}
