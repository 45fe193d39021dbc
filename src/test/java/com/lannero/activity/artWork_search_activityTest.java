/*
 * Checks that a category opened from the art screen shows its title and that category's twelve
 * works. It also checks the static LOGIN_URL: the category sets it on open, other keys leave it
 * alone, and the back button puts back the all-works URL.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.GridView;

import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.bean.Addd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class artWork_search_activityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	@Test
	public void aCategoryShowsItsTitleAndArtworksAndOnlyBackResetsTheUrl() {
		ArtActivity art = ArtActivityTest.art(R.id.froud_artworks);
		art.findViewById(R.id.textView3).performClick();
		artWork_search_activity works = MyFoundActivityTest.open(art, artWork_search_activity.class);
		assertTrue(TestSupport.texts(works).contains("书法"));
		// LOGIN_URL is a public static field, so the category's choice can be read here while the
		// screen is open.
		assertEquals("http://android.gallery.example/shufa", artWork_search_activity.LOGIN_URL);
		GridView grid = (GridView) works.findViewById(R.id.gridview);
		// The grid has no adapter until the works have loaded.
		TestSupport.waitFor(() -> grid.getAdapter() != null);
		// the seed's works are numbered across the categories in order: 书法, the third, holds 25 to 36
		assertEquals(12, grid.getAdapter().getCount());
		assertTrue(((Addd) grid.getAdapter().getItem(0)).getPic().endsWith("/img/w25.png"));
		assertTrue(((Addd) grid.getAdapter().getItem(11)).getPic().endsWith("/img/w36.png"));
		// A key other than back must change neither the screen nor the URL.
		works.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(works.isFinishing());
		assertEquals("http://android.gallery.example/shufa", artWork_search_activity.LOGIN_URL);
		works.findViewById(R.id.artwork_back).performClick();
		assertTrue(works.isFinishing());
		assertEquals("http://android.gallery.example/works", artWork_search_activity.LOGIN_URL);
	}
}
