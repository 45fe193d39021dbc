/*
 * Robolectric tests of the "me" tab screen, UserActivity. The app and the tests share one piece of
 * state: the SharedPreferences that ChatContext hands out. Each test seeds a user there, builds
 * MainActivity, takes the intent of its current tab and builds UserActivity from that intent.
 * Clicks on the screen are then checked through the activities they start, the dialogs and toasts
 * they show, and the values the backend or the preferences hold afterwards. The static helpers
 * here are package-visible so that the other activity tests can reuse them for new users, backend
 * reads and the opened tab.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.RadioButton;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lannero.TestSupport;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	/**
	 * Same text as the portrait the backend gives a newly registered user, so a test can tell an
	 * uploaded avatar apart from the default one.
	 */
	static final String DEFAULT_HEAD = "http://pic.artsite.example/head200.png";
	/**
	 * Counter added to both the phone and the name, so two calls that fall in the same clock tick
	 * still differ.
	 */
	private static int users;

	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** Posts form fields (name, value, ...) to the backend replacement; the JSON answer. */
	static JsonElement post(String path, String... fields) {
		// The fields are alternating names and values. The answer text is parsed as generic JSON,
		// so each caller picks its own fields out of it.
		return new Gson().fromJson(TestSupport.post("http://android.service.example/" + path, fields), JsonElement.class);
	}

	/** A new user of the backend (default avatar), so that tests that change users leave the seed alone; its id. */
	static String newUser() throws Exception {
		// 11 digits: "139" followed by microseconds plus the counter modulo 10^8, zero-padded. For
		// example, 123456789012 µs with a counter of 0 gives 56789012, so the phone is
		// 13956789012. The backend's send_phone_ceshi only hands out a code for 11 digits.
		String phone = String.format("139%08d", (System.nanoTime() / 1000 + users) % 100000000L);
		// The backend refuses a name that is already registered, so the name carries both time and
		// counter.
		String name = "测试" + System.nanoTime() % 100000 + "_" + users++;
		// The code sent to the phone has to come back in getReg for that same phone; the backend
		// drops it once it has been used.
		String code = post("send_phone_ceshi", "phone", phone).getAsJsonObject().get("code").getAsString();
		return post("getReg", "name", name, "phone", phone, "pass", "test2024", "code", code).getAsJsonObject().get("userId")
				.getAsString();
	}

	static String userField(String id, String field) throws Exception {
		// Reads what the backend currently stores for the user, not what the app has cached in its
		// preferences.
		return post("user_info", "userId", id).getAsJsonObject().get(field).getAsString();
	}

	static SharedPreferences prefs() {
		// These are the preferences the screens read on open, so a test writes USER_ID and the
		// other keys here before building an activity.
		return ChatContext.getInstance().getSharedPreferences();
	}

	/** The "me" tab of the main screen, opened by its radio button, as MainActivity joins it. */
	static UserActivity openMeTab() {
		return openMeTab(true);
	}

	/**
	 * With tap false, the settings radio button is never checked, so the tab that is current is
	 * whichever one MainActivity chose on its own.
	 */
	private static UserActivity openMeTab(boolean tap) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (tap) {
			((RadioButton) main.findViewById(R.id.main_tab_settings)).setChecked(true);
		}
		// UserActivity is built separately from the intent of the current tab, so it receives the
		// extras that MainActivity put on it.
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(UserActivity.class, tab).setup().get();
	}

	/**
	 * The started intent is taken off the queue, so the next call sees only its own click. A click
	 * that starts nothing ends in a NullPointerException on the null intent.
	 */
	static Class<?> clickOpens(Activity from, int id) throws ClassNotFoundException {
		from.findViewById(id).performClick();
		return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void meTabShowsUserInfoAndOpensEachEntry() throws Exception {
		// The dialog lists USER_WEIDU's value on its first row and USER_JINGDU's on its second,
		// which is the order the assertion on the dialog items expects.
		prefs().edit().putString("USER_ID", "101").putString("USER_PIC", "http://pic.artsite.example/img/u101.png")
				.putString("USER_JINGDU", "39.915").putString("USER_WEIDU", "116.404").putString("USER_DRESS", "北京市东城区").commit();
		final UserActivity me = openMeTab();
		// The name only appears once the screen has fetched user 101 from the backend.
		TestSupport.waitFor(() -> TestSupport.texts(me).contains("林墨"));
		// That fetch also writes the name, tag and portrait back into the preferences.
		assertEquals("林墨", prefs().getString("USER_NAME", ""));
		assertEquals("爱看展的设计师", prefs().getString("USER_Tag", ""));
		assertEquals(userField("101", "portrait"), prefs().getString("USER_PIC", ""));

		assertEquals(Myfans.class, clickOpens(me, R.id.my_fans));
		// This entry carries the shown user's id and name as the extras "userid" and "name".
		me.findViewById(R.id.my_centext).performClick();
		Intent home = shadowOf(me).getNextStartedActivity();
		assertEquals(MyHomepage.class.getName(), home.getComponent().getClassName());
		assertEquals("101", home.getStringExtra("userid"));
		assertEquals("林墨", home.getStringExtra("name"));
		assertEquals(UserSetting.class, clickOpens(me, R.id.setting));
		assertEquals(DownloadActivity.class, clickOpens(me, R.id.xiazai));
		assertEquals(NearbyGallery.class, clickOpens(me, R.id.gallery));
		assertEquals(NearArtGallery.class, clickOpens(me, R.id.art_gallery));
		me.findViewById(R.id.guanyu).performClick();
		// The about and WeChat screens are built from their started intents so their rendered
		// titles can be checked.
		Activity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
		assertTrue(TestSupport.texts(about).contains("关于"));
		me.findViewById(R.id.gongzhonghao).performClick();
		Activity wechat = Robolectric.buildActivity(WeChatNum.class, shadowOf(me).getNextStartedActivity()).setup().get();
		assertTrue(TestSupport.texts(wechat).contains("微信公众号"));

		me.findViewById(R.id.jingweidu).performClick();
		AlertDialog where = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Arrays.asList("经度:116.404", "纬度:39.915", "地址是：北京市东城区"),
				Arrays.asList(shadowOf(where).getItems()));
		where.dismiss();

		me.findViewById(R.id.banben).performClick();
		// Gives the version check time to post its toast.
		TestSupport.settle(50);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

		// The first back press only warns with a toast. A second press, made right after it,
		// finishes the screen.
		me.onBackPressed();
		assertFalse(me.isFinishing());
		TestSupport.waitFor(() -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
		me.onBackPressed();
		assertTrue(me.isFinishing());
	}

	@Test
	public void defaultAvatarAsksForOneAndUploadsTheCroppedPicture() throws Exception {
		// A fresh user has the default portrait, so the seeded user stays untouched.
		final String id = newUser();
		prefs().edit().putString("USER_ID", id).putString("USER_PIC", DEFAULT_HEAD).commit();
		final UserActivity me = openMeTab(false); // MainActivity opens the "me" tab itself for the default head
		// The ask-for-an-avatar dialog appears after the profile is loaded, so the test polls for
		// it rather than reading it at once.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(TestSupport.texts(ask.getWindow().getDecorView()).contains("添加头像"));
		ask.findViewById(R.id.ig_dialog).performClick();
		Intent toCrop = shadowOf(me).getNextStartedActivity();

		// Cropping starts picture selection by itself, and selection asks the system picker
		// through ACTION_PICK.
		CropPictureActivity crop = Robolectric.buildActivity(CropPictureActivity.class, toCrop).setup().get();
		Intent toSelect = shadowOf(crop).getNextStartedActivity();
		SelectPicActivity select = Robolectric.buildActivity(SelectPicActivity.class, toSelect).setup().get();
		select.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadowOf(select).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The PNG bytes are registered under a content URI, so the app's ContentResolver returns
		// them when the picker result points there.
		byte[] png = new URL("http://127.0.0.1/img/photo.png").openStream().readAllBytes();
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo,
				new ByteArrayInputStream(png));
		// Results are fed back down the chain by hand: the picker to SelectPicActivity, then its
		// result to CropPictureActivity. Each step must answer RESULT_OK.
		shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		shadowOf(crop).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

		BitmapFactory.Options square = new BitmapFactory.Options();
		// Only the bounds of the cropped file named by "user_image" are decoded.
		square.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("user_image"), square);
		assertEquals(square.outWidth, square.outHeight); // the photo is wider than high
		// Passing the crop result to the "me" screen triggers the upload. The new portrait URL
		// then shows up in the preferences and must equal the one the backend holds.
		shadowOf(me).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		TestSupport.waitFor(() -> !DEFAULT_HEAD.equals(prefs().getString("USER_PIC", DEFAULT_HEAD)));
		assertEquals(userField(id, "portrait"), prefs().getString("USER_PIC", ""));
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutFinishesTheScreensAndClearsTheLogin() {
		SharedPreferences prefs = prefs();
		prefs.edit().putString("USER_ID", "101").putString("LOGIN_TOKEN", "tk101").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioButton) main.findViewById(R.id.main_tab_settings)).setChecked(true);
		UserActivity user = Robolectric.buildActivity(UserActivity.class,
				shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent()).setup().get();
		// Logging out finishes both the tab and its MainActivity, and removes the id and token
		// keys from the preferences rather than blanking them.
		user.findViewById(R.id.app_cancellation).performClick();
		assertTrue(user.isFinishing());
		assertTrue(main.isFinishing());
		assertFalse(prefs.contains("USER_ID"));
		assertFalse(prefs.contains("LOGIN_TOKEN"));
	}
}
