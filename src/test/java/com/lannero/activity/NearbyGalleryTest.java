/*
 * Opens the map screens behind two entries of the "me" tab and compares what they mark with what
 * the backend lists around TestSupport.LAT and LNG. open builds whatever screen the entry started
 * and keeps its controller; openAndTapNearest then fetches the places itself, waits for one marker
 * per place, checks the map's centre and zoom against the first place, taps that place's marker
 * and checks its info window. Later assertions count the requests the screens make, to show that
 * location fixes stop once the map is placed or the screen is destroyed.
 */
package com.lannero.activity;

import static com.lannero.activity.UserActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.example.iyishua.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannero.TestSupport;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NearbyGalleryTest {
	/**
	 * The first place in the backend's list, set by openAndTapNearest and read afterwards by the
	 * art museum test for its url.
	 */
	private JsonObject first;
	/**
	 * Controller of the last screen open built, kept so a test can drive that screen's lifecycle.
	 */
	private ActivityController<? extends Activity> controller;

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
		Activity near = open(entry);
		final MapView view = (MapView) near.findViewById(R.id.gallayView);
		final BaiduMap map = view.getMap();
		// The places are fetched here with the same coordinates, so the expected markers are known
		// independently of the screen.
		JsonArray places = post(path, "nlatitude", String.valueOf(TestSupport.LAT), "nlontitude",
				String.valueOf(TestSupport.LNG)).getAsJsonArray();
		// One marker per listed place; an empty list passes at once, so this helper assumes at
		// least one place.
		TestSupport.waitFor(() -> map.getMarkers().size() == places.size());
		first = places.get(0).getAsJsonObject();
		assertEquals(first.get("pivotlat").getAsDouble(), map.getMapStatus().target.latitude, 1e-5);
		assertEquals(first.get("pivotlong").getAsDouble(), map.getMapStatus().target.longitude, 1e-5);
		// Zoom is one below the first place's scale: a pivotscale of 15 must give zoom 14.
		assertEquals(first.get("pivotscale").getAsInt() - 1, map.getMapStatus().zoom, 1e-6);

		Marker nearest = null;
		for (Marker m : map.getMarkers()) {
			// The marker is found by position within 1e-5 of the first place; with no match
			// nearest stays null and the click below cannot find it.
			if (Math.abs(m.getPosition().latitude - first.get("Latitude").getAsDouble()) < 1e-5
					&& Math.abs(m.getPosition().longitude - first.get("Longitude").getAsDouble()) < 1e-5) {
				nearest = m;
			}
		}
		map.performMarkerClick(nearest);
		// The map view must hold exactly one text, the place's full name and its address on two
		// lines.
		assertEquals(Arrays.asList(first.get("galleryFull").getAsString() + "\n" + first.get("address").getAsString()),
				TestSupport.texts(view));
		return view;
	}

	/** The screen that the entry of the "me" tab opens. */
	private Activity open(int entry) throws Exception {
		UserActivity me = UserActivityTest.openMeTab();
		me.findViewById(entry).performClick();
		Intent intent = shadowOf(me).getNextStartedActivity();
		// The class is loaded from the intent's name, so the same helper opens NearbyGallery or
		// NearArtGallery depending on the entry.
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup();
		return controller.get();
	}

	@Test
	public void nearbyGalleriesAreMarkedAroundTheDevice() throws Exception {
		NearbyGallery near = (NearbyGallery) openAndTapNearest(R.id.gallery, "get_corridor").getContext();
		// the map is placed: later fixes ask no more
		near.requestLocationClick(null);
		TestSupport.settle(500);
		// A single request, although the location button was pressed again.
		assertEquals(1, near.requestCount.get());
	}

	@Test
	public void emptyListsLeaveTheMapsUnmarked() throws Exception {
		// Runs under ArtActivityTest.withSeed with these arguments, under which both screens must
		// end up with no markers.
		ArtActivityTest.withSeed("venues", 0, 0, () -> {
			NearbyGallery near = (NearbyGallery) open(R.id.gallery);
			// Each screen is awaited by its own signal: flag going false for one, one counted
			// request for the other.
			TestSupport.waitFor(() -> !near.flag);
			NearArtGallery art = (NearArtGallery) open(R.id.art_gallery);
			TestSupport.waitFor(() -> art.requestCount.get() == 1);
			// The extra settle lets any late marker appear before the emptiness check.
			TestSupport.settle(300);
			for (Activity a : new Activity[] { near, art }) {
				assertTrue(((MapView) a.findViewById(R.id.gallayView)).getMap().getMarkers().isEmpty());
			}
			return null;
		});
	}

	@Test
	public void artMuseumWindowOpensItsPageAndLeavingEndsTheFixes() throws Exception {
		MapView map = openAndTapNearest(R.id.art_gallery, "get_gallery");
		// The info window from the marker tap is the map view's last child; tapping it must open
		// the place's url in a browser.
		map.getChildAt(map.getChildCount() - 1).performClick();
		Intent page = shadowOf((Activity) map.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(first.get("url").getAsString(), page.getDataString());
		// After that tap, the map view has no children left.
		assertEquals(0, map.getChildCount());
		// leaving the screen ends its fixes, and with them the requests each fix makes
		controller.pause().stop().destroy();
		// Advancing the main looper six seconds lets any fix still scheduled run; the request
		// count must still be one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		TestSupport.settle(500);
		assertEquals(1, ((NearArtGallery) controller.get()).requestCount.get());
	}
}
