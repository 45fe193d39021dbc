/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the Baidu SDK's BitmapDescriptorFactory: wraps a bitmap or a drawable resource as a
 * marker image.
 */
public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap, 0);
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(null, resourceId);
	}
}
