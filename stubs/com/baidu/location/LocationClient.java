/*
 * Stand-in for the Baidu location SDK (a device service that no registry serves): hands on the
 * fixes of Android's LocationManager (network provider, as Battery_Saving asks) to the registered
 * listeners, on the main looper, every scanSpan ms until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private final LocationListener fixes = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(new BDLocation(location));
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		try {
			// A scan span under 1000 ms still gives repeated fixes here; Baidu's client then
			// locates only once.
			manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.scanSpan, 0, fixes,
					Looper.getMainLooper());
		} catch (RuntimeException e) {
			// no permission or no network provider on this device: no fixes
			e.printStackTrace();
		}
	}

	public void stop() {
		manager.removeUpdates(fixes);
	}
}
