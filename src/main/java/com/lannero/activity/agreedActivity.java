/*
 * Lets the user accept or turn down a friend request. The requester's name arrives as the title2
 * extra, and the user's own name comes from the stored USER_NAME preference. Both are posted to
 * the same endpoint, with type 1 for accept and type 2 for refuse. Each button shows a toast with
 * the result and closes the screen.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.iyishua.R;
import com.lannero.ui.Title;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

public class agreedActivity extends Activity{
	private Button yesBtn;
	private Button noBtn;
	private Title tile;
	private EditText content ;
	private TextView textview1;
	private TextView textview2;
	private final String URL = "http://circle.gallery.example/addfriend";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreed_friends);
		Intent intent=getIntent();
		// Falls back to an empty string when no name is stored, and that empty value is then sent
		// as userB.
		String userB = ChatContext.getInstance().getSharedPreferences().getString("USER_NAME","");
		intent.getStringExtra("title1");
		// title2 is the requesting user's name: it fills the prompt and is sent as userA.
		final String title2=intent.getStringExtra("title2");
		intent.getStringExtra("title3");
		
		yesBtn = (Button)findViewById(R.id.yesBtn);
		noBtn = (Button)findViewById(R.id.noBtn);
		
		final String usersname=ChatContext.getInstance().getSharedPreferences().getString("BAIDUID","");
		System.out.println(usersname+"测试数据9999999999999");
		
		
		tile=(Title) findViewById(R.id.froundfriends_titles);
		tile.setText("好友申请");
		textview1=(TextView)findViewById(R.id.textView1);
		textview2=(TextView)findViewById(R.id.textView2);
		textview1.setText("我是  "+title2  +"，想要添加你为好友，是否同意？");
		
		
		
		
		// Copied into a final local so the click listeners can capture it.
		final String names =userB;
		yesBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("userA",title2);
				params.addBodyParameter("userB",names);
				System.out.print("bbbbbbbbbbbbbbbb"+usersname);
				// type 1 marks the request as accepted.
				params.addBodyParameter("type","1");
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST,URL,params,
					       new RequestCallBack<String>() {
					           @Override
					           public void onSuccess(ResponseInfo<String> response) {
					        	   // The application context is used because the screen may
					        	   // already be finished when the reply arrives.
					        	   Toast.makeText(getApplicationContext(),"已经同意添加好友",Toast.LENGTH_SHORT).show();
					           }
					           @Override
					           public void onFailure(HttpException error, String msg) {
					        	   Toast.makeText( getApplicationContext(),"..............添加好友失败..............", Toast.LENGTH_SHORT).show();
					           }
				           });
				             
				
				
				// The screen closes at once, without waiting for the reply.
				finish();
			}
		});
		
        noBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RequestParams params = new RequestParams();
				params.addBodyParameter("userA",title2);
				params.addBodyParameter("userB",names);
				System.out.print("bbbbbbbbbbbbbbbb"+title2+"haoyou请求好友请求成功了"+names);
				// type 2 marks the request as refused.
				params.addBodyParameter("type","2");
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST,URL,params,
					       new RequestCallBack<String>() {
					           @Override
					           public void onSuccess(ResponseInfo<String> response) {
					        	   Toast.makeText(getApplicationContext(),"拒绝成功", Toast.LENGTH_SHORT).show();
					           }
					           @Override
					           public void onFailure(HttpException error, String msg) {
					        	   Toast.makeText(getApplicationContext(),"............拒绝失败................", Toast.LENGTH_SHORT).show();
					           }
				           });
				// Here closing waits 2000 ms, which gives the reply time to arrive first. A slower
				// reply still shows its toast through the application context.
				v.postDelayed(new Runnable() {
					public void run() {
						finish();
					}
				}, 2000);
				
			}
		});
		
		
	}
	
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * Public with a single View parameter, which is the shape a layout onClick attribute calls.
	 */
	public void backClick(View v){
		
		finish();
	}

}
