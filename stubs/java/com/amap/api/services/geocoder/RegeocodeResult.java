package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap search SDK's {@code RegeocodeResult}: the type of the reverse-geocoding
 * answer in the listener. The app never asks for a reverse geocode, so none is made.
 */
public class RegeocodeResult {
}
