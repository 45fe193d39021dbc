/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu SDK's MapPoi, the point of interest handed to
 * BaiduMap.OnMapClickListener.onMapPoiClick. The stand-in map shows no points of interest, so none
 * is ever made.
 */
public final class MapPoi {
}
