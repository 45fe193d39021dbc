/* Stand-in for the Baidu map SDK's route overlays (com.baidu.mapapi.overlayutil): own code, written from the app's callers. */
package com.baidu.mapapi.overlayutil;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in base of the Baidu overlayutil route overlays: puts a marker at the start and at the end
 * of a route line on a BaiduMap and fits the map to them. Subclasses may give the two markers'
 * images; without them the map shows a plain spot.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

	private final BaiduMap baiduMap;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	RouteLine line;

	RouteOverlay(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	/** Puts this overlay's markers on the map, replacing those it put there before. */
	public final void addToMap() {
		removeFromMap();
		if (line == null) {
			return;
		}
		overlays.add(baiduMap.addOverlay(new MarkerOptions()
				.position(line.getStarting().getLocation()).icon(getStartMarker()).zIndex(10)));
		overlays.add(baiduMap.addOverlay(new MarkerOptions()
				.position(line.getTerminal().getLocation()).icon(getTerminalMarker()).zIndex(10)));
	}

	public final void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
	}

	/** Centres the map on the markers and zooms so that they fill most of the view. */
	public void zoomToSpan() {
		if (overlays.isEmpty()) {
			return;
		}
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (Overlay overlay : overlays) {
			LatLng p = ((Marker) overlay).getPosition();
			minLat = Math.min(minLat, p.latitude);
			maxLat = Math.max(maxLat, p.latitude);
			minLng = Math.min(minLng, p.longitude);
			maxLng = Math.max(maxLng, p.longitude);
		}
		LatLng centre = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centre));
		Projection projection = baiduMap.getProjection();
		// The centre projects to the middle of the view, which gives the view's half size.
		Point half = projection.toScreenLocation(centre);
		Point a = projection.toScreenLocation(new LatLng(maxLat, minLng));
		Point b = projection.toScreenLocation(new LatLng(minLat, maxLng));
		int dx = Math.abs(b.x - a.x);
		int dy = Math.abs(b.y - a.y);
		if (dx + dy == 0 || half.x <= 0 || half.y <= 0) {
			return;
		}
		double fit = 0.8 * Math.min(2.0 * half.x / Math.max(dx, 1), 2.0 * half.y / Math.max(dy, 1));
		float zoom = (float) (baiduMap.getMapStatus().zoom + Math.log(fit) / Math.log(2));
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
	}

	/** The route markers do nothing on a tap. */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
