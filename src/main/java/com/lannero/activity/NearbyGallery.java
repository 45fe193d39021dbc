/*
 * Shows nearby galleries on a Baidu map around the device's position. The location client sends a
 * fix every five seconds to MyLocationListener, which passes it to initMyLocation. That method
 * updates the my-location layer and, while flag is true, starts a UserLoginThread that posts the
 * coordinates and parses the JSON reply into Gallay objects with Gson. The thread sends the list
 * or a failure to the handler, which centres and zooms the map and calls addInfosOverlay to draw
 * one label marker per gallery. Tapping a marker opens an info window built from the Gallay stored
 * in its bundle, and tapping the map closes it.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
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
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 画廊主页面的获取周围的画廊
 * 覆盖物的实现
 *
 */
public class NearbyGallery extends Activity{
    /**
     * What arrives in the handler's what field: 1 carries the parsed gallery list, -1 a 404 reply
     * or a failed request.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAIL = -1;
    private MapView mMapView;  //地图view
    private BaiduMap baiduMap;//地图管理器
    private LatLng latlng;
    private StringBuffer sb;

    private String x; //当前位置坐标
    private String y;
    private String address;
    private MapStatusUpdate ms;
    public LocationClient mLocationClient = null;//位置管理
    public BDLocationListener myListener = new MyLocationListener(); //位置监听器
    /**
     * Gates new requests. It stays true until the handler receives a parsed list, and every fix
     * that arrives while it is true starts another request thread. It is written on the handler's
     * thread and read in the location callback.
     */
    public Boolean flag = true;  //标识符位置是否改变
    /**
     * Each successful reply's parsed list replaces this field on the request thread that got it,
     * and that same list object is then sent to the handler as msg.obj.
     */
    private ArrayList<Gallay> infos = new ArrayList<Gallay>();
    private Bitmap bitmap = null;
    /**
     * Holds the label bitmap of the last marker drawn by addInfosOverlay; each pass of its loop
     * overwrites it.
     */
    private Bitmap bitmaper=null;
    private TextView dress;
    private volatile boolean isFristLocation = true;
    /**
     * Shared by every request thread. incrementAndGet gives each completed reply a distinct number
     * starting at 1, so only one reply can be numbered 1 however the threads interleave.
     */
    final AtomicInteger requestCount = new AtomicInteger();
    /**
     * Created while the activity is constructed, so its messages run on the main thread's looper,
     * where the map may be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    ArrayList<Gallay>  galleries =(ArrayList<Gallay>) msg.obj;
                    // A list ends the requests (flag). arg1 numbers the reply among the completed
                    // HTTP replies (requestCount), so only the first reply positions the map; an
                    // empty list has no pivot to centre on and leaves the map as it is.
                    flag = false;
                    if (msg.arg1 > 1 || galleries.isEmpty()) {
                        return;
                    }
                    LatLng latLng = null;
                    //第一个是获取服务器的经纬度
                    latLng = new LatLng(galleries.get(0).getPivotlat(),galleries.get(0).getPivotlong());
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));//设置地图新中心点
                    //判断有无画廊

                     if (galleries.size() > 1) {
                        // Example: a pivot scale of 16 zooms to level 15, one level wider than the
                        // server's scale. The marker loop then covers every element, including the
                        // first.
                        ms = MapStatusUpdateFactory.zoomTo(galleries.get(0).getPivotscale()-1);//设置地图缩放比
                        baiduMap.setMapStatus(ms);
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));//设置地图新中心点
                        addInfosOverlay(galleries);
                    }
                    else {

                        // With a single gallery, a second animation toward that gallery's own
                        // coordinates at zoom 14 follows the pivot one, and no marker is added.
                        LatLng latLngs = new LatLng(galleries.get(0).getLatitude(),galleries.get(0).getLongitude());
                        //判断有无画廊
                        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14f));//设置地图缩放比
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLngs));//修改地图新中心点
                    }

                    break;
                case LOGIN_FAIL:
                    // flag stays true on failure, so the next fix sends another request.
                    Toast.makeText(NearbyGallery.this, "加载失败", Toast.LENGTH_SHORT)
                            .show();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the layout inflates the MapView, which needs the SDK
        // initialized.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.nearby_gallery);
        AppManager.getAppManager().addActivity(this);
        mMapView = (MapView) findViewById(R.id.gallayView);
        baiduMap = mMapView.getMap();
        // Turns on the my-location layer that initMyLocation feeds through setMyLocationData.
        baiduMap.setMyLocationEnabled(true);//启动定位
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        // Every 5000 ms a new fix reaches initMyLocation, which starts another request thread until
        // a reply's list is handled.
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();//启动定位服务
        //开始定位，结果在监听器中返回
        mLocationClient.requestLocation();
        // Both listeners are set only after baiduMap has been obtained above.
        initMarkerClickEvent(); //覆盖物监听器初始化
        initMapClickEvent();//点击空白触发事件

    }

    /**
     * 手动请求位置
     * @param v
     */

