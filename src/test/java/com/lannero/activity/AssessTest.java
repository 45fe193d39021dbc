/*
 * Tests posting a comment through Assess, which the comment button of Details for exhibition 1
 * opens for a result while user 103 is logged in. setUp keeps that intent-for-result, so each post
 * builds a fresh Assess from it and the test can hand the result back to Details. post waits for
 * any toast, which marks the server's answer.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssessTest {
	private Details details;
	private ShadowActivity.IntentForResult toAssess;

	@Before
	public void setUp() {
		TestSupport.start();
		TestSupport.login("103");
		details = DetailsTest.details(1);
		details.findViewById(R.id.c_pinlun).performClick();
		toAssess = shadowOf(details).getNextStartedActivityForResult();
	}

	private Assess post(String text) {
		Assess assess = Robolectric.buildActivity(Assess.class, toAssess.intent).setup().get();
		((EditText) assess.findViewById(R.id.edit_assoss)).setText(text);
		// Clearing toasts first means the wait below is only satisfied by this post's answer, not
		// by a toast left from an earlier post.
		ShadowToast.reset();
		assess.findViewById(R.id.assoss_submit).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return assess;
	}

	@Test
	public void postedCommentReturns20AndDetailsCountsIt() {
		final int before = Integer.parseInt(DetailsTest.text(details, R.id.all_pl));
		// nanoTime makes the text unique, so the server's rule against posting the same content
		// twice never refuses it on a later run.
		Assess assess = post("第二次来看，依然震撼 " + System.nanoTime());
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(assess.isFinishing());
		assertEquals(20, shadowOf(assess).getResultCode());
		// Feeding result code 20 back to Details makes it fetch its comments again, so all_pl must
		// rise by exactly one.
		shadowOf(details).receiveResult(toAssess.intent, 20, shadowOf(assess).getResultIntent());
		TestSupport.waitFor(() -> String.valueOf(before + 1).equals(DetailsTest.text(details, R.id.all_pl)));
	}

	@Test
	public void emptyCommentFailsAndTheSameCommentTwiceIsRefused() {
		Assess empty = post("");
		assertEquals("发表失败", ShadowToast.getTextOfLatestToast());
		assertFalse(empty.isFinishing());
		String text = "灯光很好 " + System.nanoTime();
		// The first post of this text succeeds; the second, identical one is refused and its
		// screen stays open.
		post(text);
		Assess again = post(text);
		assertEquals("同样的内容不能发表两次", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}
}
