package com.amap.api.maps.model;

/**
 * Stand-in for AMap's my-location style (com.amap.api:3dmap). The stand-in map draws no location
 * dot, so the style is accepted and changes nothing.
 */
public class MyLocationStyle {
    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
