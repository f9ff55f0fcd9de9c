package com.amap.api.maps.model;

/** Stand-in for AMap's marker options (com.amap.api:3dmap). */
public class MarkerOptions {
    BitmapDescriptor icon;
    String title;
    float anchorU = 0.5f, anchorV = 1f, rotateAngle;
    LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /**
     * This stub ignores the flag, unlike AMap, whose options keep it for the marker.
     */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions rotateAngle(float angle) {
        rotateAngle = angle;
        return this;
    }
}
