package com.baidu.location;

/**
 * Stand-in for Baidu location's LocationClientOption (not served here): the coordinate type of
 * the fixes ("gcj02", or "wgs84" as Android gives them) and the interval between fixes in ms.
 */
public class LocationClientOption {
    String coorType = "gcj02";
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
