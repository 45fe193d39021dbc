/*
 * Shows a pull-to-refresh, load-more list of articles fetched from a server, and opens an
 * article's link in another app when it is tapped. Refresh and load both go through show, which
 * posts the page number. The JSON reply is parsed with Gson and handed to the handler, which
 * either replaces or extends the shared list vp before telling the adapter to redraw. pageNum is
 * the only paging state: a refresh resets it to zero, and each successful reply advances it by
 * one.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.adpter.VpAdpter;
import com.lannero.bean.ViewPoin;
import com.lannero.service.AutoListView;
import com.lannero.utils.AppManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class ViewpointActivity extends Activity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener, View.OnClickListener{
	
	
	private static String Url = "http://android.gallery.example/article";
	private AutoListView lstv;
	VpAdpter adpter;
	/**
	 * Backing list shared with the adapter. It is changed in place and never replaced, so the
	 * adapter always sees the same object.
	 */
	private ArrayList<ViewPoin> vp = new ArrayList<ViewPoin>();
	/**
	 * Page to ask for next. Example: a refresh posts num=0 and its success makes this 1; the next
	 * load posts num=1 and leaves it at 2.
	 */
	int pageNum = 0;
	DisplayImageOptions options;


	/**
	 * msg.what carries the load flag from show: 0 clears vp before adding the page, and 1 appends
	 * to it. msg.obj must be an ArrayList of ViewPoin, since it is cast without a check.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ArrayList<ViewPoin> in = (ArrayList<ViewPoin>) msg.obj;

			switch (msg.what) {
			case 0:
				lstv.onRefreshComplete();
				vp.clear();
				vp.addAll(in);
				break;
			case 1:
				lstv.onLoadComplete();
				vp.addAll(in);

				break;
			}

			// The list is told how many items this page held; an empty reply gives zero.
			lstv.setResultSize(in.size());
			adpter.notifyDataSetChanged();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.viewpoint);
		AppManager.getAppManager().addActivity(this);
		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(20))
		.build();	
		
		this.lstv = (AutoListView) findViewById(R.id.lstv);
		adpter = new VpAdpter(vp, ViewpointActivity.this,options);
		this.lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position runs one ahead of the index in vp, so 1 is taken off before
				// the item's link is read.
				String url = vp.get(position-1).getPhoneUrl();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url)); // url为你要链接的地址
				startActivity(intent);
			}
		});
		lstv.setAdapter(adpter);
		lstv.setOnRefreshListener(this);
		this.lstv.setOnLoadListener(this);
		intiData();
		
		
		super.onCreate(savedInstanceState);
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void intiData() {
		show(0);
	
	}
	
	/**
	 * A load of 0 means refresh and starts again from page 0. Any other value keeps pageNum and
	 * asks for the next page.
	 */
	private void show(int load) {
		if (load == 0) pageNum = 0;
		RequestParams params = new RequestParams();
		params.addBodyParameter("num", String.valueOf(pageNum));
		uploadMethod(params, Url, load);
	}
	
	/**
	 * The callback captures the load flag, so the handler and the failure branch know which list
	 * state to end.
	 */
	private void uploadMethod(RequestParams params, String url, final int load) {
         HttpUtils http = new HttpUtils();
         http.send(HttpRequest.HttpMethod.POST, url,
                 params,
                 new RequestCallBack<String>() {
                     @Override
                     public void onSuccess(ResponseInfo<String> responseInfo) {
                          String json = responseInfo.result;//接收到json字符串
                         System.out.println("-------成功---------"+json.toString());
                         Type listType = new TypeToken<LinkedList<ViewPoin>>() {
 						}.getType();
 						Gson gson = new Gson();
 						 LinkedList<ViewPoin> vps=gson.fromJson(json, listType);
						 // An empty body parses to null: no articles.
						 if (vps == null) vps = new LinkedList<ViewPoin>();
                         for (Iterator iterator = vps.iterator(); iterator.hasNext();) {
                             ViewPoin vp = (ViewPoin) iterator.next();
                             System.out.println("user的值"+vp.toString());
                         }
                             // Copied into an ArrayList because the handler casts msg.obj to that
                             // type; a LinkedList there would fail the cast.
                             final ArrayList<ViewPoin> copy = new ArrayList<ViewPoin>(vps);
                             // Advanced only on success, so a failed load leaves pageNum unchanged
                             // and the next load asks for the same page again.
                             pageNum++;
                             System.out.println("user的值2"+copy.toString());
                             Message msg = new Message();
                             msg.what = load;
                             msg.obj = copy;
                             // The list and adapter are updated in the handler, not in this
                             // callback.
                             handler.sendMessage(msg);
                     }

                     @Override
                     public void onFailure(HttpException error, String msg) {
                    	 // The list leaves its refreshing or loading state; what it shows stays.
                    	 if (load == 0) lstv.onRefreshComplete(); else lstv.onLoadComplete();
                     }
                 });
     }

	public void onRefresh() {
		show(0);
	}
	
	
	public void onLoad() {
		show(1);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		case R.id.hz_list_back:
			this.finish();
			break;
		}
	}

}
