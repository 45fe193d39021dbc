/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): no search service, a route is a straight line; own code, written from the app's callers. */
package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu search SDK's RouteLine: a route found by a search, from its starting node
 * to its terminal node (the stand-in plans straight lines and keeps no steps).
 */
public class RouteLine {

	private final RouteNode starting;
	private final RouteNode terminal;

	protected RouteLine(RouteNode starting, RouteNode terminal) {
		this.starting = starting;
		this.terminal = terminal;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}
}
