/*
 * Opens the reply thread of one comment on an exhibition, reached like a user would from the
 * exhibition details and the comments list, and checks replies, likes and the likers' pictures.
 * setUp logs in as user 104 and waits until the thread shows two likes, which the tests count up
 * and down from. open replaces thread and replies, so a test that opens another comment continues
 * on the new thread.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
public class ReplyActivityTest {
	private ReplyActivity thread;
	private ListView replies;

	@Before
	public void setUp() {
		TestSupport.start();
		// The logged-in user is not among the comment's likers, so its first tap below adds a
		// like.
		TestSupport.login("104");
		// The thread of 苏画's comment on exhibition 1 (liked by 林墨 and 陈雕).
		open(1, "水墨也能这么有冲击力，值得一去。");
		// Two likes is the starting count the first test checks against.
		TestSupport.waitFor(() -> likes().equals("2"));
	}

	/** Opens the thread of the comment from its row in the exhibition's 全部评论, once its replies show. */
	private void open(int artshowId, String content) {
		// Clearing thread lets the search loop run until the matching row is found.
		thread = null;
		AssessDetails comments = Robolectric
				.buildActivity(AssessDetails.class, DetailsTest.open(DetailsTest.details(artshowId), R.id.xq_user_pl)).setup().get();
		ListView list = (ListView) comments.findViewById(R.id.assess_listview);
		// The content must be in the list: the loop stops only once a row matches, with no bound
		// of its own.
		for (int i = 0; thread == null; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (content.equals(((TextView) row.findViewById(R.id.ass_content)).getText().toString())) {
				list.performItemClick(row, i, i);
				// The row click's started intent carries the comment's extras to ReplyActivity.
				thread = Robolectric.buildActivity(ReplyActivity.class, shadowOf(comments).getNextStartedActivity())
						.setup().get();
			}
		}
		replies = (ListView) thread.findViewById(R.id.two_list);
		// The replies arrive asynchronously; the adapter is set once they do.
		TestSupport.waitFor(() -> replies.getAdapter() != null);
	}

	private String likes() {
		return ((TextView) thread.findViewById(R.id.two_zan)).getText().toString();
	}

	private void send(String text) {
		((EditText) thread.findViewById(R.id.input_pinlun)).setText(text);
		// Resetting before the click means the latest toast comes from this send.
		ShadowToast.reset();
		thread.findViewById(R.id.sent_pin).performClick();
	}

	@Test
	public void showsRepliesAndLikersPostsAReplyAndTogglesTheLike() {
		assertEquals("水墨也能这么有冲击力，值得一去。", ((TextView) thread.findViewById(R.id.two_ass_content)).getText().toString());
		final int before = replies.getAdapter().getCount();
		// The timestamp makes each run's reply text different.
		send("我也觉得 " + System.nanoTime());
		TestSupport.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
		// The success toast and the longer list are awaited separately, since one can come before
		// the other.
		TestSupport.waitFor(() -> replies.getAdapter().getCount() == before + 1);

		ImageView liker = (ImageView) thread.findViewById(R.id.zan_list_imageView2);
		assertEquals(View.VISIBLE, liker.getVisibility());
		// Tapping a liker's picture opens that user's homepage.
		liker.performClick();
		assertEquals(MyHomepage.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());

		final ImageView like = (ImageView) thread.findViewById(R.id.two_zan_image);
		like.performClick();
		// The like toast appears at once, while the count is awaited.
		assertEquals("赞成功", ShadowToast.getTextOfLatestToast());
		TestSupport.waitFor(() -> likes().equals("3"));
		// The icon's resource follows the like state: good02 when liked, good after the unlike.
		assertEquals(R.drawable.good02, shadowOf(like.getDrawable()).getCreatedFromResId());
		like.performClick();
		assertEquals("取消赞", ShadowToast.getTextOfLatestToast());
		TestSupport.waitFor(() -> likes().equals("2"));
		assertEquals(R.drawable.good, shadowOf(like.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void likeThenUnlikeOfTheOnlyLikeShowsNone() {
		// 林墨's comment on exhibition 2 has no likes.
		open(2, "石版画的层次太细腻了。");
		ImageView like = (ImageView) thread.findViewById(R.id.two_zan_image);
		like.performClick();
		TestSupport.waitFor(() -> likes().equals("1"));
		like.performClick();
		TestSupport.waitFor(() -> likes().equals("0"));
		// With no likes left, the first liker picture is hidden.
		assertEquals(View.GONE, thread.findViewById(R.id.zan_list_imageView1).getVisibility());
	}

	@Test
	public void emptyReplyIsRefused() {
		final int before = replies.getAdapter().getCount();
		send("");
		// The refusal is shown at once, without waiting.
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		TestSupport.settle(300);
		// After settling, neither the list nor the backend may hold a new reply.
		assertEquals(before, replies.getAdapter().getCount());
		// Counts "commentId" in the raw answer by splitting: two occurrences inside the text give
		// three pieces, so length minus one is 2.
		assertEquals(before, TestSupport.post("http://android.artshow.example/ceshi_replay", "commentId",
				thread.getIntent().getStringExtra("commentId")).split("commentId").length - 1);
	}
}
