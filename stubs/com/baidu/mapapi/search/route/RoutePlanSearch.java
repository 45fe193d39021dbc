/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): no search service, a route is a straight line; own code, written from the app's callers. */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's RoutePlanSearch. No routing service is asked: each search
 * answers on the main thread with one straight route line from start to end, or with
 * RESULT_NOT_FOUND when the start or end has no position. The answer goes to the listener set at
 * the time it arrives.
 */
public class RoutePlanSearch {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	/** Releases the search: its listener is dropped, and an answer still to come reaches no one. */
	public void destroy() {
		listener = null;
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		if (plan(result, option.from, option.to)) {
			result.routeLines.add(new TransitRouteLine(node(option.from), node(option.to)));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetTransitRouteResult(result);
				}
			}
		});
		// Always true here, whereas the SDK's search sends a request to Baidu's routing service,
		// and its route lines follow roads or transit and carry steps.
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		if (plan(result, option.from, option.to)) {
			result.routeLines.add(new DrivingRouteLine(node(option.from), node(option.to)));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		if (plan(result, option.from, option.to)) {
			result.routeLines.add(new WalkingRouteLine(node(option.from), node(option.to)));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetWalkingRouteResult(result);
				}
			}
		});
		return true;
	}

	/** Sets the result's error; true when both ends have a position. */
	private static boolean plan(SearchResult result, PlanNode from, PlanNode to) {
		boolean found = from != null && from.location != null && to != null && to.location != null;
		result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
		return found;
	}

	private static RouteNode node(PlanNode node) {
		return RouteNode.location(node.location);
	}
}
