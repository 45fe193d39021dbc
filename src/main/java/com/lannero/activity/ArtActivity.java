/*
 * Shows one of four search-and-browse screens, picked by the "d" extra: "1" artist letter index,
 * "2" museum grid, "3" gallery grid with a city index, "4" artwork categories. onCreate reads the
 * extras, has intiData post a paged request through xUtils, and has inti start artThread, which
 * fetches artist pictures with a plain HttpClient POST. Both results reach the main thread through
 * handler: code 1 appends to va, which backs artAdapter, and code 2 replaces artists and loads up
 * to twelve image views. Taps then open Fround_list, artWork_search_activity, or an ACTION_VIEW
 * intent for a URL taken from the loaded data.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.adpter.Citys;
import com.lannero.adpter.artAdapter;
import com.lannero.adpter.artSearchAdapter;
import com.lannero.adpter.gallerySearchAdapter;
import com.lannero.bean.Addd;
import com.lannero.bean.Artfrount;
import com.lannero.bean.Artpic;
import com.lannero.bean.ViewArt;
import com.lannero.service.MyGridView;
import com.lannero.service.MyScrollView;
import com.lannero.ui.Title;
import com.lannero.utils.Artsearch;
import com.lannero.utils.Display;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Serves as the shared OnClickListener for the back image, the twelve artist images and the seven
 * category labels, all registered in setClickListener.
 */
