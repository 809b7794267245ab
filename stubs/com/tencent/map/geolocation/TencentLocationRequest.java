/*
 * Device stand-in for the Tencent location SDK's TencentLocationRequest: how often fixes come and
 * what they hold (see TencentLocationManager).
 */
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;

    private long interval = 10000;
    private int requestLevel;
    private boolean allowGPS;
    private boolean allowDirection;
    private boolean allowCache;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        this.allowDirection = allowDirection;
        return this;
    }

    /**
     * A device keeps its last fix to answer at once; this stand-in sends its first fix at once anyway.
     */
    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    long getInterval() {
        return interval;
    }
}
