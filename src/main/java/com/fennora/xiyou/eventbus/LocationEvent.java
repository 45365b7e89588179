package com.fennora.xiyou.eventbus;

/**
 * Sticky EventBus event for LocationActivity: the place to mark (latitude, longitude, address
 * text) and a fourth value, the owner's openid from the main page ("" or "0" elsewhere), which no
 * screen reads.
 */
public class LocationEvent {

    private String latitude;
    private String longitude;
    private String address;
    private String openid;

    public LocationEvent(String latitude, String longitude, String address, String openid) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.openid = openid;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
