/*
 * Tests Fround_list, the list of artists that ArtActivity's search screen opens. The helpers come
 * from ArtActivityTest and MyFoundActivityTest. One test searches by typed text and the other taps
 * an index letter; each waits for the list's answer, then checks the rows or the empty note.
 */
package com.lannero.activity;

import static com.lannero.activity.MyFoundActivityTest.browsed;
import static com.lannero.activity.MyFoundActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fround_listTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	@Test
	public void searchButtonPostsTheTypedTextAndATapOpensTheResult() {
		ArtActivity art = ArtActivityTest.art(R.id.froud_art);
		((EditText) art.findViewById(R.id.filter_edit)).setText("王");
		art.findViewById(R.id.sousuo).performClick();
		Fround_list found = open(art, Fround_list.class);
		ListView list = (ListView) found.findViewById(R.id.fround_s_list);
		// The typed 王 is expected to match exactly one artist.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(TestSupport.texts(row).contains("王墨"));
		list.performItemClick(row, 0, 0);
		// Tapping the row opens that artist's web page, whose address ends in artist/3.
		assertEquals(ArtActivityTest.WEB + "artist/3", browsed(found));
	}

	@Test
	public void aLetterWithNoArtistShowsTheEmptyNote() {
		ArtActivity art = ArtActivityTest.art(R.id.froud_art);
		((AdapterView<?>) art.findViewById(R.id.artsuoyin)).performItemClick(null, 0, 0);
		Fround_list found = open(art, Fround_list.class);
		ListView list = (ListView) found.findViewById(R.id.fround_s_list);
		// The count is 0 before the answer too, so the test waits for the empty view, which is set
		// only once the answer arrives.
		TestSupport.waitFor(() -> list.getEmptyView() != null);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, found.findViewById(R.id.noData).getVisibility());
	}
}
