package com.amap.api.maps;

/**
 * Stand-in for AMap's gesture and control settings (com.amap.api:3dmap). The stand-in map takes no
 * gestures and draws no controls, so the settings are accepted and change nothing.
 */
public class UiSettings {
    public void setGestureScaleByMapCenter(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
