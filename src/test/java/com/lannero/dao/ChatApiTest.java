/*
 * Robolectric tests of ChatApi's calls, each run against the backend with an Answer callback that
 * the test polls. They cover register, findFriends and login for a new user, refusal of a taken
 * name and of an unknown friend, and RegisterParser's result for a non-"ok" answer. One test also
 * checks that two Title views keep their own text.
 */
package com.lannero.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.activity.ChatContext;
import com.lannero.bean.Smsg;
import com.lannero.bean.Status;
import com.lannero.bean.User;
import com.lannero.parser.RegisterParser;
import com.lannero.ui.Title;
import com.sea_monster.core.exception.BaseException;
import com.sea_monster.core.exception.InternalException;
import com.sea_monster.core.network.AbstractHttpRequest;
import com.sea_monster.core.network.ApiCallback;
import com.sea_monster.core.network.HttpHandler;

import java.net.URI;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatApiTest {
	/** Keeps what a call answered: its result, or the exception of a failure. */
	static class Answer<T> implements ApiCallback<T> {
		/**
		 * The callbacks may run on another thread than the polling test, so both fields are
		 * volatile; done is written last.
		 */
		volatile boolean done;
		volatile Object value;

		@Override
		public void onComplete(AbstractHttpRequest<T> request, T obj) {
			value = obj;
			done = true;
		}

		@Override
		public void onFailure(AbstractHttpRequest<T> request, BaseException e) {
			value = e;
			done = true;
		}

		Object get() {
			// Polls until either callback has run.
			TestSupport.waitFor(() -> done);
			return value;
		}
	}

	private ChatApi api;

	@Before
	public void setUp() {
		TestSupport.start();
		api = ChatContext.getInstance().getChatApi();
	}

	@Test
	public void eachTitleShowsItsOwnText() {
		// Two Titles exist at once, so setting the second's text must leave the first's text
		// alone.
		Title first = new Title(RuntimeEnvironment.getApplication()), second = new Title(RuntimeEnvironment.getApplication());
		first.setText("画展详情");
		second.setText("画展介绍");
		assertEquals("画展详情", ((TextView) first.findViewById(R.id.titles_text)).getText().toString());
	}

	@Test
	public void registeredUserIsFoundAndLogsIn() {
		// The time makes the name new, so registration answers code "0".
		String name = "新友" + System.nanoTime() % 100000000L;
		Answer<Status> reg = new Answer<Status>();
		api.register(name + "@mail.example", name, "pen2024", reg);
		assertEquals("0", ((Status) reg.get()).getCode());
		Answer<Smsg> found = new Answer<Smsg>();
		api.findFriends(name, "你好", found);
		// findFriends finds a user by name, phone or email, and echoes the message that was sent.
		assertEquals(name, ((Smsg) found.get()).getfriendsName());
		assertEquals("你好", ((Smsg) found.get()).getfindMsg());
		Answer<User> login = new Answer<User>();
		api.login(name, "pen2024", login);
		assertEquals("success", ((User) login.get()).getStatus());
	}

	@Test
	public void takenNameAndUnknownFriendAreRefused() {
		Answer<Status> reg = new Answer<Status>();
		api.register("lin@mail.example", "林墨", "pen2024", reg);
		// The seeded name is already taken, which gives code "1".
		assertEquals("1", ((Status) reg.get()).getCode());
		Answer<Smsg> found = new Answer<Smsg>();
		api.findFriends("无此人", "你好", found);
		// A 404 from the server arrives through onFailure as an InternalException carrying that
		// status.
		assertEquals(404, ((InternalException) found.get()).getCode());
	}

	@Test
	public void registerParserReadsOnlyAnOkAnswer() throws Exception {
		assertNotNull(new RegisterParser().parse(new StringEntity("ok", ContentType.TEXT_PLAIN)));
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", "林墨"));
		Answer<Status> answer = new Answer<Status>();
		new HttpHandler().executeRequest(new DefaultApiReqeust<Status>(2,
				URI.create("http://circle.service.example/check_nickname"), params, answer)
				.obtainRequest(new RegisterParser(), null, null));
		// The nickname is taken, so the answer is not "ok". The null value then came from
		// onComplete with a null parse, since onFailure would have stored the exception.
		assertNull(answer.get());
	}
}
