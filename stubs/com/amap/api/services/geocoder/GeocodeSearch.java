package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;

/**
 * Stand-in for AMap's geocoding (com.amap.api:search), which needs AMap's servers: reverse geocoding
 * answers from the in-memory Gazetteer, the nearest place within the query's radius, with rCode
 * 1000 (AMap's success code), on the main thread. No place in reach gives an empty address.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final int CODE_SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint point = query.getPoint();
                Gazetteer.Place place = Gazetteer.nearest(point.getLatitude(), point.getLongitude(), query.getRadius());
                RegeocodeAddress address = place == null ? new RegeocodeAddress(null, null, null, null)
                        : new RegeocodeAddress(place.formatAddress(), place.province, place.city, place.district);
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), CODE_SUCCESS);
                }
            }
        });
    }
}
