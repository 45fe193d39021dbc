/* Stand-in for the Baidu location SDK (com.baidu.location): fixes come from Android's LocationManager; own code, written from the app's callers. */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: how often LocationClient delivers a
 * fix and whether it looks up the address and direction.
 */
public class LocationClientOption {

	public enum LocationMode {
		/** Android's GPS fix first, then the network and passive ones. */
		Hight_Accuracy
	}

	int scanSpan;
	boolean isNeedAddress;
	boolean needDeviceDirect;

	/** The stand-in always tries GPS, then network, then passive. */
	public void setLocationMode(LocationMode mode) {
	}

	/** The stand-in hands on Android's coordinates as they are, whatever the type asked for. */
	public void setCoorType(String coorType) {
	}

	/** Milliseconds between fixes; below 1000 only one fix is delivered per start. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}
}
