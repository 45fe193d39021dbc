/*
 * Tests the exhibition Details screen and the screens its buttons open, and holds static helpers
 * other test classes use to reach Details. details starts Details with the extras the map panel
 * gives, asks the server directly how many comments the show has, and waits until all_pl shows
 * that count. Callers therefore start with comments loaded. open taps a button and returns the
 * intent it started, which tests pass to Robolectric.buildActivity to start the next screen. User
 * 101 is logged in before each test.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.bean.Info;
import com.lannero.fragment.PblFragment;
import com.lannero.fragment.XqTextFragment;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

	@Before
	public void setUp() {
		TestSupport.start();
		TestSupport.login("101");
	}

	/** Details as the map's panel opens it, once its comments have come. */
	static Details details(int artshowId) {
		// Extras "a" and "b" carry the device latitude and longitude as strings, and "adress" is
		// spelt the way Details reads it.
		Intent intent = new Intent().putExtra("info", TestSupport.show(artshowId))
				.putExtra("a", String.valueOf(TestSupport.LAT)).putExtra("b", String.valueOf(TestSupport.LNG))
				.putExtra("adress", "王府井大街");
		final Details details = Robolectric.buildActivity(Details.class, intent).setup().get();
		// Counts comments by splitting the reply on "commentId": n occurrences give n+1 pieces, so
		// a reply with one comment splits into 2 pieces and yields 1.
		final int comments = TestSupport.post("http://api.gallery.example/artshow_comment", "artshowId",
				String.valueOf(artshowId), "userId", "101").split("commentId").length - 1;
		// Waiting on the shown count, rather than a fixed delay, ties the return to Details having
		// loaded its comments.
		TestSupport.waitFor(() -> String.valueOf(comments).equals(text(details, R.id.all_pl)));
		return details;
	}

	/** Taps the button and returns the intent of the screen it opens. */
	static Intent open(Activity from, int button) {
		from.findViewById(button).performClick();
		// Only activities started without a result are returned; for the comment button, which
		// starts for a result, use getNextStartedActivityForResult, as below.
		return shadowOf(from).getNextStartedActivity();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheExhibitionAndOpensEachScreen() {
		Details details = details(2);
		Info info = TestSupport.show(2);
		assertEquals(info.getArtshowFull(), text(details, R.id.xq_hz_title));
		assertEquals(info.getAddress(), text(details, R.id.xq_dw_tex));
		assertEquals("1", text(details, R.id.all_pl));
		// buttons and screens pair up by index, and every opened screen must receive the same
		// Info, checked through artshowId 2.
		int[] buttons = { R.id.xq_hz_shar, R.id.xq_ditu, R.id.xq_bus, R.id.xq_allphoto, R.id.xq_user_pl,
				R.id.photo_but, R.id.d_baocuo };
		Class<?>[] screens = { XqTextFragment.class, AdressActivity.class, Gjactivity.class, PblFragment.class,
				AssessDetails.class, Photoer.class, Err.class };
		for (int i = 0; i < buttons.length; i++) {
			Intent next = open(details, buttons[i]);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertEquals(2, ((Info) next.getParcelableExtra("info")).getArtshowId());
		}
		// The comment button starts Assess for a result, so it cannot go through open in the loop
		// above.
		details.findViewById(R.id.c_pinlun).performClick();
		assertEquals(Assess.class.getName(),
				shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void introShowsTheTextAndAddress() {
		Info info = TestSupport.show(1);
		XqTextFragment intro = Robolectric.buildActivity(XqTextFragment.class, open(details(1), R.id.xq_hz_shar))
				.setup().get();
		assertEquals(info.getArtshowBrief(), text(intro, R.id.xq_textf));
		assertEquals(info.getAddress(), text(intro, R.id.xq_text_dr));
		assertEquals(info.getArtshowFull(), text(intro, R.id.xq_text_title));
	}

	@Test
	public void busShowsTheBusWay() {
		Gjactivity bus = Robolectric.buildActivity(Gjactivity.class, open(details(1), R.id.xq_bus)).setup().get();
		assertEquals(TestSupport.show(1).getBusway(), text(bus, R.id.xq_gi_tex));
	}

	@Test
	public void routeDrawsTransitOnOpenThenCarAndWalk() {
		Info info = TestSupport.show(1);
		AdressActivity route = Robolectric.buildActivity(AdressActivity.class, open(details(1), R.id.xq_ditu))
				.setup().get();
		final BaiduMap map = ((MapView) route.findViewById(R.id.bmapView)).getMap();
		// The route screen draws transit on open and marks two ends: the device position first,
		// then the exhibition.
		TestSupport.waitFor(() -> map.getMarkers().size() == 2);
		List<Marker> ends = map.getMarkers();
		assertEquals(TestSupport.LAT, ends.get(0).getPosition().latitude, 1e-4);
		assertEquals(info.getLatitude(), ends.get(1).getPosition().latitude, 1e-4);
		// Clearing the markers before each mode means each wait is satisfied only by the markers
		// that mode's route draws.
		map.clear();
		route.carClick(null);
		TestSupport.waitFor(() -> map.getMarkers().size() == 2);
		map.clear();
		route.runClick(null);
		TestSupport.waitFor(() -> map.getMarkers().size() == 2);
	}

	@Test
	public void photosShowTheExhibitionsPictures() {
		PblFragment photos = Robolectric.buildActivity(PblFragment.class, open(details(1), R.id.xq_allphoto))
				.setup().get();
		final GridView grid = (GridView) photos.findViewById(R.id.gridview);
		TestSupport.waitFor(() -> grid.getAdapter() != null);
		assertEquals(4, grid.getAdapter().getCount());
	}

	@Test
	public void reportPostsAndReturnsToTheOpenDetails() throws Exception {
		Details details = details(1);
		Err err = Robolectric.buildActivity(Err.class, open(details, R.id.d_baocuo)).setup().get();
		assertEquals(TestSupport.show(1).getArtshowFull(), text(err, R.id.err_artname));
		((EditText) err.findViewById(R.id.err_content)).setText("电话号码有误");
		Intent back = open(err, R.id.err_submit);
		// Submitting the report returns to Details with no extras. The launch-mode check shows
		// Details is declared singleTask, so the open Details is brought back rather than a new
		// one without its info.
		assertEquals(Details.class.getName(), back.getComponent().getClassName());
		assertNull(back.getExtras());
		ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager()
				.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), Details.class), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, declared.launchMode);
		TestSupport.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
		// Err's report and this one are the logged-in user's.
		assertTrue(TestSupport.post("http://api.gallery.example/comment", "userid", "101", "artshowId", "1", "err", "地址有误")
				.endsWith("\"reports\":2}"));
	}

	/** The first of the comments Details hands on to 全部评论. */
	private static Assesser firstComment(Details details) {
		// Taps the comments button again on every call, so the list reflects what Details holds at
		// that moment.
		return (Assesser) ((List<?>) open(details, R.id.xq_user_pl).getSerializableExtra("users")).get(0);
	}

	@Test
	public void commentsAreFetchedAgainWhenDetailsComesBack() {
		Details details = details(2);
		Assesser before = firstComment(details);
		// Adds a reply straight on the server, so the first comment's reply count now differs from
		// the one Details holds.
		TestSupport.post("http://android.artshow.example/replay", "userId", "101", "commentId", before.getCommentId(),
				"content", "再看一次");
		// Back from 全部评论.
		details.onPause();
		details.onResume();
		String replies = String.valueOf(Integer.parseInt(before.getReplaynum()) + 1);
		TestSupport.waitFor(() -> replies.equals(firstComment(details).getReplaynum()));
	}

	@Test
	public void photographerPicksEditsAndUploads() {
		// Splitting on "\"pic\"" gives one more piece than there are pictures; only the difference
		// between counts matters here.
		final int before = TestSupport.post(PblFragment.LOGIN_URL, "artshowId", "3").split("\"pic\"").length;
		Photoer photoer = Robolectric.buildActivity(Photoer.class, open(details(3), R.id.photo_but)).setup().get();
		photoer.findViewById(R.id.select_photo).performClick();
		ShadowActivity.IntentForResult toSelect = shadowOf(photoer).getNextStartedActivityForResult();
		SelectPicActivity select = Robolectric.buildActivity(SelectPicActivity.class, toSelect.intent).setup().get();
		select.findViewById(R.id.btn_pick_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Registers bytes for the picked URI, so SelectPicActivity can read the image through its
		// content resolver.
		shadowOf(select.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("photo".getBytes()));
		shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(select.isFinishing());

		shadowOf(photoer).receiveResult(toSelect.intent, shadowOf(select).getResultCode(),
				shadowOf(select).getResultIntent());
		ShadowActivity.IntentForResult toEdit = shadowOf(photoer).getNextStartedActivityForResult();
		// The picked picture goes on to the editor, started for a result with request code 50016.
		assertEquals(50016, toEdit.requestCode);
		// Nothing is sent before the edited picture comes back.
		TestSupport.settle(500);
		assertEquals(before, TestSupport.post(PblFragment.LOGIN_URL, "artshowId", "3").split("\"pic\"").length);

		Activity editor = Robolectric.buildActivity(us.pinguo.edit.sdk.PGEditActivity.class, toEdit.intent).setup().get();
		// Handing the editor's result back makes Photoer toast where it saved the picture and then
		// upload it, so the count rises by one.
		shadowOf(photoer).receiveResult(toEdit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存到:"));
		TestSupport.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, TestSupport.post(PblFragment.LOGIN_URL, "artshowId", "3").split("\"pic\"").length);
	}

	@Test
	public void galleryDetailsAndDownloadShowTheirLayouts() {
		// Both screens only show fixed layouts, so the test just looks for one known text among
		// their views.
		assertTrue(TestSupport.texts(Robolectric.buildActivity(GalleryDatils.class).setup().get()).contains("暂无详情"));
		assertTrue(TestSupport.texts(Robolectric.buildActivity(DownloadActivity.class).setup().get())
				.contains("扫描二维码，把应用分享给朋友"));
	}
}
