/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the Baidu SDK's Overlay: something BaiduMap holds and shows, with the extra info
 * the app attaches to it.
 */
public abstract class Overlay {

	BaiduMap map;
	private Bundle extraInfo;

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	/** Takes the overlay off the map that holds it. */
	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
		}
	}
}
