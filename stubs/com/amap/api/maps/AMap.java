/*
 * Keeps map state in plain fields and answers load and my-location through posts to the main
 * looper.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.Gazetteer;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

/**
 * Stand-in for AMap's map controller (com.amap.api:3dmap; its drawing is native code that doesn't
 * run here). It keeps the camera, which moveCamera changes and reports to the camera listener; the
 * markers; the info window, shown as a child of the map view; and with my-location enabled it
 * reports one fix from the device position of the location stand-in, with the address of the
 * nearest Gazetteer place within 200 m when there is one. No tiles, custom style or location dot.
 */
public class AMap implements Marker.InfoWindowHost {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
    private Point pointToCenter;
    private boolean loaded;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Reports the map as loaded, once. */
    void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded && mapLoadedListener != null) {
                    loaded = true;
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapCustomEnable(boolean enabled) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** The screen pixel that the camera target lies at. */
    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    Point centrePixel() {
        return pointToCenter != null ? pointToCenter : new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(this, options);
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void showInfoWindow(Marker marker, boolean show) {
        View view = show && infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (infoWindow != null && infoWindow != view) {
            mapView.removeView(infoWindow);
        }
        infoWindow = view;
        if (view != null && view.getParent() == null) {
            mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Disabling does nothing here, while AMap hides its location layer; each enable posts one more
     * fix.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (!enabled) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                double[] position = AMapLocationClient.getDevicePosition();
                if (position == null || myLocationChangeListener == null) {
                    return;
                }
                Gazetteer.Place place = Gazetteer.nearest(position[0], position[1], 200);
                Location location;
                if (place != null) {
                    location = new Inner_3dMap_location(position[0], position[1], place.province, place.city,
                            place.district, place.formatAddress());
                } else {
                    location = new Location("amap");
                    location.setLatitude(position[0]);
                    location.setLongitude(position[1]);
                }
                myLocationChangeListener.onMyLocationChange(location);
            }
        });
    }
}
