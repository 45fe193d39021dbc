/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK's MapStatus: the centre and zoom level the map shows.
 */
public final class MapStatus {

	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
