/*
 * Robolectric tests of UserSetting, each edit checked against the backend rather than the screen.
 * Every saving section is opened by tapping its row, filled in, confirmed, and then user_info is
 * polled until the backend holds the new value. The province and city pickers are popup windows,
 * which pick() reads and taps. Other tests cover nickname checks that must refuse input before
 * anything is sent, and regions that have no academies. Users come from UserActivityTest.newUser,
 * so the seeded users keep their data.
 */
package com.lannero.activity;

import static com.lannero.activity.UserActivityTest.DEFAULT_HEAD;
import static com.lannero.activity.UserActivityTest.newUser;
import static com.lannero.activity.UserActivityTest.prefs;
import static com.lannero.activity.UserActivityTest.userField;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.utils.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** Taps the row at position in the picker that the screen shows last; the picker's rows. */
	private static List<String> pick(int position) {
		// The rows come from the last popup window the application shows, so a picker must have
		// been opened just before this call.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.list);
		List<String> rows = new ArrayList<String>();
		// Every row's text is collected before the click, because the click can close the picker.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getItem(i).toString());
		}
		// Position serves as both the position and the id of the click.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return rows;
	}

	private static UserSetting open(String id) {
		// USER_ID is written before building, since the screen loads that user on create; no
		// intent is needed.
		prefs().edit().putString("USER_ID", id).commit();
		return Robolectric.buildActivity(UserSetting.class).setup().get();
	}

	@Test
	public void settingsSaveAvatarNicknamePlaceAndSignature() throws Exception {
		final String id = newUser();
		prefs().edit().putString("USER_ID", id).commit();
		UserActivity me = UserActivityTest.openMeTab();
		// An empty USER_NAME means the "me" tab has not loaded the profile yet, and the settings
		// screen would then show an empty name.
		TestSupport.waitFor(() -> !prefs().getString("USER_NAME", "").isEmpty());
		me.findViewById(R.id.setting).performClick();
		UserSetting set = Robolectric.buildActivity(UserSetting.class, shadowOf(me).getNextStartedActivity()).setup().get();
		assertEquals(userField(id, "username"), ((TextView) set.findViewById(R.id.user_set_name)).getText().toString());

		set.findViewById(R.id.user_set_image).performClick();
		Intent toCrop = shadowOf(set).getNextStartedActivity();
		assertEquals(CropPictureActivity.class.getName(), toCrop.getComponent().getClassName());
		// The crop screen is skipped: a PNG is written into the cache directory and its path is
		// returned under "user_image", the extra the crop screen answers with.
		File picture = new File(set.getCacheDir(), "cropped.png");
		try (InputStream in = new URL("http://127.0.0.1/img/head.png").openStream();
				FileOutputStream out = new FileOutputStream(picture)) {
			out.write(in.readAllBytes());
		}
		shadowOf(set).receiveResult(toCrop, Activity.RESULT_OK, new Intent().putExtra("user_image", picture.getPath()));
		// New users start with the default portrait, so any change shows that the upload reached
		// the backend.
		TestSupport.waitFor(() -> !DEFAULT_HEAD.equals(userField(id, "portrait")));

		set.findViewById(R.id.set_nickname).performClick();
		assertEquals(View.VISIBLE, set.findViewById(R.id.set_nm).getVisibility());
		// The id makes the name unique; the backend refuses a nickname that another user already
		// holds.
		final String name = "新名" + id;
		((EditText) set.findViewById(R.id.editText1_user)).setText(name);
		set.findViewById(R.id.set_yes).performClick();
		TestSupport.waitFor(() -> name.equals(userField(id, "username")));
		set.findViewById(R.id.set_nickname).performClick();

		set.findViewById(R.id.set_adress).performClick();
		assertEquals(View.VISIBLE, set.findViewById(R.id.set_shengshi).getVisibility());
		set.findViewById(R.id.sheng).performClick();
		// The picker lists City.getCity() in order, so the index of a province is its row.
		pick(City.getCity().indexOf("上海"));
		assertEquals("上海", ((TextView) set.findViewById(R.id.sheng)).getText().toString());
		set.findViewById(R.id.city).performClick();
		// Choosing a province fills the city picker with that province's string array.
		assertEquals(Arrays.asList(set.getResources().getStringArray(R.array.shanghai)), pick(1));
		set.findViewById(R.id.set_yess).performClick();
		final String city = set.getResources().getStringArray(R.array.shanghai)[1];
		// Province and city are saved as two separate fields, so the test waits for both.
		TestSupport.waitFor(() -> "上海".equals(userField(id, "province")) && city.equals(userField(id, "city")));
		set.findViewById(R.id.set_adress).performClick();

		set.findViewById(R.id.set_share).performClick();
		assertEquals(View.VISIBLE, set.findViewById(R.id.set_yijuhua).getVisibility());
		((EditText) set.findViewById(R.id.editText3_user)).setText("只看水墨");
		set.findViewById(R.id.set_yesss).performClick();
		TestSupport.waitFor(() -> "只看水墨".equals(userField(id, "userTag")));
		set.findViewById(R.id.set_share).performClick();

		set.findViewById(R.id.set_school).performClick();
		assertEquals(View.VISIBLE, set.findViewById(R.id.set_meiyuan).getVisibility());
		set.findViewById(R.id.sheng2).performClick();
		// The school section has no backend check here; only the shown academy is asserted.
		pick(City.getCity().indexOf("浙江"));
		assertEquals("浙江", ((TextView) set.findViewById(R.id.sheng2)).getText().toString());
		set.findViewById(R.id.city2).performClick();
		String[] academies = set.getResources().getStringArray(R.array.zhejiang1);
		assertEquals(Arrays.asList(academies), pick(0));
		assertEquals(academies[0], ((TextView) set.findViewById(R.id.city2)).getText().toString());

		set.findViewById(R.id.quit).performClick();
		assertTrue(set.isFinishing());
		// Quitting finishes this screen and starts a new UserSetting.
		assertEquals(UserSetting.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nicknameOfNoneOrOneCharacterIsRefusedUnsent() throws Exception {
		String id = newUser();
		String before = userField(id, "username");
		UserSetting set = open(id);
		EditText name = (EditText) set.findViewById(R.id.editText1_user);
		// Spaces alone count as empty, so the text is trimmed before it is checked.
		name.setText("  ");
		set.findViewById(R.id.set_yes).performClick();
		TestSupport.waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
		name.setText("墨");
		set.findViewById(R.id.set_yes).performClick();
		TestSupport.waitFor(() -> "昵称不能少于2个字".equals(ShadowToast.getTextOfLatestToast()));
		// Gives any request time to land before the test checks that the stored name did not
		// change.
		TestSupport.settle(300);
		assertEquals(before, userField(id, "username"));
	}

	@Test
	public void regionsWithoutAcademiesSaySo() {
		UserSetting set = open("101");
		for (String region : new String[] { "香港", "澳门", "台湾", "海外" }) {
			// Reset first, so a toast from the previous region cannot pass for this one.
			ShadowToast.reset();
			set.findViewById(R.id.sheng2).performClick();
			pick(City.getCity().indexOf(region));
			set.findViewById(R.id.city2).performClick();
			// The region is the assertion message, which names the region that failed.
			assertEquals(region, "此城市没有美院", ShadowToast.getTextOfLatestToast());
		}
	}
}
