/*
 * Tests HzList, the paged exhibition list with pull-to-refresh and search in an AutoListView. open
 * starts it with the extras the map's 列表 button gives and waits for a first page of ten rows.
 * Every count leaves out the header and footer views, and item positions start at 1 because the
 * pull header sits at 0.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.bean.Info;
import com.lannero.service.AutoListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HzListTest {

	private static int rows(AutoListView list) {
		// getCount includes the pull header and the load-more footer; subtracting both leaves only
		// data rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void touch(View v, int action, float y) {
		// Builds a touch event at x 50 and the given y, with times 0, and dispatches it straight
		// to the list; callers send down, move and up in that order.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
	}

	/** HzList with the extras ExhibitionActivity's 列表 button gives, once its first page shows. */
	private static HzList open() {
		TestSupport.start();
		Intent start = new Intent().putExtra("a", String.valueOf(TestSupport.LAT))
				.putExtra("b", String.valueOf(TestSupport.LNG)).putExtra("address", "王府井");
		final HzList hz = Robolectric.buildActivity(HzList.class, start).setup().get();
		TestSupport.waitFor(() -> rows((AutoListView) hz.findViewById(R.id.lstv)) == 10);
		return hz;
	}

	@Test
	public void pagesRefreshesSearchesAndOpensDetailsAndAdd() {
		final HzList hz = open();
		final AutoListView list = (AutoListView) hz.findViewById(R.id.lstv);
		View more = list.findViewById(R.id.more);
		assertEquals(View.VISIBLE, more.getVisibility());

		// Load more: the second page is the last one.
		more.performClick();
		// 14 rows means the second page held four; the loadFull footer shows nothing more is left.
		TestSupport.waitFor(() -> rows(list) == 14);
		assertEquals(View.VISIBLE, list.findViewById(R.id.loadFull).getVisibility());

		// Pull down past the header and let go: refresh, then the header goes back.
		touch(list, MotionEvent.ACTION_DOWN, 10);
		touch(list, MotionEvent.ACTION_MOVE, 600);
		touch(list, MotionEvent.ACTION_UP, 600);
		final TextView tip = (TextView) list.findViewById(R.id.tip);
		assertEquals("正在刷新...", tip.getText().toString());
		TestSupport.waitFor(() -> tip.getText().toString().equals("下拉刷新"));
		assertTrue(((TextView) list.findViewById(R.id.lastUpdate)).getText().toString().startsWith("上次更新"));
		assertEquals(10, rows(list)); // the first page again, in place of what was shown

		// Typing searches and replaces the list.
		((EditText) hz.findViewById(R.id.hz_soutxt)).setText("版画");
		TestSupport.waitFor(() -> rows(list) == 2);
		// Position 1 is the first item, since position 0 is the header.
		Info first = (Info) list.getItemAtPosition(1);
		assertTrue(first.getArtshowFull().contains("版画"));

		list.performItemClick(null, 1, 1);
		Intent details = shadowOf(hz).getNextStartedActivity();
		assertEquals(Details.class.getName(), details.getComponent().getClassName());
		assertEquals(first.getArtshowId(), ((Info) details.getParcelableExtra("info")).getArtshowId());
		// Details gets "adress" filled from the "address" extra that HzList was started with.
		assertEquals("王府井", details.getStringExtra("adress"));
		assertEquals(String.valueOf(TestSupport.LNG), details.getStringExtra("b"));

		// Clearing the search shows the first page again.
		((EditText) hz.findViewById(R.id.hz_soutxt)).setText("");
		TestSupport.waitFor(() -> rows(list) == 10);

		hz.findViewById(R.id.hz_add).performClick();
		Intent add = shadowOf(hz).getNextStartedActivity();
		assertEquals(AddartShow.class.getName(), add.getComponent().getClassName());
		AddartShow shown = Robolectric.buildActivity(AddartShow.class, add).setup().get();
		assertTrue(TestSupport.texts(shown).contains("添加画展"));
	}

	@Test
	public void loadMoreGoesOnWithTheSearch() {
		final HzList hz = open();
		final AutoListView list = (AutoListView) hz.findViewById(R.id.lstv);
		// 11 names hold 展: a page of 10, then one more.
		((EditText) hz.findViewById(R.id.hz_soutxt)).setText("展");
		// Waiting for loadCount 1 makes sure the search answer has come before more is tapped, so
		// the next page continues the search.
		TestSupport.waitFor(() -> hz.loadCount == 1);
		list.findViewById(R.id.more).performClick();
		TestSupport.waitFor(() -> rows(list) > 10);
		// Exactly 11 shows the second page continued the search; without the filter, the same tap
		// would give 14.
		assertEquals(11, rows(list));
	}

	@Test
	public void quickKeystrokesLeaveNoLoadingDialog() {
		final HzList hz = open();
		EditText search = (EditText) hz.findViewById(R.id.hz_soutxt);
		// Two quick edits start two searches; after both loads, no loading dialog may still be
		// showing.
		search.setText("水");
		search.append("彩");
		TestSupport.waitFor(() -> hz.loadCount == 2);
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing());
		}
	}
}
