/* Replacement for the HTTP part of xUtils 2 (com.lidroid.xutils), on Apache HttpClient: own code, written from the app's callers. */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Progress and result of HttpUtils.send, all called on the main looper: onStart, then onLoading once the
 * body is read, then onSuccess or onFailure.
 */
public abstract class RequestCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
