/*
 * Robolectric tests of AssessDetails, the 全部评论 screen for exhibition 4, with user 104 logged in.
 * setUp builds Details through DetailsTest and taps its comments button, so AssessDetails starts
 * from that intent with its list already filled. The tests build row views straight from the
 * adapter. They check which screen each tap on a row starts, and that liking or taking back a like
 * makes the list reload with a new adapter.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssessDetailsTest {
	private AssessDetails comments;
	private ListView list;

	@Before
	public void setUp() {
		TestSupport.start();
		TestSupport.login("104");
		// Exhibition 4 has one comment, by 苏画, liked by 林墨 only.
		comments = Robolectric.buildActivity(AssessDetails.class, DetailsTest.open(DetailsTest.details(4), R.id.xq_user_pl))
				.setup().get();
		list = (ListView) comments.findViewById(R.id.assess_listview);
	}

	private View row() {
		// Builds row 0 afresh from whatever adapter the list holds now, so calling it again after
		// a reload gives the new data; a view kept from before still shows the old state.
		return list.getAdapter().getView(0, null, list);
	}

	private static int drawn(View row) {
		// Reads the resource id the like icon's drawable was created from, which is how the tests
		// tell good (not liked) from good02 (liked).
		return shadowOf(((ImageView) row.findViewById(R.id.zan_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsTheCommentsAndOpensThreadAndHomepage() {
		assertEquals(1, list.getAdapter().getCount());
		View row = row();
		assertEquals("户外雕塑傍晚看最好看。", ((TextView) row.findViewById(R.id.ass_content)).getText().toString());
		assertEquals("苏画", ((TextView) row.findViewById(R.id.ass_artname)).getText().toString());

		// Tapping the item opens the reply thread; type "1" is what an unliked row passes, as the
		// second test shows "0" once the row is liked.
		list.performItemClick(row, 0, 0);
		Intent thread = shadowOf(comments).getNextStartedActivity();
		assertEquals(ReplyActivity.class.getName(), thread.getComponent().getClassName());
		assertEquals("1", thread.getStringExtra("type"));
		assertEquals("4", thread.getStringExtra("artshowId"));
		row.findViewById(R.id.two_pinlun_).performClick();
		// The reply button opens the same thread as the item tap, so both intents must carry the
		// same commentId.
		assertEquals(thread.getStringExtra("commentId"), shadowOf(comments).getNextStartedActivity().getStringExtra("commentId"));
		row.findViewById(R.id.ass_titleimage).performClick();
		Intent home = shadowOf(comments).getNextStartedActivity();
		assertEquals(MyHomepage.class.getName(), home.getComponent().getClassName());
		// The avatar opens the homepage of the comment's author, user 102, not of the logged-in
		// user 104.
		assertEquals("102", home.getStringExtra("userid"));
	}

	@Test
	public void likeWhenTypeIsOneAndTakeBackWhenZeroThenReload() {
		View row = row();
		assertEquals(R.drawable.good, drawn(row));
		final ListAdapter shown = list.getAdapter();
		row.findViewById(R.id.zan_).performClick();
		assertEquals("赞成功", ShadowToast.getTextOfLatestToast());
		// The toast appears before the reload, so the test waits for the adapter itself to be
		// replaced before reading the row again.
		TestSupport.waitFor(() -> list.getAdapter() != shown);
		row = row();
		assertEquals(R.drawable.good02, drawn(row));
		// The count goes from 1 to 2 because the one earlier like belongs to another user.
		assertEquals("2", ((TextView) row.findViewById(R.id.zan)).getText().toString());
		// The thread opened from the reloaded row gets its new like state.
		list.performItemClick(row, 0, 0);
		Intent thread = shadowOf(comments).getNextStartedActivity();
		assertEquals("0", thread.getStringExtra("type"));
		assertEquals("2", thread.getStringExtra("nums"));

		final ListAdapter liked = list.getAdapter();
		// This row comes from the reloaded adapter, so its like button now takes the like back and
		// the count returns to 1.
		row.findViewById(R.id.zan_).performClick();
		assertEquals("取消赞", ShadowToast.getTextOfLatestToast());
		TestSupport.waitFor(() -> list.getAdapter() != liked);
		assertEquals(R.drawable.good, drawn(row()));
		assertEquals("1", ((TextView) row().findViewById(R.id.zan)).getText().toString());
	}
}
