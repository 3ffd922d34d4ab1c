package com.baidu.location;

/**
 * Stand-in for Baidu location's BDLocationListener (not served here): receives each fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
