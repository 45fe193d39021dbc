/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK's Projection: converts between positions and pixels of the map view
 * for the map's current status, in a Web Mercator plane 256 * 2^zoom pixels wide with the status
 * target at the centre of the view.
 */
public final class Projection {

	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	public Point toScreenLocation(LatLng latLng) {
		MapStatus s = map.getMapStatus();
		double size = worldSize(s.zoom);
		double x = (mercX(latLng.longitude) - mercX(s.target.longitude)) * size;
		double y = (mercY(latLng.latitude) - mercY(s.target.latitude)) * size;
		return new Point((int) Math.round(x + map.view.getWidth() / 2.0),
				(int) Math.round(y + map.view.getHeight() / 2.0));
	}

	public LatLng fromScreenLocation(Point point) {
		MapStatus s = map.getMapStatus();
		double size = worldSize(s.zoom);
		double mx = mercX(s.target.longitude) + (point.x - map.view.getWidth() / 2.0) / size;
		double my = mercY(s.target.latitude) + (point.y - map.view.getHeight() / 2.0) / size;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new LatLng(lat, mx * 360 - 180);
	}

	private static double worldSize(float zoom) {
		return 256 * Math.pow(2, zoom);
	}

	/** Longitude as a fraction of the world's width, 0 at 180 degrees west. */
	private static double mercX(double longitude) {
		return (longitude + 180) / 360;
	}

	/** Latitude as a fraction of the world's height, 0 at the top. */
	private static double mercY(double latitude) {
		double phi = Math.toRadians(latitude);
		return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
	}
}
