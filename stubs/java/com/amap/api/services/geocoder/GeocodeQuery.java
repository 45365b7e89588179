package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search SDK's {@code GeocodeQuery}: a place name or address to look up, and
 * the city (a name, or a city code / adcode) to look in.
 */
public class GeocodeQuery {

    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
