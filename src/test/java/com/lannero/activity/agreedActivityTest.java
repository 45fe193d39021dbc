/*
 * Robolectric tests of agreedActivity, the screen that answers a friend request. request() logs
 * in, delivers a contact notification through RongIM and idles the main looper so the started
 * screen can be caught. send() makes the backend hold a real request by posting it from
 * findFriendsActivity under another USER_NAME. friends() asks the backend for the logged-in user's
 * friends with the stored cookie. The tests check that accepting a request never sent adds no
 * friend, that accepting a sent one does, and that refusing does not block the UI thread.
 */
package com.lannero.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.ContactNotificationMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class agreedActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** The user logs in, the IM stand-in delivers a request from another, RongCloudEvent opens the answer. */
	static agreedActivity request(String account, String password, String from) {
		MyFriendsActivityTest.login(account, password);
		// The sender must not already be a friend, or accepting would prove nothing.
		for (RongIMClient.UserInfo friend : ChatContext.getInstance().getFriends()) {
			assertFalse(from.equals(friend.getName()));
		}
		RongIM.getInstance().deliver(new RongIMClient.Message(from, account, new ContactNotificationMessage(
				ContactNotificationMessage.CONTACT_OPERATION_REQUEST, from, account, "你好")));
		// Idling the main looper runs the posted handling of the message, which starts the answer
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		// The screen is started from the application context, not from an activity, so the next
		// intent is read from the application shadow.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(agreedActivity.class.getName(), intent.getComponent().getClassName());
		agreedActivity answer = Robolectric.buildActivity(agreedActivity.class, intent).setup().get();
		assertTrue(TestSupport.texts(answer).contains("我是  " + from + "，想要添加你为好友，是否同意？"));
		return answer;
	}

	/** The sender asks for the user on findFriendsActivity. */
	static void send(String from, String to) {
		// findFriendsActivity sends as whoever USER_NAME names, so this line chooses the sender.
		ChatContext.getInstance().getSharedPreferences().edit().putString("USER_NAME", from).commit();
		findFriendsActivity find = Robolectric.buildActivity(findFriendsActivity.class).setup().get();
		((EditText) find.findViewById(R.id.names)).setText(to);
		find.findViewById(R.id.addbutton).performClick();
		TestSupport.waitFor(() -> "请求已发送...".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The friends list the server gives the user who logged in last. */
	static String friends() throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://circle.service.example/hail_fellow").openConnection();
		c.setDoOutput(true);
		// The cookie is the one stored at the last login; the backend answers 401 with an empty
		// list for a cookie it does not know.
		c.getOutputStream().write(("cookie=" + ChatContext.getInstance().getSharedPreferences()
				.getString("USER_COOKIE", "")).getBytes(UTF_8));
		return new String(c.getInputStream().readAllBytes(), UTF_8);
	}

	@Test
	public void acceptingAnUnsentRequestIsRefusedAcceptingASentOneMakesThemFriends() throws IOException {
		request("白纸", "blank2024", "陈雕").findViewById(R.id.yesBtn).performClick();
		// No request is pending yet, so the backend adds no friend even though the same toast
		// appears.
		TestSupport.waitFor(() -> "已经同意添加好友".equals(ShadowToast.getTextOfLatestToast())); // toasted on any answer
		assertFalse(friends().contains("陈雕"));
		send("陈雕", "白纸");
		agreedActivity answer = request("白纸", "blank2024", "陈雕");
		answer.findViewById(R.id.yesBtn).performClick();
		// The screen finishes right after the accept, without waiting for the backend.
		assertTrue(answer.isFinishing());
		TestSupport.waitFor(() -> friends().contains("陈雕"));
	}

	@Test
	public void refusingLeavesThemStrangersWithoutHoldingTheScreen() throws IOException {
		send("白纸", "苏画");
		agreedActivity answer = request("苏画", "paint2024", "白纸");
		long start = System.currentTimeMillis();
		answer.findViewById(R.id.noBtn).performClick();
		assertTrue(System.currentTimeMillis() - start < 1000); // the UI thread is not put to sleep
		TestSupport.waitFor(() -> "拒绝成功".equals(ShadowToast.getTextOfLatestToast()));
		// Runs the delayed tasks posted over the next two seconds, after which the screen has
		// finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(answer.isFinishing());
		assertFalse(friends().contains("白纸"));
	}
}
