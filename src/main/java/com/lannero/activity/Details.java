/*
 * Fills the header from the Info extra once in onCreate, then keeps the comment list current.
 * assoss posts the exhibition and user ids, parses the JSON array into Assesser objects, replaces
 * users and shows the count. It runs on every onResume and again when Assess reports a posted
 * comment. Each button starts another screen with the same Info, plus whatever that screen needs.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Info;
import com.lannero.fragment.PblFragment;
import com.lannero.fragment.XqTextFragment;
import com.lannero.ui.Title;
import com.lannero.utils.AppManager;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 画展详情. Needs the extras "info" (the exhibition), "adress" (where the user is) and "a", "b"
 * (his latitude and longitude as text), and hands them on to the screens it opens. The comments
 * are fetched each time it comes to the front, so that the comments screen gets them as "users".
 */
public class Details extends Activity implements View.OnClickListener {
	/**
	 * Request code for Assess; onActivityResult checks it together with ASSESS_DONE.
	 */
	private static final int TO_ASSESS = 1;
	/** What Assess returns after a comment was posted. */
	static final int ASSESS_DONE = 20;

	private String commentHost = "http://api.gallery.example/artshow_comment";
	private Info info;
	/**
	 * jingdu and weidu hold the extras "a" and "b" unchanged and go back out under the same keys.
	 */
	private String adress, jingdu, weidu, userid;
	/**
	 * Starts empty, so a tap on 全部评论 before the first answer passes an empty list; each successful
	 * fetch replaces the object rather than changing it.
	 */
	private ArrayList<Assesser> users = new ArrayList<Assesser>();
	private Title tile;
	private ImageView image;
	private TextView title, time, kztime, from, dizhi, phone, brief, allpl;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		// No extras at all would throw here, and the value must be an Info.
		info = (Info) intent.getExtras().get("info");
		adress = intent.getStringExtra("adress");
		jingdu = intent.getStringExtra("a");
		weidu = intent.getStringExtra("b");
		// Read once per creation, so a login made while this screen lives is not seen until the
		// screen is recreated.
		userid = ChatContext.getInstance().getSharedPreferences()
				.getString("USER_ID", "");
		intiView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Fetching here covers the first show and every return from a screen opened from here,
		// such as AssessDetails.
		assoss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void intiView() {
		tile = (Title) findViewById(R.id.xqtitlea);
		image = (ImageView) findViewById(R.id.xq_hz_image);
		title = (TextView) findViewById(R.id.xq_hz_title);
		time = (TextView) findViewById(R.id.xq_hz_time);
		kztime = (TextView) findViewById(R.id.xq_hz_kztime);
		from = (TextView) findViewById(R.id.xq_hz_from);
		dizhi = (TextView) findViewById(R.id.xq_dw_tex);
		phone = (TextView) findViewById(R.id.xq_phone);
		brief = (TextView) findViewById(R.id.xq_hz_shartex);
		allpl = (TextView) findViewById(R.id.all_pl);
		tile.setText("画展详情");

		title.setText(info.getArtshowFull());
		time.setText(info.getTime());
		kztime.setText(info.getStart_time());
		from.setText(info.getFormName());
		dizhi.setText(info.getAddress());
		phone.setText(info.getPhone());
		brief.setText(info.getArtshowBrief());
		// Placeholder until the first fetch answers; a failed fetch leaves it as it was.
		allpl.setText("0");

		// Shows a stub while loading and separate images for a missing URI and a failed load;
		// caches in memory and on disk and draws with corners rounded by 20.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		ImageLoader.getInstance().displayImage(info.getArtshowPic(), image, options);

		findViewById(R.id.xq_hz_shar).setOnClickListener(this);
		findViewById(R.id.xq_ditu).setOnClickListener(this);
		findViewById(R.id.xq_bus).setOnClickListener(this);
		findViewById(R.id.xq_allphoto).setOnClickListener(this);
		findViewById(R.id.xq_user_pl).setOnClickListener(this);
		findViewById(R.id.c_pinlun).setOnClickListener(this);
		findViewById(R.id.photo_but).setOnClickListener(this);
		findViewById(R.id.d_baocuo).setOnClickListener(this);
	}

	public void backClick(View v) {
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Every screen started from here gets the exhibition under the same key.
		intent.putExtra("info", info);
		switch (v.getId()) {
		case R.id.xq_hz_shar:// 画展介绍
			intent.setClass(this, XqTextFragment.class);
			// Here "adress" is the exhibition's address, while the route screen gets the user's
			// own position under that key.
			intent.putExtra("adress", info.getAddress());
			startActivity(intent);
			break;
		case R.id.xq_ditu:// 路线
			intent.setClass(this, AdressActivity.class);
			intent.putExtra("adress", adress);
			intent.putExtra("title", info.getAddress());
			intent.putExtra("a", jingdu);
			intent.putExtra("b", weidu);
			startActivity(intent);
			break;
		case R.id.xq_bus:// 公交
			intent.setClass(this, Gjactivity.class);
			startActivity(intent);
			break;
		case R.id.xq_allphoto:// 图片
			intent.setClass(this, PblFragment.class);
			startActivity(intent);
			break;
		case R.id.xq_user_pl:// 全部评论
			intent.setClass(this, AssessDetails.class);
			// Hands over the list from the last successful fetch, which travels as a Serializable
			// extra.
			intent.putExtra("users", users);
			startActivity(intent);
			break;
		case R.id.c_pinlun:// 点评
			intent.setClass(this, Assess.class);
			startActivityForResult(intent, TO_ASSESS);
			break;
		case R.id.photo_but:// 摄影师上传
			intent.setClass(this, Photoer.class);
			startActivity(intent);
			break;
		case R.id.d_baocuo:// 举报纠错
			intent.setClass(this, Err.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A new comment was posted: fetch the comments again.
		if (requestCode == TO_ASSESS && resultCode == ASSESS_DONE) {
			assoss();
		}
	}

	/**
	 * Fetches the comments on this exhibition for the current user.
	 */
	private void assoss() {
		RequestParams params = new RequestParams();
		// String.valueOf turns the id into text whatever its Java type.
		params.addBodyParameter("artshowId", String.valueOf(info.getArtshowId()));
		params.addBodyParameter("userId", userid);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, commentHost, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The TypeToken subclass keeps the generic element type that erasure would
						// drop, so Gson builds Assesser objects and not maps.
						Type listType = new TypeToken<LinkedList<Assesser>>() {
						}.getType();
						LinkedList<Assesser> list = new Gson().fromJson(
								responseInfo.result, listType);
						// Gson gives null for an empty body; in that case the previous list and
						// count stay.
						if (list != null) {
							users = new ArrayList<Assesser>(list);
							allpl.setText(String.valueOf(users.size()));
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
}
