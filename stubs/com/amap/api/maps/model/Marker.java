package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker (com.amap.api:3dmap). It keeps its state; its info window is the view
 * that the map's InfoWindowAdapter gives, shown in the map view (see AMap).
 */
public class Marker {
    /** Shows or hides a marker's info window; the stand-in AMap is the one host. */
    public interface InfoWindowHost {
        void showInfoWindow(Marker marker, boolean show);
    }

    private final InfoWindowHost host;
    private String title;
    private LatLng position;
    private float anchorU, anchorV, rotateAngle;
    private int pixelX = -1, pixelY = -1;

    public Marker(InfoWindowHost host, MarkerOptions options) {
        this.host = host;
        title = options.title;
        position = options.position;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        rotateAngle = options.rotateAngle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Pins the marker to a screen pixel: it stays there while the map moves. */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this, true);
    }

    public void hideInfoWindow() {
        host.showInfoWindow(this, false);
    }
}
