/*
 * Shows a paged list of art shows fetched from a server, with pull-to-refresh, load-more and
 * search-as-you-type. Each request becomes a UserLoginThread queued on a one-thread executor. The
 * thread posts the intent's coordinates, a keyword and a page number, parses the JSON reply into
 * Info objects with Gson, and sends them to handler with what 0 (refresh), 1 (load more) or 2
 * (search). On the main thread, handler replaces or extends infos and then ends the list's busy
 * state or closes the dialog. Tapping a row opens Details; the add button opens AddartShow.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.adpter.ListViewAdapter;
import com.lannero.bean.Info;
import com.lannero.service.AutoListView;
import com.lannero.ui.Title;
import com.lannero.utils.AppManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * @see 画展列表
 */
public class HzList extends Activity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener,
		android.view.View.OnClickListener
{
	private TextView add;
	private AutoListView lstv;
	private ImageView ima;
	/**
	 * This is the adapter's backing list. It is changed only inside handler on the main thread,
	 * and each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<Info> infos = new ArrayList<Info>();
	private ListViewAdapter adapter;
	/**
	 * Worked example: a refresh sends num 0 and leaves 1, a load more then sends 1 and leaves 2,
	 * and a search resets it and sends 0 again. It is read and written on the request thread in
	 * run.
	 */
	int pageIndex = 0;// 页码
	/**
	 * Goes up once for each successful search result shown by case 2 of handler.
	 */
	int loadCount = 0;// 搜索结果加载的次数
	// One request at a time, in the order asked, on a thread that ends when idle.
	private ThreadPoolExecutor requests = new ThreadPoolExecutor(0, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	private String address;
	private String jingdu;
	private String weidu;
	private Title tile;
	private Dialog progressDialog;
	private EditText sousuo;
	DisplayImageOptions options;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			// Empty messages from the request thread carry no obj, so in is null after an
			// IOException or a non-200 reply, and also when the parse itself yields null.
			ArrayList<Info> in = ((ArrayList<Info>) msg.obj);
			if (in == null)// 请求失败: the list keeps what it shows
			{
				// A failure must still end whichever busy state its request started, picked by
				// what.
				if (msg.what == 0) lstv.onRefreshComplete();
				if (msg.what == 1) lstv.onLoadComplete();
				if (msg.what == 2) progressDialog.dismiss();
				return;
			}
			switch (msg.what)
			{
			case 0:// 刷新
				lstv.onRefreshComplete();
				infos.clear();
				infos.addAll(in);
				adapter.notifyDataSetChanged();
				break;
			case 1:// 加载更多
				lstv.onLoadComplete();
				// There is no notify here, because the notifyDataSetChanged after the switch
				// covers load more.
				infos.addAll(in);
				break;
			case 2:// 加载搜索结果
				infos.clear();
				infos.addAll(in);
				adapter.notifyDataSetChanged();
				loadCount++;
				progressDialog.dismiss();
				break;
			}
			// Runs for every non-null result, including an empty page, where it passes 0.
			lstv.setResultSize(in.size()); // 返回数据的大小
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hz_lister);
		AppManager.getAppManager().addActivity(this);
		Intent intent = getIntent();
		address = intent.getStringExtra("address");
		jingdu = intent.getStringExtra("a");
		weidu = intent.getStringExtra("b");
		// Built once and handed to ListViewAdapter below, so every row image shares these
		// placeholders and caching rules.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(20)) // 设置成圆角图片
				.build(); // 创建配置过得DisplayImageOption对象

		lstv = (AutoListView) findViewById(R.id.lstv);
		ima = (ImageView) findViewById(R.id.hz_list_back);
		tile = (Title) findViewById(R.id.hz_titlea);
		sousuo = (EditText) findViewById(R.id.hz_soutxt);
		add = (TextView) findViewById(R.id.hz_add);
		add.setOnClickListener(this);
		sousuo.addTextChangedListener(mTextWatcher);
		tile.setText("画展列表");
		adapter = new ListViewAdapter(infos, this, options);
		lstv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent();
				// The position is shifted by one, so the row at position 1 reads infos index 0.
				intent.putExtra("info", infos.get(position - 1));
				intent.putExtra("adress", address);
				intent.putExtra("a", jingdu);
				intent.putExtra("b", weidu);
				intent.setClass(HzList.this, Details.class);
				startActivity(intent);
			}
		});
		lstv.setAdapter(adapter);
		lstv.setOnRefreshListener(this);
		lstv.setOnLoadListener(this);
		ima.setOnClickListener(this);
		// The first load is a refresh (what 0) with no keyword.
		initData();
	}

	TextWatcher mTextWatcher = new TextWatcher()
	{
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
			System.out.println(s + "这个输入框的值是1");
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			String artFull = s.toString();
			System.out.println(artFull + "这个输入框的值是2");
			// Each edit queues its own search. Typing three letters queues three requests, each
			// sending page 0 with the text as it was then, and each result replaces the list in
			// turn.
			loadData(2, artFull);
			// The dialog opens after the request is queued and closes from handler on what 2,
			// whether the search succeeds or fails.
			Dilg();
		}
	};

	private void Dilg()
	{
		// A dialog already up is kept, so case 2 dismisses the one that shows.
		if (progressDialog != null && progressDialog.isShowing()) return;
		progressDialog = new Dialog(this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.dialog);
		// Back can close the dialog while the request runs, and the reply still replaces the list
		// when it arrives.
		progressDialog.setCancelable(true);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中");
		progressDialog.show();

	}

	// 统计
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 统计
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void backClick(View v)
	{
		finish();
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		loadData(0, null);
	}

	/**
	 * 加载数据
	 * 
	 * @param what
	 *            0 刷新，1 加载更多，2 搜索
	 * @param artFull
	 *            搜索关键字
	 */
	private void loadData(int what, String artFull)
	{
		// The requests run one after another, so the last one asked is answered last and pageIndex
		// counts the pages of one list only.
		requests.execute(new UserLoginThread(what, artFull));
	}

	/***************************** 下拉刷新 *************************************/

	@Override
	public void onRefresh()
	{
		// Pull-to-refresh drops any search text: artfull is sent as null and the list restarts at
		// page 0.
		loadData(0, null);
	}

	@Override
	public void onLoad()
	{
		// Load more sends whatever is in the search box, so after a search it asks for the next
		// page of those results. pageIndex is not reset for what 1.
		loadData(1, sousuo.getText().toString());
	}

	/*****************************************************************************************/
	/*
	 * 发送请求 访问后台
	 */
	class UserLoginThread implements Runnable
	{
		private int what = 0;
		private String text = null;

		public UserLoginThread(int what, String artFull)
		{
			this.what = what;
			this.text = artFull;
		}

		private static final String LOGIN_URL = "http://android.artgallery.example/allArtshow";

		@Override
		public void run()
		{
			// Refresh and search start again from the first page.
			if (what != 1) pageIndex = 0;
			HttpPost post = new HttpPost(LOGIN_URL);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			// The intent's "a" extra is sent as nlatitude and its "b" extra as nlontitude.
			params.add(new BasicNameValuePair("nlatitude", jingdu));
			params.add(new BasicNameValuePair("nlontitude", weidu));
			// text is null for refresh.
			params.add(new BasicNameValuePair("artfull", text));
			// pageIndex grows after every successful response, whether refresh, load more or search.
			params.add(new BasicNameValuePair("num", String.valueOf(pageIndex)));
			try
			{
				HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
				post.setEntity(entity);
				// DefaultHttpClient对象相当于一个浏览器
				HttpClient client = new DefaultHttpClient();
				HttpResponse response = client.execute(post);
				// A non-200 status or an IOException sends an empty message, so that the list
				// completes and the dialog closes.
				switch (response.getStatusLine().getStatusCode())
				{
				case 200:
					String json = EntityUtils.toString(response.getEntity(), "utf-8");
					System.out.println("数据是" + json);
					Type listType = new TypeToken<ArrayList<Info>>()
					{
					}.getType();
					Gson gson = new Gson();
					// This local list shadows the infos field. The worker thread never touches the
					// field and hands the parsed list to handler instead.
					ArrayList<Info> infos = gson.fromJson(json.toString(), listType);
					// Advanced only on a 200 reply and before the message is sent, so after a
					// failed load more the next load asks for the same page again.
					pageIndex++;
					System.out.println("a的值是" + pageIndex);
					// 发送消息给主线程，在UI线程中取出数据进行显示
					Message msg = new Message();
					msg.what = what;
					msg.obj = infos;
					handler.sendMessage(msg);
					break;
				default:
					handler.sendEmptyMessage(what);
					break;

				}
			} catch (IOException e)
			{
				e.printStackTrace();
				handler.sendEmptyMessage(what);
			}
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.hz_list_back:
			finish();
			break;
		case R.id.hz_add:
			Intent intent = new Intent(this, AddartShow.class);
			startActivity(intent);// 来到展出自己画展页面
			break;
		default:
			break;
		}
	}
}
