/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK's InfoWindow: a view shown on the map with its bottom centre at a
 * position; a click on the view reaches the listener.
 */
public final class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final View view;
	final LatLng position;
	final OnInfoWindowClickListener listener;

	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
		this.view = view;
		this.position = position;
		this.listener = listener;
	}
}
