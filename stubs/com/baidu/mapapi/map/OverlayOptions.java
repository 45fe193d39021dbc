/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu SDK's OverlayOptions: the description from which BaiduMap.addOverlay
 * makes an Overlay.
 */
public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
