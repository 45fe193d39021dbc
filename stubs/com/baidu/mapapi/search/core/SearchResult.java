/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): no search service, a route is a straight line; own code, written from the app's callers. */
package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's SearchResult: the outcome of a search, read from its error
 * field.
 */
public class SearchResult {

	public enum ERRORNO {
		NO_ERROR,
		/** Start or end is ambiguous (kept for the callers; the stand-in does not produce it). */
		AMBIGUOUS_ROURE_ADDR,
		/** A start or end without a position. */
		RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