    public void requestLocationClick(View v) {
        // Asks for an extra fix outside the 5000 ms cycle. It reaches initMyLocation like any
        // other fix, so while flag is true it also starts another request.
        mLocationClient.requestLocation();
    }

    /**
     * 地图点击事件监听
     */
    private void initMapClickEvent() {
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            public void onMapClick(LatLng point) {
                // Tapping blank map closes whichever info window a marker tap opened.
                baiduMap.hideInfoWindow();
            }
        });
    }

    /**
     * 覆盖物点击事件监听
     */
    private void initMarkerClickEvent() {
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            public boolean onMarkerClick(Marker marker) {
                // Relies on the bundle that addInfosOverlay attaches to each gallery marker under
                // the key "info".
                Gallay info = (Gallay) marker.getExtraInfo().get("info");
                //创建相应的信息窗口
                TextView location = new TextView(getApplicationContext());
                location.setBackgroundResource(R.drawable.frame);
                location.setPadding(30, 20, 30, 50);
                location.setGravity(Gravity.CENTER);
                String text = info.getGalleryFull() + "\n" + info.getAddress();
                // Because text starts with the full gallery name, start is 0 and leng is the
                // name's length. For example, name "ABC" and address "Road 1" give text "ABC\nRoad
                // 1", with span 0 to 3 in black and the address line in the view's gray.
                int start = text.indexOf(info.getGalleryFull());
                int leng = start + info.getGalleryFull().length();
                SpannableStringBuilder sp = new SpannableStringBuilder(text);
                sp.setSpan(new ForegroundColorSpan(Color.BLACK), start, leng,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                location.setTextColor(Color.GRAY);
                location.setMaxEms(10);
                location.setText(sp);
                //得到该点位置，信息窗口上移47像素
                LatLng ll = marker.getPosition();
                Point p = baiduMap.getProjection().toScreenLocation(ll);
                // Screen y grows downward, so subtracting moves the anchor up; converting back
                // through the projection gives the map point for the window.
                p.y -= 47;
                LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);
                InfoWindow mInfoWindow = new InfoWindow(location, llInfo, new InfoWindow.OnInfoWindowClickListener() {
                    public void onInfoWindowClick() {
                        baiduMap.hideInfoWindow();
                    }
                });
                //显示infowindow
                baiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * 获取当前位置，传给服务器
     */
    public void initMyLocation(BDLocation location) {
        // Builds the my-location dot from the fix: position, accuracy radius, heading and speed.
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.latitude(location.getLatitude());
        builder.longitude(location.getLongitude());
        builder.accuracy(location.getRadius());
        builder.direction(location.getDirection());
        builder.speed(location.getSpeed());
        MyLocationData locationData = builder.build();
        baiduMap.setMyLocationData(locationData);

        latlng = new LatLng(location.getLatitude(), location.getLongitude());
        address = location.getAddrStr();
        // x holds the latitude and y the longitude; UserLoginThread sends them as nlatitude and
        // nlontitude.
        x = String.valueOf(location.getLatitude());
        y = String.valueOf(location.getLongitude());
        // The current value of flag decides whether this fix starts a request.
        login(x, y, flag);

    }

    /**
     * 上传位置到服务器，分享位置
     */


    private void login(String x, String y, Boolean flag) {

        if (flag) {
            // A new thread is started per call until a reply's list is handled; nothing cancels
            // earlier ones.
            new Thread(new UserLoginThread(x, y)).start();
        }
    }

    // 上传位置的线程
    class UserLoginThread implements Runnable {

        private static final String LOGIN_URL = "http://api.artmap.example/get_corridor";
        private String x;
        private String y;

        public UserLoginThread(String x, String y) {
            this.x = x;
            this.y = y;

        }

        public void run() {
            // 实例化一个HttpPost对象，需要指定请求的url
            HttpPost httpPost = new HttpPost(LOGIN_URL);
            // 将用户的位置信息传递到服务器端
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("nlatitude", x));
            params.add(new BasicNameValuePair("nlontitude", y));

            HttpClient client = new DefaultHttpClient();
            try {
                // The request form is encoded as UTF-8, while the reply below is read as GBK.
                HttpEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
                httpPost.setEntity(entity);
                HttpResponse response = client.execute(httpPost);
                int statusCode = response.getStatusLine().getStatusCode();

                // Counted before the status check, so 404 and other statuses also use up the one
                // handled reply; an IOException before this line is not counted.
                int count = requestCount.incrementAndGet();
                switch (statusCode) {
                    case HttpStatus.SC_OK: // 200
                        // arg1 carries this reply's number for the handler's first-reply check.
                        Message msg = handler.obtainMessage(LOGIN_SUCCESS, count, 0); // handler一定要初始化
                        // The body is decoded explicitly as GBK rather than by the response's
                        // declared charset.
                        String json = EntityUtils.toString(response.getEntity(),"gbk");
                        System.out.println("\u521d\u59cb\u6570\u636e"+ json.toString());
                        Type listType = new TypeToken<ArrayList<Gallay>>() {
                        }.getType();
                        Gson gson= new Gson();
                        // Parsed on this worker thread; the outer infos field is overwritten
                        // before the list is posted.
                        infos =gson.fromJson(json.toString(), listType);
                        System.out.print("++++++!!!!!!!!!!!++++++++++++++++++++++++++++++"+infos.size());
                        for(Gallay info: infos) {
                            System.out.print("++++++++++++++++++++++++++++++++++++"+info.toString());
                        }
                        msg.obj = infos;
                        handler.sendMessage(msg);
                        break;
                    // Statuses other than 200 and 404 send no message, so the map and flag stay
                    // unchanged.
                    case HttpStatus.SC_NOT_FOUND:
                        handler.sendMessage(handler.obtainMessage(LOGIN_FAIL));
                        break;

                }
            } catch (IOException e) {
                // On I/O failure the map stays as it was and the failure is shown.
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(LOGIN_FAIL));
            } finally {
                // Runs on success and failure alike, releasing the client's connections after each
                // request.
                client.getConnectionManager().shutdown();
            }

        }

    }


    class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and starts no request.
            if (location != null) {
                // Builds a text description of the fix. GPS fixes add speed and satellite count,
                // and network fixes add the address.
                sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime()); //获取定位时间
                sb.append("\nerror code : ");
                sb.append(location.getLocType());//按之前返回结果码查看是否行有错误
                sb.append("\nlatitude : ");
                sb.append(location.getLatitude());//获取纬度
                sb.append("\nlontitude : ");
                sb.append(location.getLongitude()); //获取经度
                sb.append("\nradius : ");
                sb.append(location.getRadius());
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    // GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // 网络定位结果
                    sb.append("\naddr : ");
                    sb.append(location.getAddrStr());
                }
                initMyLocation(location);
            }
        }
    }

    //填充infowindown
    public static View getView(String text,Context mcontext) {

        View view = LayoutInflater.from(mcontext).inflate(R.layout.photo, null);
        TextView potTitle=(TextView) view.findViewById(R.id.pot_title);
        TextPaint tp=potTitle.getPaint();
        tp.setFakeBoldText(true);//加粗
        potTitle.setText(text);

        return view;
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at that
     * size, and returns its drawing cache as the marker bitmap.
     */
    public static Bitmap getBitmap(String text,Context mcontext) {
        View view = getView(text,mcontext);
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * For each gallery, renders a label from Replace.replace of its id and places a marker at its
     * latitude and longitude with zIndex 5. It stores the Gallay itself in the marker's bundle
     * under "info" for the click listener. The handler calls this only when the reply has more
     * than one element, and the pivot element is included.
     */
    public void addInfosOverlay(List<Gallay> infos) {
        LatLng latLng = null;
        Marker marker = null;
        OverlayOptions options;
        for (Gallay info : infos) {
            //绘制自定义views
            //getBitmap是自定义views的方法
            bitmaper=getBitmap(Replace.replace(info.getId()),NearbyGallery.this);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bitmaper);
            // 位置
            latLng = new LatLng(info.getLatitude(), info.getLongitude());
            // 图标
            options = new MarkerOptions().position(latLng).icon(bitmap).zIndex(5);
            marker = (Marker) (baiduMap.addOverlay(options));
            Bundle bundle = new Bundle();
            bundle.putParcelable("info", info);
            marker.setExtraInfo(bundle);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
        // Stopping the client ends the periodic fixes, so no further request threads start; the
        // MapView is then destroyed along with the activity.
        mLocationClient.stop();
        mMapView.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView follows the activity's resume and pause, and MobclickAgent records the page
        // session for analytics.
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
