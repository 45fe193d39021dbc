/*
 * Shows another user's profile page: name, avatar, user id and tag come from the launching intent,
 * while the viewer's own id and name come from stored preferences. Three POST requests (follow
 * status, fans list, follow or unfollow) each end in a success callback that posts a Message to
 * the shared handler. The handler updates the views: what=1 carries the fans list, what=2 the
 * follow status, what=3 asks for a refresh after a follow change. The follow button only works
 * once the status has arrived, and a follow change triggers both queries again.
 */
package com.lannero.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.iyishua.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannero.adpter.Fans_adpter;
import com.lannero.bean.Fans;
import com.lannero.service.MyGridView;
import com.lannero.utils.Display;
import com.lannero.utils.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class MyHomepage extends Activity implements View.OnClickListener {
	private ImageView im,fanImage,back,jia;
	private TextView uaername,user_share,siliao,guanzhu;
	private String nameer;
	private String userid;
	private String pic;
	private String id_send,user_name,tag;
	private RelativeLayout send_fans,send_siliaos;
	private MyGridView fansGrid;
	/**
	 * Raw status body from the status request; it stays null until the first response, and onClick
	 * ignores the follow button while it is null.
	 */
	String followStatus;
	/**
	 * 1 means follow and 2 means unfollow; onClick sets it just before Send_fans reads it, and
	 * uploadMethod1's callback reads it again to pick the toast text.
	 */
	int followType;
	public static final String INTENT_EMAIL = "intent_email";
	DisplayImageOptions options;
	 private String uploadHost = "http://android.service.example/fans";//查看粉丝
	 private String uploadHost1 = "http://android.service.example/whefans";//是否粉丝
	 private String uploadHost2 = "http://android.service.example/addfans";//增加粉丝
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_hp);
		Intent intent=getIntent();
		nameer=intent.getStringExtra("name");
		userid=intent.getStringExtra("userid");
		pic=intent.getStringExtra("pic");
		tag=intent.getStringExtra("tag");
		System.out.println(pic+"头像");
		// The viewer's own id, sent as "id" or "attentionId" in every request; an empty string is
		// sent when no user is stored.
		id_send=ChatContext.getInstance().getSharedPreferences()
				.getString("USER_ID", "");
		user_name=ChatContext.getInstance().getSharedPreferences()
				.getString("USER_NAME", "");
		im=(ImageView) this.findViewById(R.id.myhp_titleamage);
		fanImage=(ImageView) findViewById(R.id.fans_im_);
		uaername=(TextView) this.findViewById(R.id.content_username);
		user_share=(TextView) this.findViewById(R.id.content_usershare);
		guanzhu=(TextView) this.findViewById(R.id.guanzhu);
		jia=(ImageView) this.findViewById(R.id.jia_guanzhu);
		back=(ImageView) this.findViewById(R.id.home_back);
		fansGrid=(MyGridView) this.findViewById(R.id.my_hpgd);
		send_fans=(RelativeLayout) this.findViewById(R.id.send_fans);
		send_siliaos=(RelativeLayout) this.findViewById(R.id.send_siliao);
		// inti must run after all findViewById calls, because it attaches listeners and writes
		// text and images into these views.
		inti();
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void inti() {
		SharedPreferences preferences = ChatContext.getInstance().getSharedPreferences();
        String TOKEN = preferences.getString("LOGIN_TOKEN", "");

        try {
            // Connects the chat client with the stored login token so the private-chat button has
            // a session; a thrown exception is only printed, and the page loads either way.
            RongIM.connect(TOKEN, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String info) {
                  
                    RongCloudEvent.getInstance().setOtherListener();
                }

                @Override
                public void onError(RongIMClient.ConnectCallback.ErrorCode errorCode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Both queries are started before the views are filled; their results arrive later through
		// handler, so the status and fans views update asynchronously.
		isFans();
		//调用接口，查看他是否是你的粉丝
		send_fans.setOnClickListener(this);
		send_siliaos.setOnClickListener(this);
		back.setOnClickListener(this);
        DisplayImageOptions options=new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.displayer(new Display())
		.build();
        ImageLoader.getInstance().displayImage(pic,im,options);
        uaername.setText(nameer);
        // An empty tag gets placeholder text; any other value is shown directly.
        if("".equals(tag)){
        	user_share.setText("此人很懒，什么都没留下!");
        }else{
        	user_share.setText(tag);
        }
        
        myfans(userid);//查看他的粉丝
        
	}
	private void isFans() {
		RequestParams params=new RequestParams();
		params.addBodyParameter("id", id_send);
		params.addBodyParameter("userId", userid);
		uploadMethod2(params, uploadHost1);
	}

	/**
	 * Sends the status query with a fresh HttpUtils; the body is handed to handler as what=2, and
	 * failures are dropped, leaving followStatus null.
	 */
	private void uploadMethod2(RequestParams params,String uploadHost1) {
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,uploadHost1, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				Message msg = new Message();
				msg.what=2;
				msg.obj =json;
				handler.sendMessage(msg);
			}
		});
	}
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread that
	 * constructs the activity, and all view updates funnel through it.
	 */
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
				// Two or more fans fill the grid through Fans_adpter; otherwise the grid is hidden
				// and the first fan's picture is shown in fanImage.
				if(fans.size()>1){
					ArrayList<String> pics=new ArrayList<String>();
					for(int i=0;i<fans.size();i++){
						pics.add(fans.get(i).getFans_pic());
					}
					Fans_adpter adapter=new Fans_adpter(fans,MyHomepage.this,options);
					fansGrid.setAdapter(adapter);
				}else{
					fansGrid.setVisibility(View.GONE);
					fanImage.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(fans.get(0).getFans_pic(),fanImage,fanImageOptions);
				}
				
				// Tapping a cell opens another MyHomepage for that fan, passing the same four
				// extras that onCreate reads.
				fansGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent=new Intent(MyHomepage.this,MyHomepage.class);
						intent.putExtra("pic", fans.get(position).getFans_pic());
						intent.putExtra("name", fans.get(position).getNickname());
						intent.putExtra("userid", fans.get(position).getUserId());
						intent.putExtra("tag", fans.get(position).getTag());
						startActivity(intent);
						 
					}
				});
				break;
			case 2:
				followStatus=(String) msg.obj;
				System.out.println(followStatus+"+++++++++++++++++++++++++++++++==");
				// Only the parity of the integer body matters: "3" gives 3%2=1, so the button
				// reads 取消 and a click sends type 2; "2" is even, so it reads 关注 and a click sends
				// type 1.
				if(Integer.parseInt(followStatus)%2!=0){
					guanzhu.setText("取消");
				}else{
					guanzhu.setText("关注");
					fanImage.setVisibility(View.GONE);
				}
				break;
			// After a follow change, both the status and the fans list are fetched again so the
			// button and the grid match the server.
			case 3:
				isFans();
				myfans(userid);
				
				break;
			default:
				break;
			}
		}
		
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back starts MainActivity explicitly and finishes this page rather than returning to
		// whatever launched it.
		case R.id.home_back:
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.send_fans:
			// The same parity rule as case 2 picks the request: an odd status unfollows, an even
			// one follows.
			if(null!=userid && null!=followStatus){
				if(Integer.parseInt(followStatus)%2!=0){
					followType=2;
					Send_fans();
				}else{
					followType=1;
					Send_fans();
				}
			}
			
			break;
		case R.id.send_siliao:
				// Opens a private conversation with this profile's user, using the displayed name
				// as the title.
				RongIM.getInstance().startPrivateChat(MyHomepage.this,userid, nameer);
				System.out.print("qqqqqqqqqqqqqqqqqqssssssssssssdddddddddddddd"+userid);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sends the viewer as attentionId and the profile user as userId; followType must already be
	 * set by onClick.
	 */
	private void Send_fans() {
		RequestParams params =new RequestParams();
		params.addBodyParameter("attentionId", id_send);
		params.addBodyParameter("userId", userid);
		params.addBodyParameter("type", String.valueOf(followType));
		uploadMethod1(params, uploadHost2);
	}
	private void uploadMethod1(RequestParams params,String uploadHost2) {
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,uploadHost2, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The refresh is queued before the toast, and the toast text comes from followType
				// as it stands when the response arrives.
				Message msg =new Message();
				msg.what=3;
				handler.sendMessage(msg);
				if(followType==1){
					ToastUtil.showMessage(MyHomepage.this, "关注成功");
				}else{
					ToastUtil.showMessage(MyHomepage.this, "取消关注");
				}
			}
		});
	}
	/**
	 * Sends both the viewer id and the profile's user id; the result reaches handler as what=1.
	 */
	private void myfans(String userId) {
		RequestParams params=new RequestParams();
		params.addBodyParameter("id", id_send);
		params.addBodyParameter("userId", userId);
		uploadMethod(params, uploadHost);
	}
	private void uploadMethod(RequestParams params,String uploadHost) {
		HttpUtils http=new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST,uploadHost, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String json = responseInfo.result;
				Type listType = new TypeToken<LinkedList<Fans>>() {
				}.getType();
				Gson gson = new Gson();
				// Parses the body as a JSON array of Fans. Each pass of the loop posts a copy of
				// the whole list, so three fans produce three identical what=1 messages, and an
				// empty array posts none and leaves the fans views unchanged.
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
	
}
