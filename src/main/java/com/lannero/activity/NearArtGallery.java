/*
 * Shows a Baidu map of the art galleries near the device's position. onCreate starts a
 * LocationClient that reports a fix about every 5000 ms. Each fix reaches MyLocationListener,
 * which hands it to initMyLocation to draw the user's dot and then to login, which starts a fresh
 * UserLoginThread that POSTs the coordinates and parses the JSON reply with Gson. The thread
 * passes results to the UI thread through handler, where only the reply numbered 1 moves the
 * camera and places gallery markers drawn from getBitmap images. Tapping a marker opens an info
 * window that may open the gallery's web link, and tapping the map closes it.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Gallay;
import com.lannero.utils.AppManager;
import com.lannero.utils.Replace;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class NearArtGallery extends Activity{

	public LocationClient mLocationClient = null;
	/**
	 * Built when the field is initialised, so it already exists when onCreate registers it with
	 * the LocationClient.
	 */
	public BDLocationListener myListener = new MyLocationListener();
	public Boolean flag=true;
	private ArrayList<Gallay> infos = new ArrayList<Gallay>();
	private MapView mMapView;
	private BaiduMap baiduMap;
	private StringBuffer sb;
	private Bitmap bitmap=null;
	private Bitmap bitmaper=null;
	private TextView text;
	private TextView dress;
	private LatLng latlng;
	private String x;
	private String y;
	private String address;
	private volatile boolean isFristLocation = true;
	private MapStatusUpdate ms;
	
	// 已完成的请求次数
	final AtomicInteger requestCount = new AtomicInteger();
	/**
	 * Created while the activity is constructed on the main thread, so it uses the main looper;
	 * network replies reach baiduMap only through it, never from UserLoginThread directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Sent for a 404 or an IOException; other non-200 statuses send nothing, so no toast
			// appears for them.
			case LOGIN_FAIL:
				Toast.makeText(NearArtGallery.this, "加载失败", Toast.LENGTH_SHORT).show();
				break;
			case LOGIN_SUCCESS:
				ArrayList<Gallay> galleries = (ArrayList<Gallay>)msg.obj;
				// arg1 numbers the reply among the completed ones: the first with galleries places the map.
				if(msg.arg1<=1 && !galleries.isEmpty()){
					// The camera first goes to the pivot point sent with the first gallery, not to
					// that gallery's own coordinates.
					LatLng return_position = new LatLng(galleries.get(0).getPivotlat(),
							galleries.get(0).getPivotlong());
					baiduMap.animateMapStatus(MapStatusUpdateFactory
							.newLatLng(return_position));
					// With several galleries, zoom is the first entry's pivotscale minus one, e.g.
					// 15 gives level 14, and markers are added; with exactly one, no marker is
					// added and the camera moves to that gallery's own coordinates at fixed level
					// 14.
					if(galleries.size()>1){
						ms = MapStatusUpdateFactory
								.zoomTo(galleries.get(0).getPivotscale()-1);
						baiduMap.setMapStatus(ms);
						baiduMap.animateMapStatus(MapStatusUpdateFactory
								.newLatLng(return_position));
						addInfosOverlay(galleries);	
					}else{
						LatLng return_positions = new LatLng(galleries.get(0).getLatitude(),
								galleries.get(0).getLongitude());
						baiduMap.setMapStatus(MapStatusUpdateFactory
								.zoomTo(14));
						baiduMap.animateMapStatus(MapStatusUpdateFactory
								.newLatLng(return_positions));
					}
					flag= false;
				}
				
				break;
			
			default:
				break;
			}
		};
	};
	// 连接状态码
	public static final int LOGIN_SUCCESS = 1;
	public static final int LOGIN_FAIL = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.nearby_gallery);
		AppManager.getAppManager().addActivity(this);
		mMapView = (MapView) findViewById(R.id.gallayView);
		text = (TextView) findViewById(R.id.text_gallery);
		baiduMap = mMapView.getMap();
		// Enables the my-location layer so that setMyLocationData in initMyLocation draws the
		// user's position.
		baiduMap.setMyLocationEnabled(true);
		// 定位SDK配置
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true);
		mLocationClient.setLocOption(option); // 设置定位参数
		// start begins the periodic fixes and requestLocation asks for one at once; every fix,
		// periodic or requested, leads to another server request.
		mLocationClient.start(); // 调用此方法开始定位
		mLocationClient.requestLocation();
		initMarkerClickEvent();
		initMapClickEvent();
		text.setText("美术馆");
	}
	/**
	 * Takes a View, the shape of a click handler; the fix it requests comes back through
	 * MyLocationListener and starts another gallery request.
	 */
	public void requestLocationClick(View v){	
		mLocationClient.requestLocation();
	}

	private void initMapClickEvent() {
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}

			@Override
			public void onMapClick(LatLng point) {
				// Any tap on open map closes the info window; taps on a POI only return false.
				baiduMap.hideInfoWindow();
			}
		});
	}

	private void initMarkerClickEvent() {
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Relies on every marker carrying the bundle that addInfosOverlay attaches under
				// the key "info".
				final Gallay info = (Gallay) marker.getExtraInfo().get("info");
				
				TextView location = new TextView(NearArtGallery.this.getApplicationContext());
				location.setBackgroundResource(R.drawable.frame);
				location.setPadding(30, 20, 30, 50);
				location.setGravity(Gravity.CENTER);
				String where = info.getGalleryFull() + "\n" + info.getAddress();
				// where begins with the name, so indexOf gives 0 and the black span covers exactly
				// the name, e.g. a five-character name spans 0 to 5; the address after the newline
				// keeps the gray text colour.
				int bstart = where.indexOf(info.getGalleryFull());
				int bend = bstart + info.getGalleryFull().length();
				// 名称部分显示为黑色
				SpannableStringBuilder style = new SpannableStringBuilder(where);
				style.setSpan(new ForegroundColorSpan(Color.BLACK), bstart,
						bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				location.setTextColor(Color.GRAY);
				location.setMaxEms(10);
				location.setText(style);

				// 根据marker的经纬度转换坐标系
				LatLng ll = marker.getPosition();
				// Lifting the anchor 47 screen pixels and converting back places the window above
				// the marker icon; because the shift is in pixels, the latitude offset it yields
				// changes with zoom level.
				Point p = baiduMap.getProjection().toScreenLocation(ll);
				p.y -= 47;
				LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);

				// 创建infowindow并在地图上显示
				InfoWindow mInfoWindow = new InfoWindow(location, llInfo,new InfoWindow.OnInfoWindowClickListener() {

							@Override
							public void onInfoWindowClick() {
							    // Only http or https links are opened; a null url, one with no
							    // scheme or one with another scheme is skipped, and the window
							    // closes in every case. Component and selector are cleared so the
							    // intent resolves only through its action, category and data.
							    Uri uri = info.getUrl() == null ? null : Uri.parse(info.getUrl().trim());
							    String scheme = uri == null ? null : uri.getScheme();
							    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
							        Intent  intent=new Intent("android.intent.action.VIEW", uri);
							        intent.addCategory(Intent.CATEGORY_BROWSABLE);
							        intent.setComponent(null);
							        intent.setSelector(null);
							        startActivity(intent);
							    }
							   baiduMap.hideInfoWindow();
							}
						});
				baiduMap.showInfoWindow(mInfoWindow);
				// Returning true marks the marker click as handled.
				return true;
			}

		});
	}

	/**
	 * 初始化自身位置
	 * 
	 */
	public void initMyLocation(BDLocation location) {	
		// Feeds the fix into the map's my-location layer, then stores latitude in x and longitude
		// in y as strings for the request.
		MyLocationData.Builder builder = new MyLocationData.Builder();
		builder.latitude(location.getLatitude());
		builder.longitude(location.getLongitude());
		builder.accuracy(location.getRadius());
		builder.direction(location.getDirection());
		builder.speed(location.getSpeed());
		MyLocationData locationData = builder.build();
		baiduMap.setMyLocationData(locationData);
        latlng = new LatLng(location.getLatitude(),
				location.getLongitude());
		address = location.getAddrStr();
		x = String.valueOf(location.getLatitude());
		y = String.valueOf(location.getLongitude());
		// Runs on every fix, so with the 5000 ms span a new request goes out about every five
		// seconds while the client runs.
		login(x, y,flag);
	}

	// 获得定位，并获取美术馆
	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			if (location != null) {
				// Rebuilt on each fix from time, type code, coordinates and radius, plus speed and
				// satellite count for GPS fixes or the address for network fixes.
				sb = new StringBuffer(256);
				sb.append("time : ");
				sb.append(location.getTime());
				sb.append("\nerror code : ");
				sb.append(location.getLocType());
				sb.append("\nlatitude : ");
				sb.append(location.getLatitude());
				sb.append("\nlontitude : ");
				sb.append(location.getLongitude());
				sb.append("\nradius : ");
				sb.append(location.getRadius());
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					sb.append("\nspeed : ");
					sb.append(location.getSpeed());
					sb.append("\nsatellite : ");
					sb.append(location.getSatelliteNumber());
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					sb.append("\naddr : ");
					sb.append(location.getAddrStr());
				}
			
				// Null fixes are dropped above, so initMyLocation always receives a location.
				initMyLocation(location);

			}
			
		}
	}

	/**
	 * Each instance sends one POST with the coordinates captured at construction and reports the
	 * outcome to handler.
	 */
	class UserLoginThread implements Runnable {
		private static final String LOGIN_URL = "http://api.artmap.example/get_gallery";
		private String x;
		private String y;

		public UserLoginThread(String x, String y) {
			this.x = x;
			this.y = y;

		}

		@Override
		public void run() {
			int statusCode = 0;
			HttpPost post = new HttpPost(LOGIN_URL);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// x carries latitude and y longitude, as set in initMyLocation, under the form names
			// nlatitude and nlontitude.
			params.add(new BasicNameValuePair("nlatitude", x));
			params.add(new BasicNameValuePair("nlontitude", y));
			HttpClient client = new DefaultHttpClient();
			try {
				HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
				post.setEntity(entity);
				HttpResponse response = client.execute(post);
				statusCode = response.getStatusLine().getStatusCode();
				// Incremented for any response with a status line, before the status is checked,
				// so replies other than 200 and 404 still use up a number; requests ending in
				// IOException take none.
				int count = requestCount.incrementAndGet();
				switch (statusCode) {
				case 200:
					// The message is obtained before parsing so that arg1 already holds this
					// reply's number.
					Message msg1 = handler.obtainMessage(LOGIN_SUCCESS, count, 0);
					// The reply body is decoded as GBK, while the request form was encoded as
					// UTF-8.
					String return_info = EntityUtils.toString(response.getEntity(), "gbk");
					System.out.println("初始数据" + return_info.toString());	
					Type listType = new TypeToken<ArrayList<Gallay>>() {
					}.getType();
					Gson gson = new Gson();
					// Gson turns the JSON array into ArrayList<Gallay> stored in the infos field;
					// that same list is sent to the handler as msg.obj.
					infos = gson.fromJson(return_info.toString(),
							listType);
					System.out.print("++++++!!!!!!!!!!!++++++++++++++++++++++++++++++"+infos.size());
					for(Gallay info:infos){
						System.out.print("++++++++++++++++++++++++++++++++++++"+info.toString());
					}
					msg1.obj = infos;				
					handler.sendMessage(msg1);	
					break;
				case 404:
					handler.sendMessage(handler.obtainMessage(LOGIN_FAIL));
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Covers both network failures and encoding failures from building the form
				// entity.
				handler.sendMessage(handler.obtainMessage(LOGIN_FAIL));
			} finally {
				// Runs on every path, so each thread's client releases its connections whether the
				// request succeeded or not.
				client.getConnectionManager().shutdown();
			}

		}
	}

	/**
	 * Every call starts a new UserLoginThread whatever flag holds, so requests can overlap and
	 * finish out of order; requestCount numbers them in completion order.
	 */
	private void login(String x, String y, Boolean flag) {
		if (true) {
			new Thread(new UserLoginThread(x, y)).start();
		}
	}



	/**
	 * Inflates R.layout.photo with no parent and shows the title in fake-bold text.
	 */
	public static View getView(String title, Context ctx) {
		// 加载布局文件
		View contentView = LayoutInflater.from(ctx)
				.inflate(R.layout.photo, null);
		// 给显示名称的TextView赋值
		TextView titletxt = (TextView) contentView
				.findViewById(R.id.pot_title);
		// 加粗
		titletxt.getPaint().setFakeBoldText(true);

		titletxt.setText(title);
		return contentView;
	}

	public static Bitmap getBitmap(String title, Context context) {
		View contetntView = getView(title, context);
		// UNSPECIFIED specs let the detached view take its natural size, and layout then gives it
		// bounds so the drawing cache has content to capture.
		contetntView.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		contetntView.layout(0, 0, contetntView.getMeasuredWidth(),
				contetntView.getMeasuredHeight());
		contetntView.buildDrawingCache();
		return contetntView.getDrawingCache();
	}
	
	//在地图上绘图
	public void addInfosOverlay(List<Gallay> infos) {
		for (Gallay info : infos) {
			// 定位图标
			bitmaper= getBitmap(Replace.replace(info.getId()), this);
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromBitmap(bitmaper);
			// 位置
			LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
			// 图标
			OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
					.icon(bitmap).zIndex(5);
			// The bundle lets the marker click listener recover the Gallay, which putParcelable
			// requires to be Parcelable.
			Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
			Bundle bundle = new Bundle();
			bundle.putParcelable("info", info);
			marker.setExtraInfo(bundle);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the client ends the stream of fixes, so no new requests start after the map
		// view is destroyed.
		finish();
		mLocationClient.stop();
		mMapView.onDestroy();
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the lifecycle to the map view and to the Umeng analytics agent; onPause mirrors
		// this.
		mMapView.onResume();
		MobclickAgent.onResume(this);
	};

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		MobclickAgent.onPause(this);
	}


}
