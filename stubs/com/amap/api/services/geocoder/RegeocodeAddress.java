package com.amap.api.services.geocoder;

/** Stand-in for AMap's reverse-geocoded address (com.amap.api:search). */
public class RegeocodeAddress {
    private final String formatAddress, province, city, district;

    public RegeocodeAddress(String formatAddress, String province, String city, String district) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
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
}
