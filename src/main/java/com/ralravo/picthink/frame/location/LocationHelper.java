package com.ralravo.picthink.frame.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.io.IOException;
import java.util.List;

/**
 * Locates the device once: the newest last known location of the enabled providers, named by
 * the Geocoder where one answers (empty names otherwise). The callback runs on the main thread,
 * and not at all when no location is known. The caller holds the location permissions.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocation(BDLocation location);
    }

    public void locate(Context context, final LocationCallback callback) {
        final Context appContext = context.getApplicationContext();
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last == null) {
            return;
        }
        final Location location = last;
        // The Geocoder may block, so it is asked off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String province = "";
                String city = "";
                String district = "";
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> list = new Geocoder(appContext).getFromLocation(
                                location.getLatitude(), location.getLongitude(), 1);
                        if (list != null && !list.isEmpty()) {
                            province = orEmpty(list.get(0).getAdminArea());
                            city = orEmpty(list.get(0).getLocality());
                            district = orEmpty(list.get(0).getSubLocality());
                        }
                    } catch (IOException e) {
                        // No names: the place is still reported.
                    }
                }
                final BDLocation bdLocation = new BDLocation(province, city, district,
                        location.getLatitude(), location.getLongitude());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLocation(bdLocation);
                    }
                });
            }
        }).start();
    }

    private static String orEmpty(String name) {
        return name == null ? "" : name;
    }
}
