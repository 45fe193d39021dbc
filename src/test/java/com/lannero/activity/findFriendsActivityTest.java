package com.lannero.activity;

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
	public void sendsARequestToTheNamedUser() {
		// the name UserActivity stores for the user who logged in
		ChatContext.getInstance().getSharedPreferences().edit().putString("USER_NAME", "白纸").commit();
		MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
		friends.findViewById(R.id.findfriends).performClick();
		findFriendsActivity find = MyFoundActivityTest.open(friends, findFriendsActivity.class);
		((EditText) find.findViewById(R.id.message)).setText("陈雕");
		find.findViewById(R.id.addbutton).performClick();
		TestSupport.waitFor(() -> "请求已发送...".equals(ShadowToast.getTextOfLatestToast()));
	}
}
