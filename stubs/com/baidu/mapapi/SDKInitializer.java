/* Stand-in for the Baidu map SDK (com.baidu.mapapi): no map engine or tiles; own code, written from the app's callers. */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer. The stand-in map needs no engine or key, so this
 * only remembers the application context it is given.
 */
public class SDKInitializer {

	private static Context context;

	public static void initialize(Context ctx) {
		context = ctx;
	}
}
