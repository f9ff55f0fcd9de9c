package com.autonavi.amap.mapcore;

import android.location.Location;

/**
 * Stand-in for the my-location fix of AMap's map (com.amap.api:3dmap): a Location that also carries
 * the address of the place it is at (the stand-in map fills it from the search stand-in's Gazetteer).
 */
public class Inner_3dMap_location extends Location {
    private final String province, city, district, address;

    public Inner_3dMap_location(double latitude, double longitude, String province, String city,
                                String district, String address) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
