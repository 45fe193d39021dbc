/*
 * Shows a map of the user's position and the exhibitions around it. onCreate starts a
 * LocationClient that reports a fix every 5 s. Each fix goes through MyLocationListener to
 * initMyLocation, which stores latlng, x, y and address, saves them to shared preferences and asks
 * chathttp.doHomeData for data on handler. On LOGIN_SUCCESS the handler swaps the old markers for
 * new ones and centres the map on the first result only. Tapping a marker fills the info panel
 * through popupInfo. The list, detail and relocate clicks read the stored position, so they depend
 * on a fix having arrived.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.lannero.bean.Info;
import com.lannero.dao.ChatHttp;
import com.lannero.utils.AppManager;
import com.lannero.utils.Replace;
import com.lannero.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:ExhibitionActivity
 * @Description:首页地图
 * @PackageName:com.lannero.activity
 */

@SuppressLint("HandlerLeak")
public class ExhibitionActivity extends Activity {
	/**
	 * The map view's lifecycle is passed on by onResume, onPause and onDestroy.
	 */
	private MapView mMapView = null;
	private BaiduMap baiduMap;

	/**
	 * Last position fix; it stays null until the first location callback. liebiaoClick and
	 * dingweiClick return early while it is null.
	 */
	private LatLng latlng;
	/**
	 * Kept as strings because they are sent to doHomeData and saved to preferences; they are set
	 * together with latlng.
	 */
	private String x, y;// x ：纬度 y： 经度

	/**
	 * Built and shown by Dilg at the end of onCreate. The handler dismisses it on both
	 * LOGIN_SUCCESS and LOGIN_FAIL.
	 */
	private Dialog progressDialog;

	/**
	 * Detail panel under the map: a marker click shows it and a map click hides it. Its tag caches
	 * the ViewHolder built by popupInfo.
	 */
	private RelativeLayout mMarkerInfoLy;
	
	private TextView dress;// 定位

	// 定位SDK的核心类
	public LocationClient mLocationClient = null;
	/**
	 * Created when the field is initialised, so it already exists when onCreate registers it.
	 */
	public BDLocationListener myListener = new MyLocationListener();
	
	public Boolean flag = true;
	
	private Info info;
	
	private String address;

	private MapStatusUpdate ms;
	/**
	 * Latest exhibition list from the handler; each successful fetch replaces it, and liebiaoClick
	 * hands it to HzList.
	 */
	public ArrayList<Info> infos = new ArrayList<Info>();
	// The markers of the last fetch, taken off when the next fetch's markers go on.
	private List<Marker> markers = new ArrayList<Marker>();
	private Bitmap bitmap = null;
	/**
	 * Label bitmap most recently rendered by addInfosOverlay; each info in the loop overwrites it.
	 */
	private Bitmap bitmaper = null;

	// 定位结果描述
	private StringBuffer sb;
	private volatile boolean isFristLocation = true;

	// 消息类型
	public final static int LOGIN_SUCCESS = 1;
	/**
	 * Message codes the handler switches on; any other what value is ignored.
	 */
	public final static int LOGIN_FAIL = -1;

	private String userpic;
	/**
	 * Counts successful fetches. The map is centred only while this is 1, so an empty first result
	 * uses up that single centring.
	 */
	int updateCount = 0;
	
	public ChatHttp chathttp = new ChatHttp();

