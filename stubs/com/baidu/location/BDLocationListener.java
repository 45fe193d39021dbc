/* Stand-in for the Baidu location SDK (com.baidu.location): fixes come from Android's LocationManager; own code, written from the app's callers. */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener: LocationClient hands it each fix on the main
 * thread.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
