/* Stand-in for the Baidu location SDK (com.baidu.location): fixes come from Android's LocationManager; own code, written from the app's callers. */
package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix as LocationClient builds it from
 * Android's last known location (coordinates as Android gives them, no conversion), with the
 * address from Android's Geocoder when asked for.
 */
public class BDLocation {

	/** A fix from the GPS provider. */
	public static final int TypeGpsLocation = ax.M;
	/** A fix from any other provider (network, passive). */
	public static final int TypeNetWorkLocation = 161;
	/** No fix could be had; latitude and longitude are then 4.9E-324. */
	public static final int TypeCriteriaException = ax.u;

	String time;
	int locType;
	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	float radius;
	float speed;
	float direction;
	int satelliteNumber;
	String addrStr;

	/** Time of the fix, "yyyy-MM-dd HH:mm:ss". */
	public String getTime() {
		return time;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	/** Speed in km/h. */
	public float getSpeed() {
		return speed;
	}

	/** Bearing in degrees clockwise from north. */
	public float getDirection() {
		return direction;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	/** The address; empty when the Geocoder finds none, null when the option did not ask. */
	public String getAddrStr() {
		return addrStr;
	}
}
