package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocation (not served here): one fix, in the coordinate type the
 * client was asked for.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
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
