/*
 * Adds icon markers to an AMap MapView and converts screen pixels to map coordinates. The
 * constructor caches the map and context from the view. addMarker builds centred, non-draggable
 * options whose icon is decoded from a resource, and screenToLatLng goes through the map
 * projection.
 */
package com.fensaza.park.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class MapMarkerHelper {
	private AMap aMap;
	private MapView mapView;
	private Context context;

	public MapMarkerHelper(MapView mapView) {
		this.mapView = mapView;
		aMap = this.mapView.getMap();
		context = this.mapView.getContext();
	}


	private BitmapDescriptor createMarkerIcon(int bitmapResId) {
		// Decodes the resource again on every call; decodeResource returns null for resources it
		// cannot decode as a bitmap, such as vector drawables.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bitmapResId);
		BitmapDescriptor bitmapDescriptor =
				BitmapDescriptorFactory.fromBitmap(bitmap);
		return bitmapDescriptor;
	}

	/**
	 * 创建MarkerOptions
	 *
	 * @return
	 */
	private MarkerOptions buildMarkerOptions(LatLng position, String title, int drawableResId) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.icon(createMarkerIcon(drawableResId));
		markerOptions.title(title);
		// An anchor of 0.5,0.5 puts the icon's centre on the coordinate.
		markerOptions.anchor(0.5f, 0.5f);
		markerOptions.draggable(false);
		markerOptions.position(position);
		return markerOptions;
	}

	/**
	 * Returns null for a null point; otherwise the result follows the map's current camera, so the
	 * same pixel maps elsewhere after a pan or zoom.
	 */
	public LatLng screenToLatLng(Point screenPoint) {
		LatLng latLng = null;
		if (screenPoint != null) {
			latLng = aMap.getProjection().fromScreenLocation(screenPoint);
		}

		return latLng;
	}

	/**
	 * 添加Marker
	 * @param position
	 * @param title
	 * @return
	 */
	public Marker addMarker(LatLng position, String title,int drawableResId) {
		MarkerOptions markerOptions = buildMarkerOptions(position, title,drawableResId);
		return aMap.addMarker(markerOptions);
	}
}
