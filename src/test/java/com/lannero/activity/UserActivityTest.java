package com.lannero.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.RadioButton;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	@Test
	public void logoutFinishesTheScreensAndClearsTheLogin() {
		SharedPreferences prefs = ChatContext.getInstance().getSharedPreferences();
		prefs.edit().putString("USER_ID", "101").putString("LOGIN_TOKEN", "tk101").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.main_tab_settings)).setChecked(true);
		UserActivity user = Robolectric.buildActivity(UserActivity.class,
				shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent()).setup().get();
		user.findViewById(R.id.app_cancellation).performClick();
		assertTrue(user.isFinishing());
		assertTrue(main.isFinishing());
		assertFalse(prefs.contains("USER_ID"));
		assertFalse(prefs.contains("LOGIN_TOKEN"));
	}
}
