/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): no search service, a route is a straight line; own code, written from the app's callers. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's TransitRouteResult: the public transport routes a search found.
 */
public class TransitRouteResult extends SearchResult {

	final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

	public List<TransitRouteLine> getRouteLines() {
		return routeLines;
	}
}
