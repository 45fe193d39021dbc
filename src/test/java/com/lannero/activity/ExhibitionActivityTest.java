/*
 * Tests the map tab, ExhibitionActivity. setUp starts it with a plain intent, waits for the first
 * list of exhibitions in infos, then asks for a location fix and waits for markers. Each fix
 * stores the position in ChatContext's preferences, centres the map on the first exhibition's
 * pivot and puts down one marker per exhibition. Tapping a marker fills the info panel, whose
 * buttons pass the stored position on to Details and HzList.
 */
package com.lannero.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.example.iyishua.R;
import com.lannero.TestSupport;
import com.lannero.bean.Info;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExhibitionActivityTest {
	private ExhibitionActivity map;
	private BaiduMap baiduMap;

	@Before
	public void setUp() {
		TestSupport.start();
		// Tab 1 of MainActivity: a plain intent.
		map = Robolectric.buildActivity(ExhibitionActivity.class, new Intent()).setup().get();
		baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		// Each fix fetches; each fetch's answer puts its markers on in place of the last ones.
		TestSupport.waitFor(() -> !map.infos.isEmpty());
		map.requestLocationClick(null);
		TestSupport.waitFor(() -> !baiduMap.getMarkers().isEmpty());
	}

	private static Info info(Marker marker) {
		return (Info) marker.getExtraInfo().getParcelable("info");
	}

	@Test
	public void fixFetchesCentresMarksAndThePanelOpensDetailsAndList() {
		SharedPreferences sp = ChatContext.getInstance().getSharedPreferences();
		assertEquals(String.valueOf(TestSupport.LAT), sp.getString("USER_JINGDU", ""));
		assertEquals(String.valueOf(TestSupport.LNG), sp.getString("USER_WEIDU", ""));
		Info first = map.infos.get(0);
		assertEquals(first.getPivotlat(), baiduMap.getMapStatus().target.latitude, 1e-4);
		assertEquals(first.getPivotlong(), baiduMap.getMapStatus().target.longitude, 1e-4);
		// Zoom is the first exhibition's pivotscale less one; for example, pivotscale 15 gives
		// zoom 14.
		assertEquals(first.getPivotscale() - 1, baiduMap.getMapStatus().zoom, 0.01);
		List<Marker> markers = baiduMap.getMarkers();
		assertEquals(map.infos.size(), markers.size());

		assertTrue(baiduMap.performMarkerClick(markers.get(0)));
		View panel = map.findViewById(R.id.id_marker_info);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(first.getArtshowFull(), ((TextView) map.findViewById(R.id.hz_item_artname)).getText().toString());
		assertEquals(first.getFormName(), ((TextView) map.findViewById(R.id.hz_item_form)).getText().toString());
		// The marker tap also puts a window with the exhibition's title onto the map view, found
		// here among its texts.
		assertTrue(TestSupport.texts(map.findViewById(R.id.bmapView)).contains(first.getArtshowFull()));

		map.findViewById(R.id.hz_detils_image).performClick();
		Intent details = shadowOf(map).getNextStartedActivity();
		assertEquals(Details.class.getName(), details.getComponent().getClassName());
		assertEquals(first.getArtshowId(), ((Info) details.getParcelableExtra("info")).getArtshowId());
		assertEquals(String.valueOf(TestSupport.LAT), details.getStringExtra("a"));
		assertEquals(String.valueOf(TestSupport.LNG), details.getStringExtra("b"));

		map.liebiaoClick(null);
		Intent list = shadowOf(map).getNextStartedActivity();
		assertEquals(HzList.class.getName(), list.getComponent().getClassName());
		assertEquals(String.valueOf(TestSupport.LAT), list.getStringExtra("a"));

		// 定位: back to the device and fetch again.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(40.5, 117.0)));
		map.infos.clear();
		map.dingweiClick(null);
		assertEquals(TestSupport.LAT, baiduMap.getMapStatus().target.latitude, 1e-6);
		assertEquals(sp.getString("USER_DRESS", null), ((TextView) map.findViewById(R.id.adress)).getText().toString());
		TestSupport.waitFor(() -> !map.infos.isEmpty());

		// Back once warns, twice leaves.
		map.onBackPressed();
		// The first press only shows the warning toast; the second press finishes the activity.
		TestSupport.waitFor(() -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(map.isFinishing());
		map.onBackPressed();
		assertTrue(map.isFinishing());
	}

	@Test
	public void distanceIsShownInMetresBelowOneKilometreElseInKilometres() {
		List<Marker> markers = baiduMap.getMarkers();
		Info near = info(markers.get(0));
		Info far = info(markers.get(markers.size() - 1));
		// The nearest marker is under 1000 m and the farthest is at least 2000 m, so both branches
		// of the distance text are exercised.
		assertTrue(near.getCalculatedDistance() < 1000 && far.getCalculatedDistance() >= 2000);
		TextView distance = (TextView) map.findViewById(R.id.hz_item_m);
		baiduMap.performMarkerClick(markers.get(0));
		assertEquals("距离" + (int) near.getCalculatedDistance() + "米", distance.getText().toString());
		baiduMap.performMarkerClick(markers.get(markers.size() - 1));
		// Kilometres come from integer division after the int cast: 2500.7 m casts to 2500, and
		// 2500 / 1000 gives 2.
		assertEquals("距离" + (int) far.getCalculatedDistance() / 1000 + "公里", distance.getText().toString());
	}

	@Test
	public void listAndLocateWaitForTheFirstFix() {
		// Only create() runs, so no fix has come; both buttons must do nothing before the first
		// fix and leave no started activity.
		ExhibitionActivity early = Robolectric.buildActivity(ExhibitionActivity.class, new Intent()).create().get();
		early.liebiaoClick(null);
		early.dingweiClick(null);
		assertNull(shadowOf(early).getNextStartedActivity());
	}
}
