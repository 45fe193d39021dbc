/*
 * Checks the friends tab: after a login, the list shows the friends that ChatContext received, a
 * row tap opens a chat with that friend's id, and the button opens the friend search. login is
 * shared with MainActivityTest and leaves ChatContext filled and the login screen's started
 * activities drained.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFriendsActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** Logs in through LoginActivity: it hands the friends to ChatContext and sets the IM listener. */
	static void login(String account, String password) {
		// Clearing the friends first stops the wait below from passing on a list left behind by an
		// earlier login.
		ChatContext.getInstance().setFriends(null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(account);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.Login1).performClick();
		// Both conditions are needed: the friends and the started MainActivity can arrive in
		// either order.
		TestSupport.waitFor(() -> ChatContext.getInstance().getFriends() != null
				&& shadowOf(login).peekNextStartedActivity() != null);
		while (shadowOf(login).getNextStartedActivity() != null) {
			// drops the MainActivity that login opens
		}
	}

	@Test
	public void friendsTabListsTheLoginsFriendsATapChatsAndTheButtonFindsFriends() {
		login("林墨", "ink2024");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.main_tab_message)).setChecked(true);
		MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class,
				shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent()).setup().get();
		ListView list = (ListView) friends.findViewById(R.id.friends);
		// Rows are read by position from the ListView, so the check matches what the adapter hands
		// out, not a separate data copy.
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(list.getItemAtPosition(i));
		}
		// The names are the assertion's message, so a failure shows what the list held.
		assertTrue(names.toString(), names.contains("苏画") && names.contains("陈雕"));
		// The row is clicked with a null view at that name's position; that row must map to chat
		// target "103".
		list.performItemClick(null, names.indexOf("陈雕"), 0);
		assertEquals("103", RongIM.getInstance().getLastChatTargetId());
		friends.findViewById(R.id.findfriends).performClick();
		// The friend search button must start findFriendsActivity.
		assertEquals(findFriendsActivity.class.getName(),
				shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
	}
}
