/*
 * Drives LoginActivity through Robolectric, with TestSupport.start run before each test. The
 * static helpers type into and read EditTexts, wait for toasts and started intents, and fill and
 * submit the login form; RegisterActivityTest imports type, toast and next from here. A good login
 * is judged by the next started activity, by the values in ChatContext's SharedPreferences and by
 * the friends list ChatContext receives. A refused login is judged by which string resource the
 * toast shows, by the dialog being dismissed and by no activity being started.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/**
	 * The view is cast to EditText, so the id must name an EditText or a ClassCastException ends
	 * the test.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/** Waits until a toast with this text was shown, then forgets the toasts shown so far. */
	static void toast(final String text) {
		TestSupport.waitFor(() -> ShadowToast.showedToast(text));
		// After the reset, the next toast call must see a newly shown toast and cannot pass on one
		// left by an earlier step.
		ShadowToast.reset();
	}

	/** Waits for the screen the activity opens and gives its intent. */
	static Intent next(final Activity activity) {
		// peekNextStartedActivity waits without consuming; the get on the next line removes the
		// intent, so later calls only see activities started after it.
		TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Fills the form of Login_userFragment and presses its login button. */
	static void login(LoginActivity login, String user, String pass) {
		type(login, R.id.et_username, user);
		type(login, R.id.et_password, pass);
		// The fields must be filled before the click, because the click submits whatever the form
		// holds at that moment.
		login.findViewById(R.id.Login1).performClick();
	}

	@Test
	public void theLauncherLogsInSavesTheUserFetchesFriendsAndOpensMain() {
		// Reading the launch intent from the package manager checks that LoginActivity is the
		// app's launcher screen, not only that it can be built.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		login(login, "林墨", "ink2024");
		assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
		// A dialog was shown during the login, and it must be dismissed by the time MainActivity
		// is requested.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		SharedPreferences prefs = ChatContext.getInstance().getSharedPreferences();
		assertEquals("101", prefs.getString("USER_ID", null));
		assertEquals("101", prefs.getString("FRIENDS_ID", null));
		assertEquals("林墨", prefs.getString("USER_NAME", null));
		assertEquals("爱看展的设计师", prefs.getString("USER_Tag", null));
		// Token and cookie values come from the login answer, so only their presence is checked.
		assertFalse(prefs.getString("LOGIN_TOKEN", "").isEmpty());
		assertFalse(prefs.getString("USER_COOKIE", "").isEmpty());
		// The friends list can arrive after MainActivity is requested, so it is awaited
		// separately.
		TestSupport.waitFor(() -> ChatContext.getInstance().getFriends() != null);
		boolean su = false;
		for (RongIMClient.UserInfo friend : ChatContext.getInstance().getFriends()) {
			// The |= keeps su true once any friend matches, whatever the order of the list.
			su |= friend.getName().equals("苏画");
		}
		assertTrue(su);
		// This second screen is built without the launch intent, yet its form must come back
		// filled with the previous login's name and password.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("林墨", text(again, R.id.et_username));
		assertEquals("ink2024", text(again, R.id.et_password));
	}

	@Test
	public void emptyFieldsAreRefusedAndBadCredentialsAnswered() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, "", "x");
		toast(login.getString(R.string.username_notnull));
		login(login, "林墨", "");
		toast(login.getString(R.string.password_notnull));
		// A null latest dialog shows that neither empty-field case got far enough to open the
		// dialog.
		assertNull(ShadowDialog.getLatestDialog());
		login(login, "林墨", "wrong2024");
		toast(login.getString(R.string.login_pass_error));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		login(login, "无此人", "ink2024");
		toast(login.getString(R.string.login_username_error));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// None of the four refused attempts may have started another screen.
		assertNull(shadowOf(login).getNextStartedActivity());
		// the backend answers an empty password with status "error" (the form refuses it before sending): no login follows
		login.login("林墨", "");
		// The direct call does not go through the form, so there is nothing to wait on; settle
		// gives the answer time to arrive.
		TestSupport.settle(300);
		assertTrue(ShadowToast.showedToast(login.getString(R.string.login_pass_error)));
		// The toast call before this reset the toast record, so a count of one proves that this
		// call showed the error only once.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
