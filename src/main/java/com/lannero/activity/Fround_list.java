/*
 * Sends one POST in onCreate and fills the list from its answer. The adapter and the tap handler
 * both index the shared arts list, so it is cleared and refilled in place and never replaced.
 * Nothing is fetched again on resume, and a failed request leaves the list empty without the
 * no-data view.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Art_List;
import com.lannero.ui.Title;
import com.lannero.utils.AppManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 搜索结果. Posts the term "result" and the mode "select" to "url" and lists the Art_List entries
 * that come back; a tap opens the entry's page in the browser.
 */
public class Fround_list extends Activity {
	private Title tile;
	private ListView list;
	/**
	 * The same instance for the whole life of the screen; listAdapter and the click listener read
	 * it directly.
	 */
	private ArrayList<Art_List> arts = new ArrayList<Art_List>();
	private listAdapter adapter;
	private String result, url, select;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fround_list);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		// result and select go out as body parameters of the same names, and url is the address
		// they are posted to.
		result = intent.getStringExtra("result");
		url = intent.getStringExtra("url");
		select = intent.getStringExtra("select");
		tile = (Title) findViewById(R.id.fround_listtitles);
		tile.setText("搜索结果");
		list = (ListView) findViewById(R.id.fround_s_list);
		adapter = new listAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// position matches arts because the list has no header rows.
				intent.setData(Uri.parse(arts.get(position).getArturl()));
				startActivity(intent);
			}
		});
		search();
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

	public void backClick(View v) {
		finish();
	}

	private void search() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("result", result);
		params.addBodyParameter("select", select);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Type listType = new TypeToken<LinkedList<Art_List>>() {
						}.getType();
						LinkedList<Art_List> found = new Gson().fromJson(
								responseInfo.result, listType);
						// Clearing first means a second answer replaces the results instead of
						// adding to them.
						arts.clear();
						if (found != null) {
							arts.addAll(found);
						}
						// Only now may an empty list say that nothing was found.
						list.setEmptyView(findViewById(R.id.noData));
						// Without this the ListView keeps the old count and does not redraw.
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

	class listAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads arts live, so it always matches the latest clear and addAll.
			return arts.size();
		}

		@Override
		public Object getItem(int position) {
			return arts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when given one; only new rows are inflated.
			if (convertView == null) {
				// Passing parent with false applies the row's layout params without attaching it,
				// and the ListView attaches it itself.
				convertView = LayoutInflater.from(Fround_list.this).inflate(
						R.layout.fround_list_, parent, false);
			}
			// Every field is set on each call, so a recycled row never shows the previous entry's
			// text.
			Art_List art = arts.get(position);
			((TextView) convertView.findViewById(R.id.fround_title)).setText(art.getArtname());
			((TextView) convertView.findViewById(R.id.fround_arter)).setText(art.getArter());
			((TextView) convertView.findViewById(R.id.fround_adress)).setText(art.getArtadress());
			((TextView) convertView.findViewById(R.id.fround_art_style)).setText(art.getArtstyle());
			((TextView) convertView.findViewById(R.id.fround_share)).setText(art.getArtshare());
			return convertView;
		}
	}
}
