/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu SDK's MapView. No map tiles are drawn: the view shows a plain background
 * with the markers' images at their positions, the device position as a dot, and the info window
 * as a child view. A tap goes to its BaiduMap (marker or map click).
 */
public class MapView extends FrameLayout {

	private final BaiduMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** Nothing runs in the background, so there is nothing to resume. */
	public void onResume() {
	}

	/** Nothing runs in the background, so there is nothing to pause. */
	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.infoWindow;
		if (window != null) {
			// The window's bottom centre sits at its position.
			Point p = map.getProjection().toScreenLocation(window.position);
			int w = window.view.getMeasuredWidth();
			int h = window.view.getMeasuredHeight();
			window.view.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFEDE8DC);
		for (Marker marker : map.getMarkers()) {
			Point p = map.getProjection().toScreenLocation(marker.getPosition());
			Bitmap b = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
			if (b != null) {
				canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
			} else {
				paint.setColor(Color.RED);
				canvas.drawCircle(p.x, p.y - BaiduMap.DOT / 2f, BaiduMap.DOT / 2f, paint);
			}
		}
		MyLocationData data = map.myLocationData;
		if (map.myLocationEnabled && data != null) {
			Point p = map.getProjection().toScreenLocation(new LatLng(data.latitude, data.longitude));
			paint.setColor(Color.BLUE);
			canvas.drawCircle(p.x, p.y, 8, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the lift of a touch is used: a drag or pinch neither pans nor zooms the map, unlike
		// the SDK's MapView, which moves and zooms with gestures, and the lift that ends a drag
		// still counts as a tap at that spot.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			map.onTap(event.getX(), event.getY());
		}
		return true;
	}
}
