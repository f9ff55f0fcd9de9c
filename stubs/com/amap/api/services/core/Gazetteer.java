package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the AMap search stand-in (com.amap.api:search needs AMap's servers): the in-memory list of
 * places that reverse geocoding and input tips answer from. A run or test fills it with add(..).
 */
public class Gazetteer {
    public static class Place {
        public final String province, city, district, name, address;
        public final double latitude, longitude;

        Place(String province, String city, String district, String name, String address,
              double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public String formatAddress() {
            return province + city + district + address + name;
        }
    }

    private static final List<Place> places = new ArrayList<>();

    public static synchronized void add(String province, String city, String district, String name,
                                        String address, double latitude, double longitude) {
        places.add(new Place(province, city, district, name, address, latitude, longitude));
    }

    public static synchronized void clear() {
        places.clear();
    }

    /** The place nearest to the point within radius metres, or null. */
    public static synchronized Place nearest(double latitude, double longitude, double radius) {
        Place best = null;
        double bestDistance = radius;
        for (Place place : places) {
            double distance = distance(latitude, longitude, place.latitude, place.longitude);
            if (distance <= bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** Places whose name or address holds the keyword; in the city when one is given. */
    public static synchronized List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            boolean inCity = city == null || city.isEmpty()
                    || place.city.contains(city) || city.contains(place.city);
            if (inCity && (place.name.contains(keyword) || place.address.contains(keyword))) {
                found.add(place);
            }
        }
        return found;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
