package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the AMap search stand-in (not an AMap class): the places that the POI search and the
 * geocoder answer from, read once from {@code amap-places.tsv} on the class path (columns: name,
 * address, city, district, lat, lng; '#' starts a comment line).
 */
public final class StandInPlaces {

    /** One place of the data file. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String city;
        public final String district;
        public final LatLonPoint point;

        Place(String id, String name, String address, String city, String district, LatLonPoint point) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.point = point;
        }

        /** True when the keyword (empty matches all) is in the name, address, district or city. */
        public boolean matches(String keyword) {
            String k = keyword == null ? "" : keyword.trim().toLowerCase();
            return (name + " " + address + " " + district + " " + city).toLowerCase().contains(k);
        }
    }

    private static List<Place> places;

    private StandInPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            InputStream in = StandInPlaces.class.getClassLoader().getResourceAsStream("amap-places.tsv");
            if (in != null) {
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.trim().isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        String[] f = line.split("\t");
                        list.add(new Place("P" + (list.size() + 1), f[0], f[1], f[2], f[3],
                                new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("amap-places.tsv unreadable", e);
                }
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Great-circle distance in metres (Haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
