/*
 * Holds the six values passed to the constructor and returns them unchanged; nothing is derived or
 * checked.
 */
package com.amap.api.services.core;

/**
 * Stand-in for AMap search SDK's {@code PoiItem}: one place found by the POI search stand-in
 * (title = name, snippet = street address).
 */
public class PoiItem {

    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet, String cityName, String adName) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
    }

    public String getPoiId() {
        return poiId;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }
}
