/*
 * Opens MyHomepage for a user the way other screens open it, with userid, name, tag and pic
 * extras, after setting the viewer in SharedPreferences. The first test checks the follow label,
 * the fans grid, the chat button and the back button against seeded users. The other two use fresh
 * users from UserActivityTest.newUser and confirm follow changes directly on the backend through
 * UserActivityTest.post. The last one taps follow before the follow state arrives and expects no
 * change.
 */
package com.lannero.activity;

import static com.lannero.activity.UserActivityTest.newUser;
import static com.lannero.activity.UserActivityTest.post;
import static com.lannero.activity.UserActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.bean.Fans;

import io.rong.imkit.RongIM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyHomepageTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** The homepage of a user, opened as Myfans and the comments open it. */
	private static MyHomepage open(String viewer, String userId, String name, String tag) {
		// The token is built from the viewer id: viewer "102" gets "tk102".
		prefs().edit().putString("USER_ID", viewer).putString("LOGIN_TOKEN", "tk" + viewer).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomepage.class).putExtra("userid", userId)
				.putExtra("name", name).putExtra("tag", tag).putExtra("pic", "http://pic.artsite.example/img/u" + userId + ".png");
		return Robolectric.buildActivity(MyHomepage.class, intent).setup().get();
	}

	@Test
	public void homepageShowsFollowStateAndFansAndOpensChat() {
		final MyHomepage home = open("102", "101", "林墨", "爱看展的设计师"); // 苏画 follows 林墨
		final TextView follow = (TextView) home.findViewById(R.id.guanzhu);
		final GridView grid = (GridView) home.findViewById(R.id.my_hpgd);
		// The follow label and the grid fill in asynchronously, so the test waits for both before
		// reading anything.
		TestSupport.waitFor(() -> "取消".equals(follow.getText().toString()) && grid.getAdapter() != null);
		assertTrue(TestSupport.texts(home).contains("爱看展的设计师"));
		Fans first = (Fans) grid.getAdapter().getItem(0);
		// Tapping the first fan's cell must open a homepage whose userid is that fan's.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent fan = shadowOf(home).getNextStartedActivity();
		assertEquals(MyHomepage.class.getName(), fan.getComponent().getClassName());
		assertEquals(first.getUserId(), fan.getStringExtra("userid"));

		home.findViewById(R.id.send_siliao).performClick();
		// The chat target is the homepage's own user, taken from the userid extra.
		assertEquals("101", RongIM.getInstance().getLastChatTargetId());
		home.findViewById(R.id.home_back).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Back starts MainActivity and also finishes the homepage.
		assertTrue(home.isFinishing());
	}

	@Test
	public void followThenUnfollowChangesTheStateAndTheFans() throws Exception {
		// Two new users have no follow link yet, so the fans list starts empty and the label
		// starts unfollowed.
		final String fan = newUser(), star = newUser();
		final MyHomepage home = open(fan, star, "新人", "");
		// An empty tag extra is shown as the placeholder text instead of a blank line.
		assertTrue(TestSupport.texts(home).contains("此人很懒，什么都没留下!"));
		final TextView follow = (TextView) home.findViewById(R.id.guanzhu);
		// followStatus must be set before the label is read, or the check could see the label from
		// before the answer.
		TestSupport.waitFor(() -> home.followStatus != null);
		assertEquals("关注", follow.getText().toString());

		home.findViewById(R.id.send_fans).performClick();
		TestSupport.waitFor(() -> "取消".equals(follow.getText().toString())
				&& "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		// After following, the star's fans list on the backend begins with the fan.
		assertEquals(fan, post("fans", "userId", star).getAsJsonArray().get(0).getAsJsonObject().get("userId").getAsString());

		home.findViewById(R.id.send_fans).performClick();
		TestSupport.waitFor(() -> "关注".equals(follow.getText().toString())
				&& "取消关注".equals(ShadowToast.getTextOfLatestToast()));
		// After the second tap, the star has no fans left on the backend.
		assertEquals(0, post("fans", "userId", star).getAsJsonArray().size());
	}

	@Test
	public void aFollowTapBeforeTheFollowStateArrivesIsIgnored() throws Exception {
		final String fan = newUser(), star = newUser();
		prefs().edit().putString("USER_ID", fan).commit();
		// Only create() runs, and no token or pic is set; the click on the next line happens
		// before followStatus is known.
		final MyHomepage home = Robolectric.buildActivity(MyHomepage.class, new Intent(RuntimeEnvironment.getApplication(),
				MyHomepage.class).putExtra("userid", star).putExtra("name", "新人").putExtra("tag", "")).create().get();
		home.findViewById(R.id.send_fans).performClick(); // whefans has not answered yet
		TestSupport.waitFor(() -> home.followStatus != null);
		// Settling after the status arrives gives any follow request from the early tap time to
		// land, so the two checks below can see it if it happened.
		TestSupport.settle(300);
		assertEquals("关注", ((TextView) home.findViewById(R.id.guanzhu)).getText().toString());
		assertEquals(0, post("fans", "userId", star).getAsJsonArray().size());
	}
}
