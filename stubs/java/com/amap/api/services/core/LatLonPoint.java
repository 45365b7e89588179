package com.amap.api.services.core;

/**
 * Stand-in for AMap search SDK's {@code LatLonPoint} (the search jar is not used: its answers come
 * only from AMap's servers). A latitude / longitude pair.
 */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
