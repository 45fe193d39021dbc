/*
 * Sends a friend request from the user named by the stored USER_NAME preference to a name typed
 * in. On each button press that stored name goes as userA and the typed name as userB in a POST. A
 * toast reports whether the request went through, and the screen stays open so further requests
 * can be sent.
 */
package com.lannero.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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

public class findFriendsActivity extends Activity {
	private Button addbutton;
	private final String URL = "http://circle.gallery.example/test_pushMessage_android";
	private EditText friendname;
	private EditText friendmsg;
	private Title tile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView; after it, the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chat_find_friends);
		final String usersname = ChatContext.getInstance().getSharedPreferences()
				.getString("BAIDUID", "");
		System.out.println(usersname + "测试数据");
		addbutton = (Button) findViewById(R.id.addbutton);
		friendname = (EditText) findViewById(R.id.names);
		friendmsg = (EditText) findViewById(R.id.message);
		tile = (Title) findViewById(R.id.froundfriends_titles);
		tile.setText("搜索好友");

		addbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read on every press rather than once, so a name stored later is still picked up.
				// It is empty when none is stored.
				String name = ChatContext.getInstance().getSharedPreferences()
						.getString("USER_NAME", "");
				String msg = friendmsg.getText().toString();
				RequestParams params = new RequestParams();
				params.addBodyParameter("userA", name);
				// Sent as typed, with no trimming or empty check, so a blank field still posts a
				// request.
				params.addBodyParameter("userB", friendname.getText().toString());
				System.out.print("我的洋娃娃养娃啊" + name + usersname + "大师大师只"
						+ msg);
				HttpUtils http = new HttpUtils();
				http.send(HttpRequest.HttpMethod.POST, URL, params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(ResponseInfo<String> response) {
								System.out.print(".............<LL:>......................"
										+ response);
								// Success only means the server answered; the reply body is never
								// examined.
								Toast.makeText(
										getApplicationContext(),
										"请求已发送...", Toast.LENGTH_SHORT)
								.show();
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								System.out
										.print("..................................."
												+ msg);
								Toast.makeText(getApplicationContext(),
										"请求发送失败...", Toast.LENGTH_SHORT).show();
							}

						});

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
	 * Public with one View parameter, matching the signature a layout onClick attribute calls.
	 */
	public void backClick(View v) {

		finish();
	}

}
