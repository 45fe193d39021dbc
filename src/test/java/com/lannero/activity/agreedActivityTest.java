package com.lannero.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.message.ContactNotificationMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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
		for (RongIMClient.UserInfo friend : ChatContext.getInstance().getFriends()) {
			assertFalse(from.equals(friend.getName()));
		}
		// the name UserActivity stores for the user who logged in
		ChatContext.getInstance().getSharedPreferences().edit().putString("USER_NAME", account).commit();
		RongIM.getInstance().deliver(new RongIMClient.Message(from, account, new ContactNotificationMessage(
				ContactNotificationMessage.CONTACT_OPERATION_REQUEST, from, account, "你好")));
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(agreedActivity.class.getName(), intent.getComponent().getClassName());
		agreedActivity answer = Robolectric.buildActivity(agreedActivity.class, intent).setup().get();
		assertTrue(TestSupport.texts(answer).contains("我是  " + from + "，想要添加你为好友，是否同意？"));
		return answer;
	}

	/** The friends list the server gives the user who logged in last. */
	static String friends() throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://circle.service.example/hail_fellow").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("cookie=" + ChatContext.getInstance().getSharedPreferences()
				.getString("USER_COOKIE", "")).getBytes(UTF_8));
		return new String(c.getInputStream().readAllBytes(), UTF_8);
	}

	@Test
	public void acceptingMakesThemFriends() throws IOException {
		agreedActivity answer = request("陈雕", "stone2024", "白纸");
		answer.findViewById(R.id.yesBtn).performClick();
		assertTrue(answer.isFinishing());
		TestSupport.waitFor(() -> "已经同意添加好友".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(friends().contains("白纸"));
	}

	@Test
	public void refusingLeavesThemStrangers() throws IOException {
		agreedActivity answer = request("苏画", "paint2024", "白纸");
		answer.findViewById(R.id.noBtn).performClick();
		assertTrue(answer.isFinishing());
		TestSupport.waitFor(() -> "拒绝成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(friends().contains("白纸"));
	}
}
