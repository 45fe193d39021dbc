/* Stand-in for Umeng analytics (com.umeng.analytics): no statistics are collected or sent. */
package com.umeng.analytics;

import android.content.Context;

/**
 * Page-time hooks the activities call; they do nothing.
 */
public class MobclickAgent {

	private MobclickAgent() {
	}

	/**
	 * Empty, unlike Umeng's, which times sessions.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
