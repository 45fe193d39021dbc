/*
 * Opens MyFoundActivity the way MainActivity's second tab would, from the content intent of that
 * tab, and checks what each of its entries starts. open and browsed take the next intent the given
 * activity started, assert its kind, and then build the screen or return the address. Because
 * getNextStartedActivity consumes the intent, each helper call looks at a different start.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFoundActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** Tab 2, started from the intent MainActivity gives it. */
	static MyFoundActivity discover() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.main_tab_myExam)).setChecked(true);
		// The tab's own content intent is passed, so the screen receives the same extras the
		// TabHost would give it.
		return Robolectric.buildActivity(MyFoundActivity.class,
				shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent()).setup().get();
	}

	/** Starts the screen that the activity last asked for. */
	static <T extends Activity> T open(Activity from, Class<T> cls) {
		// Consumes the intent, so two calls in a row check two different starts.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The address that the activity last handed to the browser. */
	static String browsed(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A start that is not ACTION_VIEW fails here, before its data string is read.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void entriesOpenTheFourArtModesAndViewpoints() {
		MyFoundActivity found = discover();
		// The two arrays are matched by index: entry i must start ArtActivity asking for search
		// path i.
		int[] entries = { R.id.froud_art, R.id.froud_art_Gallery, R.id.froud_Gallery, R.id.froud_artworks };
		String[] searches = { "artist_search", "gallery_search", "corridor_search", "works_search" };
		for (int i = 0; i < entries.length; i++) {
			found.findViewById(entries[i]).performClick();
			Intent art = shadowOf(found).getNextStartedActivity();
			assertEquals(ArtActivity.class.getName(), art.getComponent().getClassName());
			// Extra "d" is the entry's 1-based position: the first entry sends "1" and the fourth
			// sends "4".
			assertEquals(String.valueOf(i + 1), art.getStringExtra("d"));
			assertTrue(art.getStringExtra("b").endsWith("/" + searches[i]));
			// Extras "a" and "b" must hold the same address, and "c" must be non-empty.
			assertEquals(art.getStringExtra("b"), art.getStringExtra("a"));
			assertTrue(art.getStringExtra("c").length() > 0);
		}
		found.findViewById(R.id.froud_textview).performClick();
		// open asserts the class, so the last entry must start ViewpointActivity.
		open(found, ViewpointActivity.class);
	}
}
