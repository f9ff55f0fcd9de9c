package com.amap.api.maps.model;

/** Stand-in for AMap's camera position (com.amap.api:3dmap): the target and zoom of the map. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
