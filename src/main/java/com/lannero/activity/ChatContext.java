/*
 * Process-wide singleton: init builds one instance on the application context and replaces any
 * earlier one, and getInstance just hands it out. It holds the preferences every screen reads and
 * one ChatApi built with its own HttpHandler. It also holds the login state that other code sets
 * later: the current user, and the friends list that MyFriendsActivity reads on each resume.
 */
package com.lannero.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lannero.bean.User;
import com.lannero.dao.ChatApi;
import com.sea_monster.core.network.HttpHandler;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

/**
 * What the screens share: the app's preferences, the chat server API, the user who logged in and
 * his friends. App creates it once.
 */
public class ChatContext {

	private static ChatContext self;

	private SharedPreferences sharedPreferences;
	private ChatApi chatApi;
	private User currentUser;
	private ArrayList<RongIMClient.UserInfo> friends;

	private ChatContext(Context context) {
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		chatApi = new ChatApi(new HttpHandler(), context);
	}

	public static void init(Context context) {
		// The application context keeps the singleton from holding a screen alive.
		self = new ChatContext(context.getApplicationContext());
	}

	public static ChatContext getInstance() {
		return self;
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	public ChatApi getChatApi() {
		return chatApi;
	}

	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Null until the friends list of a login has come back.
	 */
	public ArrayList<RongIMClient.UserInfo> getFriends() {
		return friends;
	}

	public void setFriends(ArrayList<RongIMClient.UserInfo> friends) {
		this.friends = friends;
	}
}
