/*
 * Checks ArtActivity's four modes as the discover tab opens them: artists, museums, galleries and
 * artworks. Each case opens the screen through MyFoundActivityTest's helpers and checks which
 * views show. It then taps and inspects the intent the screen started. withSeed shortens the
 * backend's seed lists by reflection to test short pages.
 */
package com.lannero.activity;

import static com.lannero.activity.MyFoundActivityTest.browsed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtActivityTest {
	/**
	 * Base of the pages pictures and cells open. The entry with id n opens WEB + "artist/n" or WEB
	 * + "venue/n".
	 */
	static final String WEB = "http://www.artsite.example/";

	@Before
	public void setUp() {
		// Runs before every case, restarting nothing already up and resetting the position to LAT,
		// LNG.
		TestSupport.start();
	}

	/** ArtActivity as the discover tab's entry opens it. */
	static ArtActivity art(int entry) {
		// Opens a fresh discover screen and taps the given entry view. It returns the ArtActivity
		// that tap started, built by MyFoundActivityTest.open.
		MyFoundActivity found = MyFoundActivityTest.discover();
		found.findViewById(entry).performClick();
		return MyFoundActivityTest.open(found, ArtActivity.class);
	}

	static void assertShown(Activity activity, boolean shown, int... ids) {
		for (int id : ids) {
			// isShown needs every ancestor visible too, so a view inside a hidden container counts
			// as not shown. The resource entry name labels a failure.
			assertEquals(activity.getResources().getResourceEntryName(id), shown, activity.findViewById(id).isShown());
		}
	}

	/** Waits for the grid's page from the server and taps the cell. */
	static void tapCell(AdapterView<?> grid, int cells, int position) {
		// Waiting for the exact cell count makes the tap land on the server's page.
		TestSupport.waitFor(() -> grid.getAdapter().getCount() == cells);
		// A null view with an id equal to the position is enough for the grid's click listener.
		grid.performItemClick(null, position, position);
	}

	static void assertSearch(Activity from, String result, String path, String select) {
		// getNextStartedActivity consumes the intent, so each call checks the next start only
		// once.
		Intent search = shadowOf(from).getNextStartedActivity();
		assertEquals(Fround_list.class.getName(), search.getComponent().getClassName());
		assertEquals(result, search.getStringExtra("result"));
		assertEquals("http://android.artportal.example/" + path, search.getStringExtra("url"));
		assertEquals(select, search.getStringExtra("select"));
	}

	/** Runs the case with the backend's seed list of this name cut to entries [from, to), then restores it. */
	@SuppressWarnings("unchecked")
	static void withSeed(String name, int from, int to, Callable<?> test) throws Exception {
		// Reaches three private fields by reflection, each read from the previous one:
		// backend.Server's static backend, its seed, and the named list in that seed.
		Field f = Class.forName("backend.Server").getDeclaredField("backend");
		f.setAccessible(true);
		Object backend = f.get(null);
		f = backend.getClass().getDeclaredField("seed");
		f.setAccessible(true);
		Object seed = f.get(backend);
		f = seed.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// all keeps a full copy for the restore. The live list is changed in place, so the object
		// held by the seed field itself shrinks.
		List<Object> list = (List<Object>) f.get(seed), all = new ArrayList<Object>(list);
		// Holding the backend's monitor keeps the swap from interleaving with code synchronized on
		// the same object.
		synchronized (backend) {
			list.clear();
			// subList(from, to) keeps indices from through to - 1, so withSeed("artists", 0, 3)
			// leaves the first three.
			list.addAll(all.subList(from, to));
		}
		try {
			test.call();
		} finally {
			synchronized (backend) {
				list.clear();
				list.addAll(all);
			}
		}
	}

	@Test
	public void artistsShowTwelvePicturesFromExhartistThatOpenTheirPagesAndALetterIndex() {
		ArtActivity art = art(R.id.froud_art);
		assertTrue(TestSupport.texts(art).contains("艺术家"));
		assertShown(art, true, R.id.xq_yishujia, R.id.arttext1, R.id.artsuoyin);
		assertShown(art, false, R.id.xq_hualang, R.id.my_scroll_view1);
		ImageView last = (ImageView) art.findViewById(R.id.q_arterimage12);
		// the layout's stub picture gives way to the displayer's
		TestSupport.waitFor(() -> !(last.getDrawable() instanceof BitmapDrawable));
		art.findViewById(R.id.q_arterimage1).performClick();
		assertEquals(WEB + "artist/1", browsed(art));
		last.performClick();
		assertEquals(WEB + "artist/12", browsed(art));
		((AdapterView<?>) art.findViewById(R.id.artsuoyin)).performItemClick(null, 11, 11);
		assertSearch(art, "L", "artist_letter_search", "1");
	}

	@Test
	public void museumsShowTheGalleryPageAndATapOpensTheMuseum() {
		ArtActivity art = art(R.id.froud_art_Gallery);
		assertTrue(TestSupport.texts(art).contains("美术馆"));
		assertShown(art, true, R.id.xq_hualang, R.id.gridview);
		assertShown(art, false, R.id.xq_yishujia, R.id.shengfen, R.id.gridviewsuoyin, R.id.my_scroll_view1);
		// The museum page holds 7 cells, and cell 1 opens venue 10.
		tapCell((AdapterView<?>) art.findViewById(R.id.gridview), 7, 1);
		assertEquals(WEB + "venue/10", browsed(art));
	}

	@Test
	public void galleriesShowTheCorridorPageAndACityIndexThatSearches() {
		ArtActivity art = art(R.id.froud_Gallery);
		assertTrue(TestSupport.texts(art).contains("画廊"));
		assertShown(art, true, R.id.xq_hualang, R.id.shengfen, R.id.gridviewsuoyin, R.id.gridview);
		assertShown(art, false, R.id.xq_yishujia, R.id.my_scroll_view1);
		// The gallery page holds 8 cells, and cell 0 opens venue 1. The first city of the index
		// then starts the city search with select "3".
		tapCell((AdapterView<?>) art.findViewById(R.id.gridview), 8, 0);
		assertEquals(WEB + "venue/1", browsed(art));
		((AdapterView<?>) art.findViewById(R.id.gridviewsuoyin)).performItemClick(null, 0, 0);
		assertSearch(art, "北京", "corridor_city_search", "3");
	}

	@Test
	public void artworksShowSevenCategoriesEachOpeningItsSearch() {
		ArtActivity art = art(R.id.froud_artworks);
		assertShown(art, true, R.id.my_scroll_view1);
		assertShown(art, false, R.id.myscorr_view);
		int[] ids = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
				R.id.textView6, R.id.textView7 };
		String[] names = { "国画", "油画", "书法", "版画", "雕塑", "水彩", "当代水墨" };
		// Each category text starts the works search with its own name as the text extra. One
		// intent is consumed per tap, so names and taps stay paired.
		for (int i = 0; i < ids.length; i++) {
			art.findViewById(ids[i]).performClick();
			Intent works = shadowOf(art).getNextStartedActivity();
			assertEquals(artWork_search_activity.class.getName(), works.getComponent().getClassName());
			assertEquals(names[i], works.getStringExtra("text"));
		}
	}

	@Test
	public void shortListsShowWhatTheyHoldAndTheOtherPicturesDoNothing() throws Exception {
		withSeed("artists", 0, 3, () -> {
			ArtActivity art = art(R.id.froud_art);
			ImageView third = (ImageView) art.findViewById(R.id.q_arterimage3);
			TestSupport.waitFor(() -> !(third.getDrawable() instanceof BitmapDrawable));
			third.performClick();
			assertEquals(WEB + "artist/3", browsed(art));
			// With only three artists, picture 12 has none behind it, so tapping it starts
			// nothing.
			art.findViewById(R.id.q_arterimage12).performClick();
			assertNull(shadowOf(art).getNextStartedActivity());
			return null;
		});
		// a page of one museum
		withSeed("venues", 0, 9, () -> {
			ArtActivity museums = art(R.id.froud_art_Gallery);
			// With venues cut to the first nine entries, the museum grid gets a single cell, and
			// that cell opens venue 9.
			tapCell((AdapterView<?>) museums.findViewById(R.id.gridview), 1, 0);
			assertEquals(WEB + "venue/9", browsed(museums));
			return null;
		});
	}
}
