/* Replacement for the HTTP part of xUtils 2 (com.lidroid.xutils), on Apache HttpClient: own code, written from the app's callers. */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.AbstractMap.SimpleEntry;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

/**
 * Body parameters of a request, in the order added: a UTF-8 form, or a multipart body when a file is
 * among them.
 */
public class RequestParams {

	private final List<Map.Entry<String, Object>> bodyParams = new ArrayList<Map.Entry<String, Object>>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new SimpleEntry<String, Object>(name, value));
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.add(new SimpleEntry<String, Object>(name, file));
	}

	/** The body to send: a UTF-8 form, or multipart when a file is among the parameters. */
	public HttpEntity getEntity() throws UnsupportedEncodingException {
		boolean multipart = false;
		for (Map.Entry<String, Object> param : bodyParams) {
			multipart |= param.getValue() instanceof File;
		}
		if (!multipart) {
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, Object> param : bodyParams) {
				pairs.add(new BasicNameValuePair(param.getKey(), (String) param.getValue()));
			}
			return new UrlEncodedFormEntity(pairs, "UTF-8");
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create()
				.setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
				.setCharset(Consts.UTF_8);
		ContentType text = ContentType.create("text/plain", "UTF-8");
		for (Map.Entry<String, Object> param : bodyParams) {
			if (param.getValue() instanceof File) {
				File file = (File) param.getValue();
				builder.addBinaryBody(param.getKey(), file, ContentType.DEFAULT_BINARY,
						file.getName());
			} else {
				String value = (String) param.getValue();
				builder.addTextBody(param.getKey(), value == null ? "" : value, text);
			}
		}
		return builder.build();
	}
}
