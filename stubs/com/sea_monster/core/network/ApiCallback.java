/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.network;

import com.sea_monster.core.exception.BaseException;

/**
 * Result of a request run by HttpHandler; both methods are called on the main looper.
 */
public interface ApiCallback<T> {

	void onComplete(AbstractHttpRequest<T> request, T obj);

	void onFailure(AbstractHttpRequest<T> request, BaseException e);
}
