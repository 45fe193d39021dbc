/* Stand-in for the Baidu map SDK's route overlays (com.baidu.mapapi.overlayutil): own code, written from the app's callers. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * Stand-in for the Baidu overlayutil DrivingRouteOverlay: shows the ends of a driving route line.
 */
public class DrivingRouteOverlay extends RouteOverlay {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(DrivingRouteLine line) {
		this.line = line;
	}
}
