/*
 * Shows the signed-in user's own fans: the name and avatar come from stored preferences, then a
 * POST fetches the fans list. The parsed list is posted to handler as what=1, which fills a grid
 * or a single image. Tapping a fan opens MyHomepage with the extras that page reads.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.adpter.Fans_adpter;
import com.lannero.bean.Fans;
import com.lannero.utils.Display;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class Myfans extends Activity {
	private ImageView im,fanImage;
	private TextView my_name;
	private String user_name;
	private String userid;
	private GridView fansGrid;
	public static final String INTENT_EMAIL = "intent_email";
	DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fans);
		im=(ImageView) this.findViewById(R.id.fans_titliamage);
		my_name=(TextView) this.findViewById(R.id.myfans_name);
		fanImage=(ImageView) findViewById(R.id.fans_im_);
		user_name=ChatContext.getInstance().getSharedPreferences()
				.getString("USER_NAME", "");
		my_name.setText(user_name);
		// inti must run before myfans, because it sets the userid that the request sends. fansGrid
		// is looked up afterwards, which works because handler only reads it once the asynchronous
		// response is delivered.
		inti();
		myfans();
		fansGrid=(GridView) this.findViewById(R.id.gridView1111);
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void myfans() {
		RequestParams params=new RequestParams();
		// Only the user's own id is sent, unlike the profile page, which also sends the viewer id.
		params.addBodyParameter("userId", userid);
		uploadMethod(params, uploadHost);
	}
	/**
	 * Builds the shared display options used by the grid adapter, loads the stored avatar into the
	 * header and reads the own id from preferences.
	 */
	private void inti() {
	 options=new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.displayer(new Display())
	.build();
	String userpic=ChatContext.getInstance().getSharedPreferences()
	.getString("USER_PIC", "");
	userid=ChatContext.getInstance().getSharedPreferences()
			.getString("USER_ID", "");
	ChatContext.getInstance().getSharedPreferences()
			.getString("USER_NAME", "");
	ImageLoader.getInstance().displayImage(userpic,im,options);
	}
	/**
	 * Same fans endpoint that the profile page queries.
	 */
	private String uploadHost = "http://android.service.example/fans";
	private void uploadMethod(RequestParams params,String uploadHost) {
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,uploadHost, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				System.out.println("-------成功---------"+json.toString());
				Type listType = new TypeToken<LinkedList<Fans>>() {
				}.getType();
				Gson gson = new Gson();
				// Parses a JSON array of Fans. Each element posts a full copy of the list, so N
				// fans give N identical what=1 messages; an empty array posts nothing.
				LinkedList<Fans> users = gson.fromJson(json, listType);
				for (Iterator<Fans> iterator = users.iterator(); iterator
						.hasNext();) {
					Fans fans = iterator.next();
					ArrayList<Fans> fansList=new ArrayList<Fans>(users);
					Message msg =new Message();
					msg.what=1;
					msg.obj=fansList;
					handler.sendMessage(msg);
				}
				
			}
		});
	}
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				final ArrayList<Fans> fans=(ArrayList<Fans>) msg.obj;
				DisplayImageOptions fanImageOptions=new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new Display())
				.build();
				// Two or more fans go to the grid through Fans_adpter with the shared options;
				// otherwise the grid is hidden and the first fan's picture is shown in fanImage.
				if(fans.size()>1){
					ArrayList<String> pics=new ArrayList<String>();
					for(int i=0;i<fans.size();i++){
						pics.add(fans.get(i).getFans_pic());
					}
					Fans_adpter adapter=new Fans_adpter(fans,Myfans.this,options);
					fansGrid.setAdapter(adapter);
				}else{
					fansGrid.setVisibility(View.GONE);
					fanImage.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(fans.get(0).getFans_pic(),fanImage,fanImageOptions);
				}
				
				fansGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Opens the fan's profile page, passing the pic, name, userid and tag
						// extras that MyHomepage.onCreate reads.
						Intent intent=new Intent(Myfans.this,MyHomepage.class);
						intent.putExtra("pic", fans.get(position).getFans_pic());
						intent.putExtra("name", fans.get(position).getNickname());
						System.out.println(fans.get(position).getNickname()+"33333333333333333333333");
						intent.putExtra("userid", fans.get(position).getUserId());
						intent.putExtra("tag", fans.get(position).getTag());
						startActivity(intent);
					}
				});
				break;

			default:
				break;
			}
		}
		
	};
}
