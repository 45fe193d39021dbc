/*
 * Adapts ApiCallback to an Activity. onComplete and onFailure, whatever thread calls them, post a
 * Runnable through runOnUiThread, and that Runnable calls the abstract onCallApiSuccess or
 * onCallApiFailure. Subclasses implement only those two hooks and may update views there.
 */
package com.lannero.activity;

import com.sea_monster.core.exception.BaseException;
import com.sea_monster.core.network.AbstractHttpRequest;
import com.sea_monster.core.network.ApiCallback;

/**
 * Activity增加网络获取Callback类
 *
 */
public abstract class BaseApiActivity extends BaseActivity implements
		ApiCallback {

	public abstract void onCallApiFailure(
			AbstractHttpRequest request, BaseException error);

	public abstract void onCallApiSuccess(
			AbstractHttpRequest request, Object obj);

	@Override
	public void onComplete(final AbstractHttpRequest request, final Object obj) {
		// The parameters are final so the Runnable can capture them.
		BaseApiActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onCallApiSuccess(request, obj);
			}
		});

	}

	@Override
	public void onFailure(final AbstractHttpRequest request,
			final BaseException error) {
		BaseApiActivity.this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onCallApiFailure(request, error);
			}
		});
	}

}
