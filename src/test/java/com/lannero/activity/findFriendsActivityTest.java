/*
 * Checks that a friend request sent right after login reaches the backend as a pending request
 * from the logged-in user to the named one.
 */
package com.lannero.activity;

import static org.junit.Assert.assertTrue;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class findFriendsActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	@Test
	public void aRequestSentRightAfterLoginGoesFromTheSenderToTheNamedUser() {
		MyFriendsActivityTest.login("林墨", "ink2024");
		MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
		friends.findViewById(R.id.findfriends).performClick();
		findFriendsActivity find = MyFoundActivityTest.open(friends, findFriendsActivity.class);
		((EditText) find.findViewById(R.id.names)).setText("白纸");
		((EditText) find.findViewById(R.id.message)).setText("一起看展吧");
		find.findViewById(R.id.addbutton).performClick();
		TestSupport.waitFor(() -> "请求已发送...".equals(ShadowToast.getTextOfLatestToast()));
		// the backend holds the request from 林墨: 白纸 can answer it (here, refuse it)
		assertTrue(TestSupport.post("http://circle.gallery.example/addfriend",
				"userA", "林墨", "userB", "白纸", "type", "2").contains("\"success\""));
	}
}
