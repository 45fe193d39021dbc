/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): no search service, a route is a straight line; own code, written from the app's callers. */
package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's PoiSearch. The app only creates and destroys one and never
 * searches, so it holds nothing.
 */
public class PoiSearch {

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	/** Releases the search; this one holds nothing to release. */
	public void destroy() {
	}
}
