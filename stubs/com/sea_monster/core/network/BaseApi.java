/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.network;

import android.content.Context;

/**
 * Base of an API client: subclasses build requests and run them through {@link #handler}.
 */
public abstract class BaseApi {

	protected HttpHandler handler;
	protected Context context;

	public BaseApi(HttpHandler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}
}
