/* Stand-in for Umeng's update service (com.umeng.update): there is no update server, so no update is ever found. */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Version check without an update server: the answer is always "no newer version".
 */
public class UmengUpdateAgent {

	private UmengUpdateAgent() {
	}

	/** The quiet check at start: nothing to report. */
	public static void update(Context context) {
	}

	/** The check the user asks for: says on the main looper that the version is the latest. */
	public static void forceUpdate(final Context context) {
		// Answers without asking any server, unlike Umeng's forceUpdate, which queries its update
		// service.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
