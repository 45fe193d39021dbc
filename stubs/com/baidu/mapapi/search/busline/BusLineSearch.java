/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): no search service, a route is a straight line; own code, written from the app's callers. */
package com.baidu.mapapi.search.busline;

/**
 * Stand-in for the Baidu search SDK's BusLineSearch. The app only creates and destroys one and
 * never searches, so it holds nothing.
 */
public class BusLineSearch {

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	/** Releases the search; this one holds nothing to release. */
	public void destroy() {
	}
}
