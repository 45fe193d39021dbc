/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Baidu SDK's BitmapDescriptor: the image of a marker. It holds either a bitmap
 * or a drawable resource id, which the map view decodes with its own context when it first needs
 * the image.
 */
public final class BitmapDescriptor {

	private Bitmap bitmap;
	private final int resourceId;

	BitmapDescriptor(Bitmap bitmap, int resourceId) {
		this.bitmap = bitmap;
		this.resourceId = resourceId;
	}

	/** The image, decoding the resource on first use; null when there is none. */
	Bitmap getBitmap(Context context) {
		if (bitmap == null && resourceId != 0) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
			if (bitmap == null) {
				// Not a bitmap file (e.g. a shape): draw the drawable at its own size.
				Drawable d = context.getResources().getDrawable(resourceId, null);
				int w = Math.max(d.getIntrinsicWidth(), 1);
				int h = Math.max(d.getIntrinsicHeight(), 1);
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				d.setBounds(0, 0, w, h);
				d.draw(new Canvas(bitmap));
			}
		}
		return bitmap;
	}
}
