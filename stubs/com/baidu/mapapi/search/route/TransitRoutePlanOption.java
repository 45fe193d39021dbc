/* Stand-in for the Baidu search SDK (com.baidu.mapapi.search): no search service, a route is a straight line; own code, written from the app's callers. */
package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's TransitRoutePlanOption: start and end of a public transport route search.
 */
public class TransitRoutePlanOption {

	PlanNode from;
	PlanNode to;

	public TransitRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}

	/** The stand-in plans by position alone, so the city is not used. */
	public TransitRoutePlanOption city(String city) {
		return this;
	}
}
