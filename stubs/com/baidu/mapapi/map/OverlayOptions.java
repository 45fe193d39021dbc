package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu SDK's OverlayOptions: the description from which BaiduMap.addOverlay
 * makes an Overlay.
 */
public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
