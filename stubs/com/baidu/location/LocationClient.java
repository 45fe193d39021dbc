/* Stand-in for the Baidu location SDK (com.baidu.location): fixes come from Android's LocationManager; own code, written from the app's callers. */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's LocationClient. Each fix is Android's last known location
 * (GPS, else network, else passive provider) with the address from Android's Geocoder, handed to
 * the listeners on the main thread: once on start and on each requestLocation, and again every
 * scan span (1000 ms or more), until stop. As in the SDK, a request made before the start's first
 * fix has come adds no fix of its own.
 */
public class LocationClient {

	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER };

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	/** Started, and the first fix not yet handed over. */
	private boolean firstPending;

	private final Runnable request = new Runnable() {
		@Override
		public void run() {
			deliver();
		}
	};

	private final Runnable periodic = new Runnable() {
		@Override
		public void run() {
			deliver();
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			firstPending = true;
			handler.post(periodic);
		}
	}

	/** Ends the fixes: none is handed over until the next start. */
	public void stop() {
		started = false;
		handler.removeCallbacks(periodic);
		handler.removeCallbacks(request);
	}

	/** Asks for one more fix; ignored until start and while the start's first fix is pending. */
	public void requestLocation() {
		if (started && !firstPending) {
			handler.post(request);
		}
	}

	private void deliver() {
		if (!started) {
			return;
		}
		firstPending = false;
		BDLocation location = locate();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		for (int i = 0; fix == null && manager != null && i < PROVIDERS.length; i++) {
			try {
				// Only the cached fix is read and no provider is asked for a new one, so a device
				// with none cached gets TypeCriteriaException on every delivery, whereas the SDK's
				// client runs its own positioning to get a fresh fix.
				fix = manager.getLastKnownLocation(PROVIDERS[i]);
			} catch (SecurityException e) {
				// no permission: no fix from this provider
			} catch (IllegalArgumentException e) {
				// provider not on this device
			}
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		if (fix == null) {
			result.locType = BDLocation.TypeCriteriaException;
			result.time = format.format(new Date());
			return result;
		}
		result.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
				? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
		result.time = format.format(new Date(fix.getTime()));
		result.latitude = fix.getLatitude();
		result.longitude = fix.getLongitude();
		result.radius = fix.getAccuracy();
		result.speed = fix.getSpeed() * 3.6f;
		if (option.needDeviceDirect) {
			result.direction = fix.getBearing();
		}
		if (fix.getExtras() != null) {
			result.satelliteNumber = fix.getExtras().getInt("satellites");
		}
		if (option.isNeedAddress) {
			result.addrStr = address(fix.getLatitude(), fix.getLongitude());
		}
		return result;
	}

	/** The Geocoder's first address for the point, or "" when it has none. */
	private String address(double latitude, double longitude) {
		if (!Geocoder.isPresent()) {
			return "";
		}
		try {
			List<Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
			if (found == null || found.isEmpty()) {
				return "";
			}
			Address a = found.get(0);
			if (a.getMaxAddressLineIndex() >= 0) {
				return a.getAddressLine(0);
			}
			StringBuilder sb = new StringBuilder();
			for (String part : new String[] { a.getAdminArea(), a.getLocality(),
					a.getSubLocality(), a.getThoroughfare(), a.getFeatureName() }) {
				if (part != null) {
					sb.append(part);
				}
			}
			return sb.toString();
		} catch (IOException e) {
			return "";
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
