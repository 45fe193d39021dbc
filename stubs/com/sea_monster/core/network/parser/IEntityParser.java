/* Replacement for RongCloud's network core (com.sea_monster.core): own code, written from the app's callers. */
package com.sea_monster.core.network.parser;

import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.exception.ParseException;
import com.sea_monster.core.network.StatusCallback;

import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * Turns the body of an HTTP 200 answer into the request's result. HttpHandler calls parseGzip when the
 * body is gzip-encoded, and the StatusCallback overloads when the request was obtained with a StatusCallback.
 */
public interface IEntityParser<T> {

	T parse(HttpEntity httpEntity) throws IOException, ParseException, InternalException;

	T parse(HttpEntity httpEntity, StatusCallback<?> callback) throws IOException, ParseException,
			InternalException;

	T parseGzip(HttpEntity httpEntity) throws IOException, ParseException, InternalException;

	T parseGzip(HttpEntity httpEntity, StatusCallback<?> callback) throws IOException,
			ParseException, InternalException;
}
