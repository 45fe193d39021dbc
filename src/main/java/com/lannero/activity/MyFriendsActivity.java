/*
 * Keeps two parallel lists, friends for the UserInfo objects and the adapter for their names. They
 * are filled in the same order, so a tapped position picks the right friend. Both are rebuilt from
 * ChatContext on every onResume, and nothing here fetches friends itself.
 */
package com.lannero.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.iyishua.R;
import com.lannero.utils.AppManager;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

/**
 * 好友 (tab 3): the friends fetched at login. A tap opens a private chat with that friend; the
 * button opens the friend search.
 */
public class MyFriendsActivity extends Activity implements View.OnClickListener {
	private ListView list;
	/**
	 * Same index as the adapter's names; never replaced, only cleared and refilled.
	 */
	private ArrayList<RongIMClient.UserInfo> friends = new ArrayList<RongIMClient.UserInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friends);
		AppManager.getAppManager().addActivity(this);
		list = (ListView) findViewById(R.id.friends);
		// Shown whenever the adapter is empty, including before the login's friends list has
		// arrived.
		list.setEmptyView(findViewById(R.id.noData));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Works because friends and the adapter were filled in the same loop order.
				RongIMClient.UserInfo friend = friends.get(position);
				RongIM.getInstance().startPrivateChat(MyFriendsActivity.this,
						friend.getUserId(), friend.getName());
			}
		});
		findViewById(R.id.findfriends).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The list comes after login, so it is read again each time the tab shows.
		friends.clear();
		// Clearing both before refilling keeps a friend from appearing twice after repeated
		// resumes.
		adapter.clear();
		ArrayList<RongIMClient.UserInfo> got = ChatContext.getInstance().getFriends();
		// Null until login has stored a list; in that case both stay empty.
		if (got != null) {
			friends.addAll(got);
			for (RongIMClient.UserInfo friend : got) {
				adapter.add(friend.getName());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, findFriendsActivity.class));
	}
}