public class ArtActivity extends Activity implements OnItemClickListener,
		OnClickListener {

	private TextView arttext;
	private MyGridView artGrideview;
	gallerySearchAdapter suoyinadapter;
	artSearchAdapter artsuoyin;

	private Title tile;
	private MyGridView myGridview;
	private MyGridView myGridview1;
	/**
	 * Backing list for artAdapter. It only grows, through handler code 1, and the museum grid's
	 * item taps index into it by position.
	 */
	private ArrayList<ViewArt> va = new ArrayList<ViewArt>();

	private LinearLayout linyishujia;
	private LinearLayout hualang;
	private ImageView artimage1, artimage2, artimage3, artimage4, artimage5,
			artimage6, artimage7, artimage8, artimage9, artimage10,
			artimage11, artimage12;

	DisplayImageOptions options;

	/**
	 * Page number sent as "num". It starts at 0 and goes up by one on each successful page
	 * response, so the first request asks for page 0.
	 */
	int pageIndex = 0;
	artAdapter adapter;
	String searchHost = "";
	/**
	 * Replaced as a whole by handler code 2, never edited in place. Until that message arrives it
	 * is empty, so every artist-image tap falls through.
	 */
	private ArrayList<Artpic> artists = new ArrayList<Artpic>();
	ArrayList<Addd> addd = new ArrayList<Addd>();
	private ImageView back;
	private TextView title;

	/**
	 * Extras "a", "b", "c" and "d" in that order. select must be non-null, because onCreate and
	 * show call equals on it, and hint must be non-null, because inti calls length on it.
	 */
	String url, urls, hint,select;
	private EditText text;
	/**
	 * Last search term or index entry sent to Fround_list as "result". Each tap or search
	 * overwrites it.
	 */
	String inttext;

	private TextView shengfen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.myfound_art);
		Intent intent = getIntent();

		url = intent.getStringExtra("a");
		urls = intent.getStringExtra("b");
		hint = intent.getStringExtra("c");
		select = intent.getStringExtra("d");
		tile = (Title) findViewById(R.id.art_titles); // 加载标题
		// intiData runs before inti finds the views. Both network calls answer asynchronously
		// through handler, so by the time a message is handled the adapter and image views already
		// exist.
		intiData();
		inti(); // 组件
		// Shows placeholders while loading, for an empty URI and on failure, caches in memory and
		// on disk, and rounds corners with a radius of 20. Only artAdapter receives these options.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		adapter = new artAdapter(va, ArtActivity.this, options);
		suoyinadapter = new gallerySearchAdapter(this);
		artsuoyin = new artSearchAdapter(this);
		
		myGridview.setAdapter(adapter);
		myGridview1.setAdapter(suoyinadapter);
		artGrideview.setAdapter(artsuoyin);
		// Each branch only turns views visible. Views it doesn't name keep their layout
		// visibility, and a select outside "1" to "4" leaves the title and search icon unset.
		if (select.equals("1")) {
			myscorr_view.setVisibility(View.VISIBLE);
			arttext.setVisibility(View.VISIBLE);
			artGrideview.setVisibility(View.VISIBLE);
			linyishujia.setVisibility(View.VISIBLE);
			// 初始化Drawable对象，设置大小，设置editText左边空间放置图片
			Drawable drawable = getResources().getDrawable(R.drawable.artist);
			// setCompoundDrawables draws a drawable only within its bounds, so the drawable is
			// sized to its minimum width and height first. Without this it would have zero size
			// and not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			text.setCompoundDrawables(drawable, null, null, null);
			tile.setText("艺术家");
		}else if(select.equals("2")){
			myscorr_view.setVisibility(View.VISIBLE);
			hualang.setVisibility(View.VISIBLE);
			myGridview.setVisibility(View.VISIBLE);
			// 初始化Drawable对象，设置大小，设置editText左边空间放置图片
			Drawable drawable = getResources().getDrawable(R.drawable.guan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			text.setCompoundDrawables(drawable, null, null, null);
			tile.setText("美术馆");
		}else if(select.equals("3")){
			myscorr_view.setVisibility(View.VISIBLE);
			hualang.setVisibility(View.VISIBLE);
			shengfen.setVisibility(View.VISIBLE);
			myGridview1.setVisibility(View.VISIBLE);
			myGridview.setVisibility(View.VISIBLE);
			// 初始化Drawable对象，设置大小，设置editText左边空间放置图片
			Drawable drawable = getResources().getDrawable(R.drawable.gallerys);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			
			text.setCompoundDrawables(drawable, null, null, null);
			tile.setText("画廊");
		}else if(select.equals("4")){
			artwork.setVisibility(View.VISIBLE);
			// 初始化Drawable对象，设置大小，设置editText左边空间放置图片
			Drawable drawable = getResources().getDrawable(R.drawable.art);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			text.setCompoundDrawables(drawable, null, null, null);
			tile.setText("艺术品");
		}
		// 美术馆的item点击事件
		myGridview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position lines up with va because artAdapter was built over that same list. The
				// chosen entry's phone URL is handed to whatever app handles ACTION_VIEW.
				String url = va.get(position).getPhoneUrl();
				Intent intent = new Intent(Intent.ACTION_VIEW);

				intent.setData(Uri.parse(url));
				startActivity(intent);
			}
		});
		// 美画廊索引item点击事件
		myGridview1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is looked up in Citys.getCity(). The city at that index
				// becomes the "result" sent to Fround_list.
				inttext = Citys.getCity().get(position);

				// This local urls hides the field of the same name, so the "b" extra stays
				// untouched and this index search always goes to the fixed city-search endpoint.
				String urls = "http://android.artportal.example/corridor_city_search";
				Intent intentq = new Intent();
				intentq.setClass(ArtActivity.this, Fround_list.class);
				intentq.putExtra("result", inttext);
				intentq.putExtra("url", urls);
				intentq.putExtra("select", select);
				startActivity(intentq);
			}
		});
		// 艺术家索引的item点击事件

		artGrideview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same pattern as the gallery index, but the position indexes
				// Artsearch.getArtsearch() and the target is the artist letter search.
				inttext = Artsearch.getArtsearch().get(position);
				String urls = "http://android.artportal.example/artist_letter_search";
				Intent intenta = new Intent();
				intenta.setClass(ArtActivity.this, Fround_list.class);
				intenta.putExtra("result", inttext);
				intenta.putExtra("url", urls);
				intenta.putExtra("select", select);
				startActivity(intenta);
			}
		});

		// Must come after inti, because it registers listeners on views that inti looks up.
		setClickListener();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below so the analytics library can track this screen's
		// visible time.
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	// 后退
	public void backClick(View v) {
		// Closes this screen and returns to the previous one in the back stack.
		finish();

	}

	ScrollView myscorr_view;// 滑动页面
	MyScrollView artwork;
	private TextView shufa;
	private TextView diaosu;
	private TextView shuimo;
	private TextView banhua;
	private TextView youhua;
	private TextView guohua;
	private TextView shuicai;

	/*
	 * 初始化
	 */
	private void inti() {
		// Starts the artist-picture download before any view is looked up. This works because the
		// thread only posts a message, and the images are set later on the main thread.
		art();


		artimage1 = (ImageView) findViewById(R.id.q_arterimage1);
		artimage2 = (ImageView) findViewById(R.id.q_arterimage2);
		artimage3 = (ImageView) findViewById(R.id.q_arterimage3);
		artimage4 = (ImageView) findViewById(R.id.q_arterimage4);
		artimage5 = (ImageView) findViewById(R.id.q_arterimage5);
		artimage6 = (ImageView) findViewById(R.id.q_arterimage6);
		artimage7 = (ImageView) findViewById(R.id.q_arterimage7);
		artimage8 = (ImageView) findViewById(R.id.q_arterimage8);
		artimage9 = (ImageView) findViewById(R.id.q_arterimage9);
		artimage10 = (ImageView) findViewById(R.id.q_arterimage10);
		artimage11 = (ImageView) findViewById(R.id.q_arterimage11);
		artimage12 = (ImageView) findViewById(R.id.q_arterimage12);

		back = (ImageView) findViewById(R.id.imageback);
		title = (TextView) findViewById(R.id.fround_titles);
		linyishujia = (LinearLayout) findViewById(R.id.xq_yishujia);
		hualang = (LinearLayout) findViewById(R.id.xq_hualang);
		shengfen=(TextView) findViewById(R.id.shengfen);
		artwork = (MyScrollView) findViewById(R.id.my_scroll_view1);
		myscorr_view = (ScrollView) findViewById(R.id.myscorr_view);

		// 艺术品
		guohua = (TextView) findViewById(R.id.textView1);
		youhua = (TextView) findViewById(R.id.textView2);
		shufa = (TextView) findViewById(R.id.textView3);
		banhua = (TextView) findViewById(R.id.textView4);
		diaosu = (TextView) findViewById(R.id.textView5);
		shuicai = (TextView) findViewById(R.id.textView6);
		shuimo = (TextView) findViewById(R.id.textView7);

		text = (EditText) findViewById(R.id.filter_edit);
		// Debug output. It depends on hint being present, since length() is called on it.
		System.out.print("mmmmmmmmmmmmmmmmm^^^MMMMMMMMMMM" + hint.length());
		System.out.print("mmmmmmmmmmmmmmmmm^^^MMMMMMMMMMM" + text.length());

		myGridview = (MyGridView) findViewById(R.id.gridview);

		myGridview1 = (MyGridView) findViewById(R.id.gridviewsuoyin);

		artGrideview = (MyGridView) findViewById(R.id.artsuoyin);
		arttext = (TextView) findViewById(R.id.arttext1);

	}

	// 搜索按钮的点击事件
	public void sousuoClick(View v) {
		// The typed text is sent exactly as entered, with the "b" URL and the current select, so
		// an empty box sends an empty "result".
		inttext = text.getText().toString();

		Intent intent = new Intent(this, Fround_list.class);

		intent.putExtra("result", inttext);
		intent.putExtra("url", urls);
		intent.putExtra("select", select);
		startActivity(intent);
	}

	private void intiData() {

		// Always starts from page 0 on creation, matching the initial pageIndex.
		show(0);
	}

	private void show(int load) {
		// Chooses the page endpoint by select. For "1" no request is sent, so va stays empty on
		// the artist screen.
		if (select.equals("3")) {

			String Url = "http://circle.artportal.example/corridor";
			RequestParams params = new RequestParams();
			params.addBodyParameter("num", String.valueOf(pageIndex));
			uploadMethod(params, Url);
		}else if(select.equals("2")){
			String Url = "http://circle.artportal.example/gallery";
			RequestParams params = new RequestParams();
			params.addBodyParameter("num", String.valueOf(pageIndex));
			uploadMethod(params, Url);
		}else if(select.equals("4")){
			String Url = "";
			RequestParams params = new RequestParams();
			params.addBodyParameter("num", String.valueOf(pageIndex));
			uploadMethod(params, Url);
		}

	}

	private void uploadMethod(RequestParams params, String Url) {
		HttpUtils http = new HttpUtils();
		// Fire-and-forget POST. onFailure does nothing, so a failed page leaves va and pageIndex
		// as they were.
		http.send(HttpRequest.HttpMethod.POST, Url, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				System.out.println("-------成功---------" + json.toString());
				// Gson needs a TypeToken subclass to keep the generic element type. A plain
				// LinkedList.class would yield untyped maps instead of ViewArt objects.
				Type listType = new TypeToken<LinkedList<ViewArt>>() {
				}.getType();
				Gson gson = new Gson();
				LinkedList<ViewArt> vas = gson.fromJson(json, listType);
				System.out.println("user的值" + va.toString());
				// Copied into an ArrayList because handler code 1 casts msg.obj to
				// ArrayList<ViewArt>. A LinkedList would fail that cast.
				ArrayList<ViewArt> copy = new ArrayList<ViewArt>(vas);
				// Advanced only after a parsed success, so the next request would ask for the
				// following page.
				pageIndex++;

				System.out.println("user的值2" + copy.toString());

				Message msg = new Message();
				msg.what = 1;
				msg.obj = copy;

				// Hands the list to handler instead of touching va here, so va is changed only
				// inside handleMessage.
				handler.sendMessage(msg);
			}
		});
	}

	/*
	 * 开始搜索
	 */

	private void search(String artId) {

		RequestParams params = new RequestParams();
		// The artist id is sent as the "Artid" form field to the "a" extra's URL.
		params.addBodyParameter("Artid", artId);
		searchMethod(params, url);
	}

	private void searchMethod(RequestParams params, String searchhost) {
		HttpUtils http = new HttpUtils();

		http.send(HttpRequest.HttpMethod.POST, searchhost, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;

						Type listType = new TypeToken<LinkedList<Artfrount>>() {
						}.getType();
						Gson gson = new Gson();
						// A null body or a null parse result sends no message, and the screen
						// stays as it is.
						if (json != null) {
							LinkedList<Artfrount> arts = gson.fromJson(json,
									listType);
							if (arts != null) {

								for (Artfrount artfrount : arts) {

									ArrayList<Artfrount> arter = new ArrayList<Artfrount>(
											arts);

									Message msg = new Message();
									msg.what = 1;
									msg.obj = arter;
									handler.sendMessage(msg);
								}

							}
						}

					}

				});
	}

	/**
	 * Registers this activity for the back image, all twelve artist images and all seven category
	 * labels. These ids are the cases onClick switches on.
	 */
	private void setClickListener() {
		back.setOnClickListener(this);
		artimage1.setOnClickListener(this);
		artimage2.setOnClickListener(this);
		artimage3.setOnClickListener(this);
		artimage4.setOnClickListener(this);
		artimage5.setOnClickListener(this);
		artimage6.setOnClickListener(this);
		artimage7.setOnClickListener(this);
		artimage8.setOnClickListener(this);
		artimage9.setOnClickListener(this);
		artimage10.setOnClickListener(this);
		artimage11.setOnClickListener(this);
		artimage12.setOnClickListener(this);

		guohua.setOnClickListener(this);
		youhua.setOnClickListener(this);
		shufa.setOnClickListener(this);
		banhua.setOnClickListener(this);
		diaosu.setOnClickListener(this);
		shuicai.setOnClickListener(this);
		shuimo.setOnClickListener(this);

	}

	// 开始艺术品点击事件--------------------------------------------------------------
	@Override
	public void onClick(View v) {
		// Category labels textView1 to textView7 each open artWork_search_activity with a fixed
		// category name in "text". The q_arterimage cases open artist URLs, and imageback finishes
		// the activity.
		switch (v.getId()) {

		case R.id.textView1:
			Intent intentxo11 = new Intent(this, artWork_search_activity.class);
			intentxo11.putExtra("text", "国画");
			startActivity(intentxo11);
			break;
		case R.id.textView4:
			Intent intentx44 = new Intent(this, artWork_search_activity.class);
			intentx44.putExtra("text", "版画");
			startActivity(intentx44);
			break;

		case R.id.textView3:
			Intent intentx33 = new Intent(this, artWork_search_activity.class);
			intentx33.putExtra("text", "书法");
			startActivity(intentx33);
			break;
		case R.id.textView2:
			Intent intentx22 = new Intent(this, artWork_search_activity.class);
			intentx22.putExtra("text", "油画");
			startActivity(intentx22);
			break;
		case R.id.imageback:
			finish();
			break;
		case R.id.q_arterimage1:
			// Image N opens artists entry N-1 (here index 0) in whatever app handles ACTION_VIEW; while
			// artists holds fewer than N entries (not loaded, failed or short), the tap does nothing.
			if (artists.size() < 1) {
				break;
			}
			String url1 = artists.get(0).getArturl();
			Intent intentx1 = new Intent(Intent.ACTION_VIEW);
			intentx1.setData(Uri.parse(url1));
			startActivity(intentx1);
			break;

		case R.id.q_arterimage5:
			// Same guard as image 1: index 4 needs at least five entries. For example, with three
			// artists loaded, this tap breaks out and nothing opens.
			if (artists.size() < 5) {
				break;
			}
			String url5 = artists.get(4).getArturl();
			Intent intentx5 = new Intent(Intent.ACTION_VIEW);
			intentx5.setData(Uri.parse(url5));
			startActivity(intentx5);
			break;
		case R.id.q_arterimage9:
			// Requires nine entries before reading index 8.
			if (artists.size() < 9) {
				break;
			}
			String url9 = artists.get(8).getArturl();
			Intent intentx9 = new Intent(Intent.ACTION_VIEW);
			intentx9.setData(Uri.parse(url9));
			startActivity(intentx9);
			break;
		case R.id.q_arterimage2:
			// Requires two entries before reading index 1.
			if (artists.size() < 2) {
				break;
			}
			String url2 = artists.get(1).getArturl();
			Intent intentx2 = new Intent(Intent.ACTION_VIEW);
			intentx2.setData(Uri.parse(url2));
			startActivity(intentx2);
			break;
		case R.id.q_arterimage6:
			// Requires six entries before reading index 5.
			if (artists.size() < 6) {
				break;
			}
			String url6 = artists.get(5).getArturl();
			Intent intentx6 = new Intent(Intent.ACTION_VIEW);
			intentx6.setData(Uri.parse(url6));
			startActivity(intentx6);
			break;
		case R.id.q_arterimage10:
			// Requires ten entries before reading index 9.
			if (artists.size() < 10) {
				break;
			}
			String url10 = artists.get(9).getArturl();
			Intent intentx10 = new Intent(Intent.ACTION_VIEW);
			intentx10.setData(Uri.parse(url10));
			startActivity(intentx10);
			break;
		case R.id.q_arterimage3:
			// Requires three entries before reading index 2.
			if (artists.size() < 3) {
				break;
			}
			String url3 = artists.get(2).getArturl();
			Intent intentx3 = new Intent(Intent.ACTION_VIEW);
			intentx3.setData(Uri.parse(url3));
			startActivity(intentx3);
			break;
		case R.id.q_arterimage7:
			// Requires seven entries before reading index 6.
			if (artists.size() < 7) {
				break;
			}
			String url7 = artists.get(6).getArturl();
			Intent intentx7 = new Intent(Intent.ACTION_VIEW);
			intentx7.setData(Uri.parse(url7));
			startActivity(intentx7);
			break;
		case R.id.q_arterimage11:
			// Requires eleven entries before reading index 10.
			if (artists.size() < 11) {
				break;
			}
			String url11 = artists.get(10).getArturl();
			Intent intentx11 = new Intent(Intent.ACTION_VIEW);
			intentx11.setData(Uri.parse(url11));
			startActivity(intentx11);
			break;

		case R.id.q_arterimage4:
			// Requires four entries before reading index 3.
			if (artists.size() < 4) {
				break;
			}
			String url4 = artists.get(3).getArturl();
			Intent intentx4 = new Intent(Intent.ACTION_VIEW);
			intentx4.setData(Uri.parse(url4));
			startActivity(intentx4);
			break;
		case R.id.q_arterimage8:
			// Requires eight entries before reading index 7.
			if (artists.size() < 8) {
				break;
			}
			String url8 = artists.get(7).getArturl();
			Intent intentx8 = new Intent(Intent.ACTION_VIEW);
			intentx8.setData(Uri.parse(url8));
			startActivity(intentx8);
			break;
		case R.id.q_arterimage12:
			// Requires all twelve entries before reading index 11.
			if (artists.size() < 12) {
				break;
			}
			String url12 = artists.get(11).getArturl();
			Intent intentx12 = new Intent(Intent.ACTION_VIEW);
			intentx12.setData(Uri.parse(url12));
			startActivity(intentx12);
			break;

		case R.id.textView5:
			Intent intentx55 = new Intent(this, artWork_search_activity.class);
			intentx55.putExtra("text", "雕塑");
			startActivity(intentx55);
			break;

		case R.id.textView6:
			Intent intentx66 = new Intent(this, artWork_search_activity.class);
			intentx66.putExtra("text", "水彩");
			startActivity(intentx66);
			break;

		case R.id.textView7:
			Intent intentx77 = new Intent(this, artWork_search_activity.class);
			intentx77.putExtra("text", "当代水墨");
			startActivity(intentx77);
			break;
		default:
			break;
		}

	}

	/**
	 * Built during activity construction on the main thread, so it is bound to the main looper.
	 * That lets artThread, which runs on its own thread, have images and lists changed safely on
	 * the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Appends the page rather than replacing it, so repeated pages add to what the
				// museum grid already shows.
				ArrayList<ViewArt> in = (ArrayList<ViewArt>) msg.obj;
				va.addAll(in);
				break;
			case 2:
				// Replaces artists with the list sent by artThread. The q_arterimage clicks then read
				// from this list.
				artists = (ArrayList<Artpic>) msg.obj;
				// Collects each artist's picture URL in the same order as artists, so image N
				// shows the picture of the same entry that a tap on image N opens.
				ArrayList<String> artuls = new ArrayList<String>();
				for (int i = 0; i < artists.size(); i++) {
					System.out.println("---++++++++++++++++++=" + artists.get(i).toString());

					// 封装成list集合
					artuls.add(artists.get(i).getArtpic());
				}
				for (int j = 0; j < artuls.size(); j++) {
					System.out.println("---++++++++++++++++++=" + artuls.get(j));
				}
				
				
				// Caches in memory and on disk and uses the project's Display displayer. These
				// options apply only to the twelve artist images, not to the grid adapter.
				DisplayImageOptions dio = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).displayer(new Display()).build();
				
				// Fixed mapping: artuls index i fills artimage(i+1), for i from 0 to 11. A null
				// URL, or no entry i in a shorter list, leaves that image as it was.
				while (artuls.size() < 12) {
					artuls.add(null);
				}
				if(artuls.get(0)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(0), artimage1, dio);
				}
				if(artuls.get(1)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(1), artimage2, dio);
				}
				if(artuls.get(2)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(2), artimage3, dio);
				}
				if(artuls.get(3)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(3), artimage4, dio);
				}
				if(artuls.get(4)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(4), artimage5, dio);
				}
				if(artuls.get(5)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(5), artimage6, dio);
				}
				if(artuls.get(6)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(6), artimage7, dio);
				}
				if(artuls.get(7)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(7), artimage8, dio);
				}
				if(artuls.get(8)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(8), artimage9, dio);
				}
				if(artuls.get(9)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(9), artimage10, dio);
				}
				if(artuls.get(10)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(10), artimage11, dio);
				}
				if(artuls.get(11)!=null){

					ImageLoader.getInstance().displayImage(artuls.get(11), artimage12, dio);
				}
				
				break;

			default:
				break;
			}
			// Runs after every message, including code 2 and unknown codes, so the grid redraws
			// even when only the artist images changed.
			adapter.notifyDataSetChanged();
		}

	};


	private void art() {
		// Each call starts a new thread with its own HttpClient. Nothing stops or joins it when
		// the activity finishes.
		new Thread(new artThread()).start();

	}

	class artThread implements Runnable {

		/**
		 * Inside artThread this constant hides the activity's url field, so the "a" extra is never
		 * used here.
		 */
		private static final String url = "http://circle.artportal.example/exhartist";

		public artThread() {
		}

		@Override
		public void run() {

			// The request carries an empty form, because the params list is never filled.
			HttpPost post = new HttpPost(url);

			// POST的参数
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

			// A fresh client per run. The finally block shuts down its connection manager on both
			// success and failure.
			HttpClient client = new DefaultHttpClient();
			try {
				// Encoding the empty list still sets a form content type with UTF-8, which is the
				// only effect on the request.
				HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
				post.setEntity(entity);
				HttpResponse response = client.execute(post);

				int statusCode = response.getStatusLine().getStatusCode();
				// Only a 200 response is parsed. Any other status falls to default and nothing is
				// sent to handler.
				switch (statusCode) {
				case 200:// 成功得到响应
					// The response body is decoded as GBK, unlike the request form, which is
					// encoded as UTF-8.
					String json = EntityUtils.toString(response.getEntity(),
							"gbk");
					
					System.out.println("json的值是" + json);
					// The TypeToken keeps Artpic as the element type. The parsed list is then an
					// ArrayList, which matches handler code 2's cast.
					Type listType = new TypeToken<ArrayList<Artpic>>() {
					}.getType();
					Gson gson = new Gson();
					// Parsed into a list of this thread's own and handed to the handler, which alone
					// assigns artists, on the UI thread. An empty body parses to null: no artists.
					ArrayList<Artpic> arts = gson.fromJson(json.toString(), listType);
					if (arts == null) {
						break;
					}
					System.out.println("艺术家数组的长度" + arts.size());

					Message msg = new Message();
					msg.what = 2;
					msg.obj = arts;

					// Message code 2 is what tells handler to replace artists and reload the
					// images.
					handler.sendMessage(msg);

					break;
				default:
					break;
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				client.getConnectionManager().shutdown();
			}
		}

	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
