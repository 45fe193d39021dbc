package com.lannero.activity;

import static com.lannero.activity.UserActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.example.iyishua.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannero.TestSupport;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearbyGalleryTest {
	private JsonObject first;

	@Before
	public void setUp() {
		TestSupport.start();
	}

	/**
	 * Opens the entry of the "me" tab, waits for the places the backend lists around the device and
	 * checks the map against them: centred on the first's pivot, zoomed one out of its scale, a marker
	 * a place. Taps the nearest place's marker and checks its window (name and address).
	 */
	private MapView openAndTapNearest(int entry, String path) throws Exception {
		UserActivity me = UserActivityTest.openMeTab();
		me.findViewById(entry).performClick();
		Intent intent = shadowOf(me).getNextStartedActivity();
		Activity near = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		final MapView view = (MapView) near.findViewById(R.id.gallayView);
		final BaiduMap map = view.getMap();
		JsonArray places = post(path, "nlatitude", String.valueOf(TestSupport.LAT), "nlontitude",
				String.valueOf(TestSupport.LNG)).getAsJsonArray();
		TestSupport.waitFor(() -> map.getMarkers().size() == places.size());
		first = places.get(0).getAsJsonObject();
		assertEquals(first.get("pivotlat").getAsDouble(), map.getMapStatus().target.latitude, 1e-5);
		assertEquals(first.get("pivotlong").getAsDouble(), map.getMapStatus().target.longitude, 1e-5);
		assertEquals(first.get("pivotscale").getAsInt() - 1, map.getMapStatus().zoom, 1e-6);

		Marker nearest = null;
		for (Marker m : map.getMarkers()) {
			if (Math.abs(m.getPosition().latitude - first.get("Latitude").getAsDouble()) < 1e-5
					&& Math.abs(m.getPosition().longitude - first.get("Longitude").getAsDouble()) < 1e-5) {
				nearest = m;
			}
		}
		map.performMarkerClick(nearest);
		assertEquals(Arrays.asList(first.get("galleryFull").getAsString() + "\n" + first.get("address").getAsString()),
				TestSupport.texts(view));
		return view;
	}

	@Test
	public void nearbyGalleriesAreMarkedAroundTheDevice() throws Exception {
		openAndTapNearest(R.id.gallery, "get_corridor");
	}

	@Test
	public void artMuseumWindowOpensItsPage() throws Exception {
		MapView map = openAndTapNearest(R.id.art_gallery, "get_gallery");
		map.getChildAt(map.getChildCount() - 1).performClick();
		Intent page = shadowOf((Activity) map.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(first.get("url").getAsString(), page.getDataString());
		assertEquals(0, map.getChildCount());
	}
}
