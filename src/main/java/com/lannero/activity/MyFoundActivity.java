/*
 * A menu screen: four of the five buttons lead to the same search screen and differ only in the
 * endpoint under HOST, the hint and a mode code. The fifth opens the viewpoint list.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.iyishua.R;
import com.lannero.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 发现 (tab 2): artists, museums, galleries, artworks and viewpoints. ArtActivity gets the search
 * url as "a" and "b", the hint of its search field as "c" and its mode as "d".
 */
public class MyFoundActivity extends Activity implements View.OnClickListener {
	/**
	 * Each search endpoint is this prefix plus a path ending in _search.
	 */
	private static final String HOST = "http://android.artportal.example/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfround_main);
		AppManager.getAppManager().addActivity(this);
		findViewById(R.id.froud_art).setOnClickListener(this);
		findViewById(R.id.froud_art_Gallery).setOnClickListener(this);
		findViewById(R.id.froud_Gallery).setOnClickListener(this);
		findViewById(R.id.froud_artworks).setOnClickListener(this);
		findViewById(R.id.froud_textview).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.froud_art:// 艺术家
			// Mode codes 1 to 4 follow the button order: artist, museum, gallery, artwork.
			art(HOST + "artist_search", "请输入艺术家名字", "1");
			break;
		case R.id.froud_art_Gallery:// 美术馆
			art(HOST + "gallery_search", "请输入美术馆名字", "2");
			break;
		case R.id.froud_Gallery:// 画廊
			art(HOST + "corridor_search", "请输入画廊名字", "3");
			break;
		case R.id.froud_artworks:// 艺术品
			art(HOST + "works_search", "请输入艺术品名字", "4");
			break;
		case R.id.froud_textview:// 观点
			// The only button that does not go through art.
			startActivity(new Intent(this, ViewpointActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a fresh Intent on each tap, so no extras carry over between buttons.
	 */
	private void art(String url, String hint, String select) {
		Intent intent = new Intent(this, ArtActivity.class);
		intent.putExtra("a", url);
		intent.putExtra("b", url);
		intent.putExtra("c", hint);
		intent.putExtra("d", select);
		startActivity(intent);
	}
}