	/**
	 * Time of the last back press. It is static so a re-created activity keeps it, and its start
	 * value of 0 makes the first press only show the toast.
	 */
	private static long firstTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the layout inflates the Baidu MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.one_main);
		AppManager.getAppManager().addActivity(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mMarkerInfoLy = (RelativeLayout) findViewById(R.id.id_marker_info);
		dress = (TextView) findViewById(R.id.adress);

		SharedPreferences sp = ChatContext.getInstance().getSharedPreferences();
		userpic = sp.getString("USER_PIC", "");
		// 获取地图控制器
		baiduMap = mMapView.getMap();
		// 开启定位图层//这行代码 保证在百度界面能定位
		baiduMap.setMyLocationEnabled(true);
		mLocationClient = new LocationClient(getApplicationContext());// 声明locationclient类
		// 注册监听函数
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// With a 5000 ms span a new fix, and through initMyLocation a new fetch, follows every 5
		// seconds.
		option.setScanSpan(5000);// 设置发起定位请求的时间间隔
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true);// 设置返回结果包含手机的方向
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// Asks for a fix now instead of waiting for the first periodic one.
		mLocationClient.requestLocation();

		initMarkerClickEvent();
		initMapClickEvent();
		// The loading dialog stays up until the first fetch answers. Because it is cancelable,
		// back can close it earlier.
		Dilg();
	}

	private void Dilg() {
		progressDialog = new Dialog(ExhibitionActivity.this,
				R.style.progress_dialog);
		progressDialog.setContentView(R.layout.dialog);
		progressDialog.setCancelable(true);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) progressDialog
				.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("定位中");
		progressDialog.show();
	}

	/**
	 * @title 重新定位
	 * @param v
	 */
	public void requestLocationClick(View v) {
		mLocationClient.requestLocation();
	}
	
	/**
	 * 在地图上点击InfoWindow消失
	 */
	private void initMapClickEvent() {
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}

			public void onMapClick(LatLng point) {
				// Hides both the info panel and the bubble, which are shown together on a marker
				// click.
				mMarkerInfoLy.setVisibility(View.GONE);
				baiduMap.hideInfoWindow();
			}
		});
	}

	/**
	 * 跳转至列表
	 * 
	 * @param v
	 */
	public void liebiaoClick(View v) {
		// Before the first fix there is no position to hand on.
		if (latlng == null) {
			return;
		}
		// Hands on the current list and position: latitude under "a", longitude under "b", and the
		// address under "address".
		Intent intent = new Intent(this, HzList.class);
		intent.putParcelableArrayListExtra("infos", infos);
		String a = String.valueOf(latlng.latitude);
		String b = String.valueOf(latlng.longitude);
		intent.putExtra("a", a);
		intent.putExtra("b", b);
		intent.putExtra("address", address);
		startActivity(intent);

	}

	/**
	 * 点击Marker在地图上显示InfoWindow
	 */
	private void initMarkerClickEvent() {
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// addInfosOverlay attaches every marker's bundle with its Info under "info".
				final Info info = (Info) marker.getExtraInfo().get("info");
				// 点击marker，infowindow弹出来，显示一个textview
				// 点击infowindow，隐藏
				TextView location = new TextView(getApplicationContext());
				location.setBackgroundResource(R.drawable.frame);
				location.setPadding(30, 20, 30, 50);
				location.setGravity(Gravity.CENTER);
				location.setText(info.getArtshowFull());
				location.setTextColor(Color.BLACK);
				location.setMaxEms(10);
				// 先将LatLng经纬度坐标转换成Point屏幕坐标，再把infowindow往上挪
				LatLng ll = marker.getPosition();
				// Moves the bubble up by 47 screen pixels: a marker drawn at (500, 800) gets its
				// bubble anchored at (500, 753), which is then converted back to map coordinates.
				Point p = baiduMap.getProjection().toScreenLocation(ll);
				p.y -= 47;
				LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);
				// 为弹出的InfoWindow添加点击事件
				InfoWindow mInfoWindow = new InfoWindow(location, llInfo,
						new InfoWindow.OnInfoWindowClickListener() {
							@Override
							public void onInfoWindowClick() {
								baiduMap.hideInfoWindow();
							}
						});
				// 显示InfoWindow
				baiduMap.showInfoWindow(mInfoWindow);
				mMarkerInfoLy.setVisibility(View.VISIBLE);
				// 显示多个Marker，让mMarkerInfoLy仅仅显示它关联的数据
				popupInfo(mMarkerInfoLy, info);
				// Returning true marks the click as handled.
				return true;
			}
		});
	}

	/**
	 * @title 赋值
	 * @param mMarkerLy
	 * @param info
	 */
	protected void popupInfo(RelativeLayout mMarkerLy, final Info info) {
		// On the first call the panel's child views are looked up once and stored in its tag;
		// later calls reuse them.
		ViewHolder viewHolder = null;
		// 优化View 保存ID
		if (mMarkerLy.getTag() == null) {
			viewHolder = new ViewHolder();
			viewHolder.artshowFull = (TextView) mMarkerLy
					.findViewById(R.id.hz_item_artname);
			viewHolder.time = (TextView) mMarkerLy
					.findViewById(R.id.hz_item_opentime);
			viewHolder.formName = (TextView) mMarkerLy
					.findViewById(R.id.hz_item_form);
			viewHolder.calculatedDistance = (TextView) mMarkerLy
					.findViewById(R.id.hz_item_m);
			viewHolder.details = (android.widget.ImageView) mMarkerLy
					.findViewById(R.id.hz_detils_image);

			mMarkerLy.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) mMarkerLy.getTag();

		viewHolder.artshowFull.setText(info.getArtshowFull());
		viewHolder.time.setText(info.getTime());
		viewHolder.formName.setText(info.getFormName());

		// The cast binds before the division, so the distance is truncated to whole metres and
		// then to whole kilometres. For example 2500.7 shows as "距离2公里", 1999 as "距离1公里" and 850
		// as "距离850米".
		if ((int) info.getCalculatedDistance() / 1000 >= 1) {
			viewHolder.calculatedDistance.setText("距离"
					+ (int) info.getCalculatedDistance() / 1000 + "公里");
		} else {
			viewHolder.calculatedDistance.setText("距离"
					+ (int) info.getCalculatedDistance() + "米");
		}

		// The listener is replaced on every popup, so the button always opens the Info shown last.
		// The position is read when the button is clicked and sent under "a", "b" and "adress".
		viewHolder.details.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("info", info);
				String a = String.valueOf(latlng.latitude);
				String b = String.valueOf(latlng.longitude);
				intent.putExtra("a", a);
				intent.putExtra("b", b);
				intent.putExtra("adress", address);
				intent.setClass(ExhibitionActivity.this, Details.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * @title 百度地图显示自己所在位置
	 */
	public void initMyLocation(BDLocation location) {
		// Runs for every non-null fix, so preferences are rewritten and data is fetched again
		// every 5 seconds.
		MyLocationData.Builder builder = new MyLocationData.Builder();
		builder.latitude(location.getLatitude());
		builder.longitude(location.getLongitude());
		builder.accuracy(location.getRadius());
		// 此处设置开发者获取到的方向信息，顺时针0-360
		builder.direction(location.getDirection());
		builder.speed(location.getSpeed());
		MyLocationData locationData = builder.build();
		baiduMap.setMyLocationData(locationData);
		latlng = new LatLng(location.getLatitude(), location.getLongitude());
		address = location.getAddrStr();
		x = String.valueOf(location.getLatitude());
		y = String.valueOf(location.getLongitude());
		SharedPreferences sp = ChatContext.getInstance().getSharedPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("USER_JINGDU", x);
		editor.putString("USER_WEIDU", y);
		editor.putString("USER_DRESS", address);
		// commit writes synchronously on the main thread before the fetch starts.
		editor.commit();
		// Results come back to the handler as LOGIN_SUCCESS with a list in msg.obj, or as
		// LOGIN_FAIL.
		chathttp.doHomeData(handler, x, y);
	}

	/**
	 * 地图显示自身的位置
	 * 
	 * @param v
	 */
	public void dingweiClick(View v) {
		if (latlng == null) {
			return;
		}
		// Shows the address text, moves the map to the last fix and fetches again for that
		// position.
		dress.setText(address);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
		chathttp.doHomeData(handler, x, y);
	}

	/**
	 * 弹出定位对话框
	 */
	private void showDialog() {
		final String[] items = new String[] { x, y, address };
		new AlertDialog.Builder(this).setTitle("当前位置信息")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						default:
							break;
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Inflates the photo layout with the title in fake bold; getBitmap renders this view into a
	 * marker icon.
	 */
	public static View getView(String title, Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.photo, null);
		TextView textTitle = (TextView) view.findViewById(R.id.pot_title);
		textTitle.getPaint().setFakeBoldText(true);

		textTitle.setText(title);
		return view;
	}

	/**
	 * 将view转换成bitmap
	 * 
	 * @param title
	 * @param context
	 * @return
	 */
	public static Bitmap getBitmap(String title, Context context) {
		View view = ExhibitionActivity.getView(title, context);
		// UNSPECIFIED specs let the view take its natural size, and layout then gives it that
		// size. Without a size the drawing cache has nothing to draw.
		int widthMeasureSpec = View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(widthMeasureSpec, heightMeasureSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * 添加overlay
	 */
	public void addInfosOverlay(List<Info> infos) {
		for (Info info : infos) {
			// Each marker's label is the text of Replace.replace applied to the info's id,
			// rendered as a bitmap.
			bitmaper = getBitmap(Replace.replace(info.getId()), this);
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromBitmap(bitmaper);

			LatLng latLng = new LatLng(info.getLatitude(), info.getLongitude());
			OverlayOptions overlayOptions = new MarkerOptions()
					.position(latLng).icon(bitmap).zIndex(5);
			Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
			// Kept so the next successful fetch can take this marker off again.
			markers.add(marker);
			Bundle bl = new Bundle();
			bl.putParcelable("info", info);
			marker.setExtraInfo(bl);
		}
	}

	/**
	 * 
	 * 获得数据
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN_SUCCESS:
				// msg.obj is taken to be an ArrayList of Info; the cast is unchecked.
				infos = (ArrayList<Info>) msg.obj;
				progressDialog.dismiss();
				// Removing the old markers first stops the fetch every 5 seconds from stacking
				// duplicates.
				for (Marker marker : markers) {
					marker.remove();
				}
				markers.clear();
				addInfosOverlay(infos);
				updateCount++;
				// An empty list has no pivot to centre on: the map stays as it is.
				if (updateCount <= 1 && !infos.isEmpty()) {
					LatLng latLng = new LatLng(infos.get(0).getPivotlat(),
							infos.get(0).getPivotlong());
					baiduMap.animateMapStatus(MapStatusUpdateFactory
							.newLatLng(latLng));
					// With several results the map zooms to the first item's pivot scale minus one
					// around its pivot point, so a pivot scale of 15 gives zoom 14. A single
					// result is shown at zoom 14 on its own position.
					if (infos.size() > 1) {
						ms = MapStatusUpdateFactory.zoomTo(infos.get(0)
								.getPivotscale() - 1);
						baiduMap.setMapStatus(ms);
						baiduMap.animateMapStatus(MapStatusUpdateFactory
								.newLatLng(latLng));
					} else {
						LatLng latLngs = new LatLng(infos.get(0).getLatitude(),
								infos.get(0).getLongitude());
						baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
						baiduMap.animateMapStatus(MapStatusUpdateFactory
								.newLatLng(latLngs));
					}
					flag = false;
				}
				break;
			case LOGIN_FAIL:
				progressDialog.dismiss();
				Toast.makeText(ExhibitionActivity.this, "加载失败", Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}

		}
	};

	// 监听用户按两下退出
	@Override
	public void onBackPressed() {
		// Two presses within 2 s exit. A press at 10000 ms after one at 0 only shows the toast; a
		// second press at 11500 passes the test because 12000 > 11500 and exits.
		if (firstTime + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			ToastUtil.showMessage(this, "再按一次退出程序");
		}
		firstTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the periodic location updates along with the map.
		mLocationClient.stop();
		mMapView.onDestroy();
		// Only leaving the app (back twice) ends the process; a rotation's re-creation does not.
		if (isFinishing()) {
			System.exit(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	/**
	 * 实现定位监听
	 */
	class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored. Any other fix, whatever its type, reaches initMyLocation.
			if (location != null) {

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
				initMyLocation(location);
			}
		}
	}

	/**
	 * Cached references to the panel's child views, stored as the panel's tag.
	 */
	private class ViewHolder {
		TextView artshowFull;
		TextView time;
		TextView formName;
		TextView calculatedDistance;
		android.widget.ImageView details;
	}

}
