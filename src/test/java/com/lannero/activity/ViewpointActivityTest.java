/*
 * Robolectric tests of the viewpoints article list, an AutoListView reached from the discover tab.
 * The list loads the first page on open, appends a page on onLoad and replaces the rows with the
 * first page on onRefresh. The footer view shows whether more pages exist.
 */
package com.lannero.activity;

import static com.lannero.activity.MyFoundActivityTest.browsed;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.service.AutoListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewpointActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** The viewpoints screen, opened from the discover tab. */
	private static ViewpointActivity open() {
		MyFoundActivity found = MyFoundActivityTest.discover();
		found.findViewById(R.id.froud_textview).performClick();
		return MyFoundActivityTest.open(found, ViewpointActivity.class);
	}

	@Test
	public void firstPageAndLoadMoreAddTheirPageOnceRefreshReloadsTheFirstPageAndATapOpensTheArticle() {
		ViewpointActivity vp = open();
		AutoListView list = (AutoListView) vp.findViewById(R.id.lstv);
		// AutoListView wraps its adapter with a header and footer; the wrapped adapter counts only
		// article rows.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		TestSupport.waitFor(() -> rows.getCount() > 0);
		// the seed has 12 articles, 10 a page
		assertEquals(10, rows.getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.more).getVisibility());
		// Positions include the header row, so position 2 is the second article.
		list.performItemClick(null, 2, 2);
		assertEquals(ArtActivityTest.WEB + "article/2", browsed(vp));
		// Loading more appends the remaining two articles, and the footer switches to its "all
		// loaded" view.
		list.onLoad();
		TestSupport.waitFor(() -> rows.getCount() > 10);
		assertEquals(12, rows.getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.loadFull).getVisibility());
		TextView lastUpdate = (TextView) list.findViewById(R.id.lastUpdate);
		// The header's last-update text is cleared, so its being set again marks the end of the
		// refresh.
		lastUpdate.setText("");
		list.onRefresh();
		TestSupport.waitFor(() -> lastUpdate.length() > 0);
		assertEquals(10, rows.getCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.more).getVisibility());
	}

	@Test
	public void aFailedRefreshEndsTheRefreshing() {
		ViewpointActivity vp = open();
		AutoListView list = (AutoListView) vp.findViewById(R.id.lstv);
		// The list's own count includes the header and footer, so 12 means the ten-row first page
		// has arrived.
		TestSupport.waitFor(() -> list.getCount() == 12);
		// Url is a static field, so the broken value is put back in finally even if an assertion
		// fails.
		String url = ReflectionHelpers.getStaticField(ViewpointActivity.class, "Url");
		// The server answers 404 for a path it does not know.
		ReflectionHelpers.setStaticField(ViewpointActivity.class, "Url", url + "_gone");
		try {
			list.onRefresh();
			TextView tip = (TextView) list.findViewById(R.id.tip);
			// The tip changes synchronously when the refresh starts. Once the failed request ends
			// it returns to its idle text, and the rows stay.
			assertEquals("正在刷新...", tip.getText().toString());
			TestSupport.waitFor(() -> tip.getText().toString().equals("下拉刷新"));
			assertEquals(12, list.getCount());
		} finally {
			ReflectionHelpers.setStaticField(ViewpointActivity.class, "Url", url);
		}
	}
}
