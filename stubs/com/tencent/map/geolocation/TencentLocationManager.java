/*
 * Device stand-in for the Tencent location SDK's TencentLocationManager: the served SDK loads a
 * native library built for Android devices only, so this one gives the position that the Java
 * system property zhizunkabao.location names, as "lat,lng" or "lat,lng,province,city,district",
 * the way the device would: on the main thread, first at once, then every request interval until
 * removeUpdates. Without that setting, or without a location permission, each fix fails with
 * ERROR_UNKNOWN.
 */
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one Runnable per listener in updates. requestLocationUpdates first drops any earlier one,
 * then posts the new one on the main looper. The Runnable reposts itself only while it is still
 * that listener's entry, so removeUpdates or a newer request stops it. Each run rereads the
 * setting, so a changed property applies from the next fix.
 */
public final class TencentLocationManager {

    private static final float ACCURACY_METERS = 10f;

    private static TencentLocationManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                Fix fix = readFix();
                if (fix == null) {
                    listener.onLocationChanged(new Fix(0, 0, null, null, null), TencentLocation.ERROR_UNKNOWN,
                            "no location");
                } else {
                    listener.onLocationChanged(fix, TencentLocation.ERROR_OK, "OK");
                }
                if (updates.get(listener) == this && request.getInterval() > 0) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        };
        updates.put(listener, update);
        handler.post(update);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = updates.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }

    private Fix readFix() {
        String setting = System.getProperty("zhizunkabao.location");
        if (setting == null || !hasPermission()) {
            return null;
        }
        String[] parts = setting.split(",");
        try {
            return new Fix(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts.length > 2 ? parts[2].trim() : null,
                    parts.length > 3 ? parts[3].trim() : null,
                    parts.length > 4 ? parts[4].trim() : null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static class Fix implements TencentLocation {

        private final double latitude;
        private final double longitude;
        private final String province;
        private final String city;
        private final String district;

        Fix(double latitude, double longitude, String province, String city, String district) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.province = province;
            this.city = city;
            this.district = district;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getAccuracy() {
            // Accuracy is fixed at ten meters and bearing at zero here, while a device reports
            // measured values.
            return ACCURACY_METERS;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getDistrict() {
            return district;
        }

        @Override
        public float getBearing() {
            return 0;
        }
    }
}
