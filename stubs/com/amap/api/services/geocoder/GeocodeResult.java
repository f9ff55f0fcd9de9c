package com.amap.api.services.geocoder;

/** Stand-in for AMap's forward-geocoding result (com.amap.api:search); the code makes no such query. */
public class GeocodeResult {
}
