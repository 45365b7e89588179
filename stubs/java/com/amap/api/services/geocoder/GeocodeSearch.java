package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search SDK's {@code GeocodeSearch} (the real one asks AMap's servers, which
 * are not reachable here). getFromLocationNameAsyn answers from the places in amap-places.tsv
 * whose name, address, district or city holds the query's name, within the query's city when it
 * is given as a name (a numeric city code / adcode is not checked). The result reaches the
 * listener on the main thread with rCode 1000.
 */
public class GeocodeSearch {

    /** Told the result of a geocode or reverse-geocode query. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        final List<GeocodeAddress> found = new ArrayList<>();
        String city = query.getCity() == null ? "" : query.getCity().trim();
        boolean byCityName = !city.equals("") && !city.matches("\\d+");
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (place.matches(query.getLocationName())
                    && (!byCityName || place.city.contains(city) || city.contains(place.city))) {
                found.add(new GeocodeAddress(place.city + place.address, place.point));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onGeocodeSearched(new GeocodeResult(query, found), 1000);
                }
            }
        });
    }
}
