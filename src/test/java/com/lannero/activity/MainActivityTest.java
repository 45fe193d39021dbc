/*
 * Checks which screen each of MainActivity's radio buttons puts in its TabHost and which tab is
 * shown first. Robolectric records a tab's content intent instead of starting it, so currentTab
 * reads the class name from that intent. The second test first logs in through
 * MyFriendsActivityTest.login, so the opening tab depends on that account.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** Robolectric's TabHost keeps the tabs' intents instead of starting them: the intent names the tab's screen. */
	static String currentTab(MainActivity main) {
		return shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent().getComponent()
				.getClassName();
	}

	@Test
	public void opensWithFourTabsAndRadioButtonsSwitchThem() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Without a login in this test, Main opens on the exhibitions tab.
		assertEquals(ExhibitionActivity.class.getName(), currentTab(main));
		((RadioButton) main.findViewById(R.id.main_tab_myExam)).setChecked(true);
		assertEquals(MyFoundActivity.class.getName(), currentTab(main));
		((RadioButton) main.findViewById(R.id.main_tab_message)).setChecked(true);
		assertEquals(MyFriendsActivity.class.getName(), currentTab(main));
		((RadioButton) main.findViewById(R.id.main_tab_settings)).setChecked(true);
		assertEquals(UserActivity.class.getName(), currentTab(main));
		((RadioButton) main.findViewById(R.id.main_tab_addExam)).setChecked(true);
		// Coming back to the first button after the other three proves that switching works in
		// both directions, not only away from the start tab.
		assertEquals(ExhibitionActivity.class.getName(), currentTab(main));
	}

	@Test
	public void aDefaultHeadLoginOpensOnTheMeTabWithItsRadioCheckedAndExhibitionsGoesBackToTheMap() {
		MyFriendsActivityTest.login("白纸", "blank2024");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// After this login the first tab shown is UserActivity instead of the exhibitions tab.
		assertEquals(UserActivity.class.getName(), currentTab(main));
		assertTrue(((RadioButton) main.findViewById(R.id.main_tab_settings)).isChecked());
		// performClick, unlike setChecked above, goes through the button's click handling and must
		// still switch the tab.
		main.findViewById(R.id.main_tab_addExam).performClick();
		assertEquals(ExhibitionActivity.class.getName(), currentTab(main));
	}
}
