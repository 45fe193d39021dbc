/*
 * Shows on a Baidu map a route from a start point passed in the launching intent to the location
 * held by an Info extra. onCreate reads the extras, builds the map and search objects, then
 * requests a transit route at once; busClick, carClick and runClick each install a listener for
 * their own travel mode on the shared route searcher and start that search. A successful result
 * draws its first route line through an overlay subclass with custom start and end icons, after
 * clearing the map. The lifecycle methods forward to the map view and analytics, and onDestroy
 * releases the search objects.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.example.iyishua.R;
import com.lannero.bean.Info;
import com.lannero.ui.Title;
import com.lannero.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

public class AdressActivity extends Activity implements View.OnClickListener {

	private BaiduMap baiduMap;

	/**
	 * Created and destroyed with the activity; no search in this class runs through it.
	 */
	PoiSearch poiSearch;
	String adress;
	private MapView mMapView;
	private Title tile;

	/**
	 * Like poiSearch, only created in onCreate and released in onDestroy.
	 */
	BusLineSearch busLineSearch;
	/**
	 * One searcher serves all three modes; each click replaces its single listener before starting
	 * a new search.
	 */
	RoutePlanSearch planSearch;
	private ImageView back;
	private TextView text;
	private Info info;
	String latitude;
	String longitude;
	String titles;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		// 注意该方法要再setContentView方法之前实现
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.adress);
		AppManager.getAppManager().addActivity(this);
		Intent intent=getIntent();
		adress = intent.getStringExtra("adress");
		titles=intent.getStringExtra("title");
		// Start coordinates arrive as strings under the keys "a" and "b" and are parsed with
		// Float.valueOf in every route method, so both must be present numeric strings or the
		// parse throws.
		latitude=intent.getStringExtra("a");
		longitude=intent.getStringExtra("b");
		// The intent must carry an Info extra; its latitude and longitude are the destination of
		// every route.
		info=(Info) intent.getExtras().get("info");
		System.out.println("定点位置是"+latitude+longitude);
		
		mMapView = (MapView) findViewById(R.id.bmapView);
		back=(ImageView) findViewById(R.id.xq_dr_back);
		text=(TextView) findViewById(R.id.xq_dr_text);
		
		tile = (Title) findViewById(R.id.xq_dr_titlesa);
		tile.setText(titles);

		baiduMap = mMapView.getMap();

		poiSearch = PoiSearch.newInstance();
		busLineSearch = BusLineSearch.newInstance();
		planSearch = RoutePlanSearch.newInstance();

		back.setOnClickListener(this);
		text.setText(titles);
		// Requests the transit route as soon as the activity opens; the View argument is never
		// read, so null is acceptable.
		busClick(null);

	}
	
	@Override
	public void onClick(View v) {
		// Only the back image is wired to this listener in onCreate.
		switch (v.getId()) {
		case R.id.xq_dr_back:
			finish();
			break;

		default:
			break;
		}

	}
	
	public void backClick(View v) {
		finish();
	}

	public void busClick(View v) {

		//公交线路搜索
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
			}
			public void onGetTransitRouteResult(TransitRouteResult result) {
				// 获取公交线路搜索结果
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(AdressActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				// Draws only the first suggested route line; any other lines in the result are
				// ignored.
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					TransitRouteOverlay overlay = new MyTransitRouteOverlay(
							baiduMap);
					baiduMap.setOnMarkerClickListener(overlay);
					overlay.setData(result.getRouteLines().get(0));
					// Clearing before adding removes a route drawn by an earlier search in any
					// mode, so one route is shown at a time.
					baiduMap.clear();
					overlay.addToMap();
					// Moves and zooms the camera so the whole drawn route fits on screen.
					overlay.zoomToSpan();
				}
			}
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
			}
		};
		// Because planSearch keeps one listener, this replaces any listener set by a previous
		// click.
		planSearch.setOnGetRoutePlanResultListener(listener);
		// Each string is parsed to a float and widened to double for LatLng; a float keeps about
		// seven significant digits, so an input like 116.4041234 loses its last digits.
		PlanNode stNode = PlanNode.withLocation(new LatLng(Float
				.valueOf(latitude),Float
						.valueOf(longitude)));
		PlanNode enNode = PlanNode.withLocation(new LatLng(
				info.getLatitude(),
				info.getLongitude()));
        
		// Transit search is limited to the city named here, Beijing, whatever the two end points
		// are.
		planSearch.transitSearch((new TransitRoutePlanOption())
				.from(stNode).city("北京").to(enNode));

	}

	/**
	 * 类说明：汽车
	 */
	public void carClick(View v) {
		// Handles only driving results; the other two callbacks do nothing.
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			public void onGetWalkingRouteResult(WalkingRouteResult result) {

			}
			public void onGetTransitRouteResult(TransitRouteResult result) {
			}
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(AdressActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(
							baiduMap);
					baiduMap.setOnMarkerClickListener(overlay);
					overlay.setData(result.getRouteLines().get(0));
					baiduMap.clear();
					overlay.addToMap();
					overlay.zoomToSpan();
				}
			}
		};
		planSearch.setOnGetRoutePlanResultListener(listener);
		PlanNode stNode = PlanNode.withLocation(new LatLng(Float
				.valueOf(latitude),Float
						.valueOf(longitude)));
		PlanNode enNode = PlanNode.withLocation(new LatLng(
				info.getLatitude(),
				info.getLongitude()));
		// Driving search takes just the two end points, with no city.
		planSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode)
				.to(enNode));
	}

	/**
	 * 类说明：步行
	 */
	public void runClick(View v) {
		// Handles only walking results, drawn the same way as the other modes.
		OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
			public void onGetDrivingRouteResult(DrivingRouteResult result) {
			}
			public void onGetTransitRouteResult(TransitRouteResult result) {
			}
			public void onGetWalkingRouteResult(WalkingRouteResult result) {
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					Toast.makeText(AdressActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					WalkingRouteOverlay overlay = new MyWalkingRouteOverlay(
							baiduMap);
					baiduMap.setOnMarkerClickListener(overlay);
					overlay.setData(result.getRouteLines().get(0));
					baiduMap.clear();
					overlay.addToMap();
					overlay.zoomToSpan();
				}
			}
		};
		planSearch.setOnGetRoutePlanResultListener(listener);
		PlanNode stNode = PlanNode.withLocation(new LatLng(Float
				.valueOf(latitude),Float
						.valueOf(longitude)));
		PlanNode enNode = PlanNode.withLocation(new LatLng(
				info.getLatitude(),
				info.getLongitude()));
		planSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(
				enNode));
	}

	/**
	 * Each overlay subclass exists only to swap the start and end icons; all three use the same
	 * pair, so every mode looks alike.
	 */
	private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

		public MyDrivingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		public BitmapDescriptor getStartMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);

		}

		public BitmapDescriptor getTerminalMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.hzmap_pot);

		}
	}

	private class MyTransitRouteOverlay extends TransitRouteOverlay {

		public MyTransitRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		public BitmapDescriptor getStartMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);

		}

		public BitmapDescriptor getTerminalMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.hzmap_pot);

		}
	}

	private class MyWalkingRouteOverlay extends WalkingRouteOverlay {

		public MyWalkingRouteOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		public BitmapDescriptor getStartMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);

		}

		public BitmapDescriptor getTerminalMarker() {

			return BitmapDescriptorFactory.fromResource(R.drawable.hzmap_pot);

		}
	}

	/**
	 * Releases each search object built in onCreate, then the map view.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		poiSearch.destroy();
		busLineSearch.destroy();
		planSearch.destroy();
		mMapView.onDestroy();

	}

	/**
	 * The map view and analytics agent are told of every resume here and every pause in onPause,
	 * keeping their calls paired.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		MobclickAgent.onResume(this);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		MobclickAgent.onPause(this);
	}


}
