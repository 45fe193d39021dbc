/*
 * Shows the comments on one exhibition and lets the user open a commenter's homepage, open the
 * reply screen, or send or cancel a like on a comment. The comments arrive as a serialized
 * Assesser list, with an Info object for the exhibition. A like is posted by zanSent, and on
 * success the Handler gets message 9, which calls assoss to fetch the comments again through
 * uploadMethod. That parse posts message 4, and the Handler swaps the users field and the ListView
 * adapter together. Both HTTP callbacks reach the list only through the Handler.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.bean.Info;
import com.lannero.ui.Title;
import com.lannero.ui.WinToast;
import com.lannero.utils.AppManager;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

public class AssessDetails extends Activity {
	private Title tile;
	String  dress,userId;
	private ListView listview;
	/**
	 * The empty list is replaced in onCreate by the intent's list, and again on each message 4.
	 */
	private ArrayList<Assesser> users=new ArrayList<Assesser>();
	private ImageView image;
	private TextView title,time,adress;
	private Info info;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The launching intent must carry extras with a serializable "users" list and an "info"
		// Info; with no extras getExtras() returns null and onCreate throws.
		Intent intent=getIntent();
		users=(ArrayList<Assesser>) intent.getExtras().getSerializable("users");
		// The stored USER_ID, or empty when none is stored; it is sent with every like and reload
		// request.
		userId = ChatContext.getInstance().getSharedPreferences().getString("USER_ID", "");
		info=(Info) intent.getExtras().get("info");
		dress=info.getAddress();
		// setContentView must run before initview, whose findViewById calls return null without
		// the inflated layout.
		setContentView(R.layout.assessfragment);
		AppManager.getAppManager().addActivity(this);
		initview();
		super.onCreate(savedInstanceState);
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
	private void initview() {
		listview=(ListView) findViewById(R.id.assess_listview);
		// The adapter gets the users field itself, so it reads the same list object the row-tap
		// listener uses until message 4 replaces both.
		listview.setAdapter(new assAdapter(AssessDetails.this, users));
		image = (ImageView) findViewById(R.id.xq_pl_image);
		title = (TextView) findViewById(R.id.xq_pl_title);
		time = (TextView) findViewById(R.id.xq_pl_time);
		adress = (TextView) findViewById(R.id.xq_pl_dr);
		tile = (Title) findViewById(R.id.hz_titlea);
		tile.setText("评价");
		title.setText(info.getArtshowFull());
		time.setText(info.getTime());
		adress.setText(dress);
		// Corners are rounded with a radius of 20 px; the stub, empty and error drawables cover
		// loading, a null or empty URL and a failed load.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(20)).build();
		ImageLoader.getInstance().displayImage(info.getArtshowPic(), image, options);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the users field at tap time, so after a reload the position indexes the
				// newest list. The extras match the ones the reply area builds in getView, so both
				// ways into ReplyActivity pass the same data.
				Assesser user= users.get(position);
				Intent intent=new Intent(AssessDetails.this, ReplyActivity.class);
				intent.putExtra("pic", user.getPic());
				intent.putExtra("name", user.getUsername());
				intent.putExtra("userid", user.getUserId());
				intent.putExtra("time", user.getCreate_time());
				intent.putExtra("contents", user.getContent());
				intent.putExtra("artshowId", String.valueOf(info.getArtshowId()));
				intent.putExtra("commentId",user.getCommentId());
				intent.putExtra("num", user.getReplaynum());
				intent.putExtra("nums", user.getZannum());
				intent.putExtra("type", user.getType());
				startActivity(intent);
			}

		});
	}
	public void backClick(View v){
		finish();
	}
	/**
	 * Builds each row from one Assesser: name, time, text, avatar, like and reply counts, a like
	 * icon and three click targets.
	 */
	class assAdapter extends BaseAdapter{
		private ArrayList<Assesser> data;
		private LayoutInflater inflater;
		/**
		 * Holds the like count of the row built most recently; getView writes it and reads it in
		 * the same call.
		 */
		private String nums;
		public assAdapter(AssessDetails ass,ArrayList<Assesser> users) {
			// data is the same list object that was passed in, not a copy.
			data=users;
			inflater=LayoutInflater.from(AssessDetails.this);
		}
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Assesser user=data.get(position);
			System.out.println("list里面的值"+user.toString());
			// A fresh row is inflated on every call and convertView is not reused, so nothing set
			// for an earlier row carries over.
			convertView=inflater.inflate(R.layout.ass_xml, parent,false);
			ImageView im=(ImageView) convertView.findViewById(R.id.zan_image);
			TextView ass_username=(TextView) convertView.findViewById(R.id.ass_artname);
			TextView ass_time=(TextView) convertView.findViewById(R.id.ass_time);
			TextView ass_content=(TextView) convertView.findViewById(R.id.ass_content);
			ImageView image=(ImageView) convertView.findViewById(R.id.ass_titleimage);
			TextView zan=(TextView) convertView.findViewById(R.id.zan);
			TextView two_pinlun=(TextView) convertView.findViewById(R.id.two_pinlun);
			RelativeLayout zan_=(RelativeLayout) convertView.findViewById(R.id.zan_);
			RelativeLayout pinglun=(RelativeLayout) convertView.findViewById(R.id.two_pinlun_);
			// Both counts are strings and are shown exactly as received.
			String num=user.getReplaynum();
			nums = user.getZannum();
			zan.setText(nums);
			two_pinlun.setText(num);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(AssessDetails.this,
							MyHomepage.class);
					intent.putExtra("pic", user.getPic());
					intent.putExtra("name", user.getUsername());
					intent.putExtra("userid", user.getUserId());
					intent.putExtra("tag", user.getUserTag());
					startActivity(intent);
				}
			});
			pinglun.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(AssessDetails.this, ReplyActivity.class);
					intent.putExtra("pic", user.getPic());
					intent.putExtra("name", user.getUsername());
					intent.putExtra("userid", user.getUserId());
					intent.putExtra("time", user.getCreate_time());
					intent.putExtra("contents", user.getContent());
					intent.putExtra("artshowId", String.valueOf(info.getArtshowId()));
					intent.putExtra("commentId",user.getCommentId());
					intent.putExtra("num", user.getReplaynum());
					intent.putExtra("nums", user.getZannum());
					intent.putExtra("type", user.getType());
					startActivity(intent);
				}
			});
			zan_.setOnClickListener(new View.OnClickListener() {
				// type "1" sends a like, type "0" sends "2" to cancel it
				@SuppressLint("ResourceAsColor")
				@Override
				public void onClick(View v) {
					// getType() is compared by calling equals on the returned value, so it must
					// not be null; a type other than "0" or "1" makes the tap do nothing. The
					// toast shows as soon as the request starts, not after the server answers.
					if (user.getType().equals("1")){
						zanSent(user.getCommentId(),"1");
						WinToast.toast(AssessDetails.this, "赞成功");
					}
					if (user.getType().equals("0")){
						zanSent(user.getCommentId(),"2");
						WinToast.toast(AssessDetails.this, "取消赞");
					}
				}
			});
			// Type "0" gets good02 and type "1" gets good; any other type keeps the icon from the
			// ass_xml layout.
			if (user.getType().equals("0")) {
				im.setImageResource(R.drawable.good02);
			}
			if (user.getType().equals("1")){
				im.setImageResource(R.drawable.good);
			}
			ass_username.setText(user.getUsername());
			ass_time.setText(user.getCreate_time());
			ass_content.setText(user.getContent());
			// Avatars use the project's Display displayer rather than the rounded one for the
			// exhibition image, and these options are built again for each row.
			DisplayImageOptions dio =new DisplayImageOptions.Builder()
		    .cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new Display())
			.build();
			ImageLoader.getInstance().displayImage(user.getPic(), image,dio);
			return convertView;
			
		}
	}
	/**
	 * 点赞
	 * @param commentId 评论id
	 * @param strWhat
	 */
	private void zanSent(String commentId,String strWhat){
		// Posts userId, commentId and the action code, for example "2" for a type "0" row.
		// onSuccess ignores the body and posts message 9 so the comments reload. A failure posts
		// nothing, so the counts on screen stay as they were.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("commentId", commentId);
		params.addBodyParameter("type", strWhat);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,
				"http://api.gallery.example/praise", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						Message msg = new Message();
						msg.what = 9;
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
	/**
	 * The Handler is created without a Looper while the activity is built on the main thread, so
	 * handleMessage runs on the UI thread and may touch listview. What 9 starts a reload; what 4
	 * carries an ArrayList<Assesser> in obj.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
	
			case 9:// 点赞后重新加载评论
				assoss();
				break;
			case 4:// 回复颗数

				users = (ArrayList<Assesser>) msg.obj;
				// A new adapter replaces the old one. The users field takes the new list, so that a
				// row tap reads what the row shows.
				listview.setAdapter(new assAdapter(AssessDetails.this, users));
				break;
		
			}
		}
	};
	/**
	 * Asks the artshow_comment endpoint for this exhibition's comments, with the current userId;
	 * the reply goes through uploadMethod and comes back as message 4.
	 */
	private void assoss() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("artshowId", String.valueOf(info.getArtshowId()));
		params.addBodyParameter("userId",  userId);
		uploadMethod(params,"http://api.gallery.example/artshow_comment");
	}

	/**
	 * Parses the body with Gson as a JSON array of Assesser into a LinkedList, then hands an
	 * ArrayList copy to the Handler with what 4.
	 */
	private void uploadMethod(RequestParams params, String uploadHost) {
		HttpUtils http = new HttpUtils();
		// 发送请求
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String json = responseInfo.result;
						System.out.println("-------成功---------"+json.toString());
						// 通过gson解析对象
						Type listType = new TypeToken<LinkedList<Assesser>>() {
						}.getType();
						Gson gson = new Gson();
						if (json != null) {
							LinkedList<Assesser> users = gson.fromJson(
									json, listType);
							// A null result sends nothing; an empty array gives an empty list, so
							// the loop never runs and the shown list stays as it was.
							if (users != null) {
								for (Assesser user : users) {
									// The copy is a separate ArrayList, so the Handler never holds
									// the LinkedList this callback iterates.
									ArrayList<Assesser> copy = new ArrayList<Assesser>(
											users);
									Message msg = new Message();
									msg.what = 4;
									msg.obj = copy;
									handler.sendMessage(msg);
								}
							}
						}
					}

					// A failed reload is ignored and the list on screen stays unchanged.
					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}

}
