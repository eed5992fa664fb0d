// Stands in for AMap's AMapLocationClient: reads fixes from Android's LocationManager (GPS and network).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Fixes come from Android's LocationManager (GPS and network providers) and are passed on as those
 * providers give them, unlike AMap's client, which runs its own positioning and reports
 * coordinates in AMap's GCJ-02 system in mainland China.
 */
public class AMapLocationClient {
    /** No location permission. */
    public static final int ERROR_PERMISSION = 12;
    /** No provider is on and no fix is known. */
    public static final int ERROR_NO_PROVIDER = 13;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location, 0);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Posts the newest known fix, then listens to the providers every interval. With no fix and no
     * provider on (or no permission), an error location is posted instead.
     */
    public void startLocation() {
        stopLocation();
        started = true;
        Location last = null;
        int error = ERROR_NO_PROVIDER;
        try {
            for (String provider : PROVIDERS) {
                if (manager == null || !manager.getAllProviders().contains(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
                    error = 0;
                }
            }
        } catch (SecurityException e) {
            error = ERROR_PERMISSION;
        }
        if (last != null || error != 0) {
            final Location fix = last;
            final int code = last != null ? 0 : error;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix, code);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix, int errorCode) {
        if (!started || listener == null) {
            return;
        }
        AMapLocation location = fix == null ? new AMapLocation(errorCode)
                : new AMapLocation(fix, option.isNeedAddress() ? addressOf(fix) : "");
        if (option.isOnceLocation()) {
            stopLocation();
        }
        listener.onLocationChanged(location);
    }

    /** The address lines Android's Geocoder gives for the fix, or "" when it has none. */
    private String addressOf(Location fix) {
        try {
            // The address comes from Android's Geocoder, not from AMap's own reverse geocoding;
            // when the Geocoder finds nothing or fails, the address is left empty.
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return "";
            }
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
                text.append(found.get(0).getAddressLine(i));
            }
            return text.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
