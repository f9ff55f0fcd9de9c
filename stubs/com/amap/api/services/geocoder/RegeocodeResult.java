package com.amap.api.services.geocoder;

/** Stand-in for AMap's reverse-geocoding result (com.amap.api:search). */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    public RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
