package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's screen projection (com.amap.api:3dmap): the camera target lies at the map's
 * centre pixel, and at zoom z a 256-pixel tile spans 360 / 2^z degrees of longitude (north up).
 */
public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        Point centre = map.centrePixel();
        double degreesPerPixel = 360 / (256 * Math.pow(2, camera.zoom));
        double longitude = camera.target.longitude + (point.x - centre.x) * degreesPerPixel;
        double latitude = camera.target.latitude
                - (point.y - centre.y) * degreesPerPixel * Math.cos(Math.toRadians(camera.target.latitude));
        return new LatLng(latitude, longitude);
    }
}
