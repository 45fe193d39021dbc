/*
 * Reaches Myfans from the "me" tab's fans entry and checks the grid: every seeded fan of user 101
 * appears once, and tapping one starts MyHomepage with that fan's id, name and tag. A second test
 * shows that with a single fan the screen hides the grid and shows one picture instead.
 */
package com.lannero.activity;

import static com.lannero.activity.UserActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.bean.Fans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyfansTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	@Test
	public void fansShowInAGridAndATapOpensTheFansHomepage() throws Exception {
		// USER_ID decides whose fans are loaded, so it is set before the "me" tab opens.
		prefs().edit().putString("USER_ID", "101").commit();
		UserActivity me = UserActivityTest.openMeTab();
		me.findViewById(R.id.my_fans).performClick();
		Myfans fans = Robolectric.buildActivity(Myfans.class, shadowOf(me).getNextStartedActivity()).setup().get();
		final GridView grid = (GridView) fans.findViewById(R.id.gridView1111);
		// The adapter is set only once the fans arrive; reading the grid earlier would fail on
		// null.
		TestSupport.waitFor(() -> grid.getAdapter() != null);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((Fans) grid.getAdapter().getItem(i)).getNickname());
		}
		assertTrue(names.toString(), names.contains("苏画") && names.contains("陈雕") && names.contains("白纸"));
		// Equal sizes for the set and the list mean no nickname fills two cells.
		assertEquals("one cell a fan", new HashSet<String>(names).size(), names.size());

		int su = names.indexOf("苏画");
		// The fan's index is passed as both position and id.
		grid.performItemClick(grid.getAdapter().getView(su, null, grid), su, su);
		Intent home = shadowOf(fans).getNextStartedActivity();
		assertEquals(MyHomepage.class.getName(), home.getComponent().getClassName());
		// The started intent must carry the fan's id, name and tag, which MyHomepage reads as its
		// extras.
		assertEquals("102", home.getStringExtra("userid"));
		assertEquals("苏画", home.getStringExtra("name"));
		assertEquals("油画爱好者", home.getStringExtra("tag"));
	}

	@Test
	public void aSingleFanShowsAsOnePicture() {
		prefs().edit().putString("USER_ID", "102").commit(); // 林墨 alone follows 苏画
		final Myfans fans = Robolectric.buildActivity(Myfans.class).setup().get();
		// The single-picture view is awaited because it turns visible only after the fans answer.
		TestSupport.waitFor(() -> fans.findViewById(R.id.fans_im_).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, fans.findViewById(R.id.gridView1111).getVisibility());
	}
}
