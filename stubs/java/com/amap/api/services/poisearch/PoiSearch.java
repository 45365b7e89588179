package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for AMap search SDK's {@code PoiSearch} (the real one asks AMap's servers, which are
 * not reachable here). searchPOIAsyn answers from the places in amap-places.tsv whose name,
 * address, district or city holds the keyword and, when a bound is set, that lie within its
 * radius of its centre; nearest first, one page of the query's page size. The result reaches the
 * listener on the main thread with rCode 1000.
 */
public class PoiSearch {

    /** Told the result of a search. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to search: keyword, category and city. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A circle to search in: centre and radius in metres. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radiusInMeters;
        }
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(new PoiResult(q, search(q, b)), 1000);
                }
            }
        });
    }

    private static ArrayList<PoiItem> search(Query q, final SearchBound b) {
        List<StandInPlaces.Place> found = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.all()) {
            if (place.matches(q.query) && (b == null || StandInPlaces.distance(b.center, place.point) <= b.radiusInMeters)) {
                found.add(place);
            }
        }
        if (b != null) {
            Collections.sort(found, new Comparator<StandInPlaces.Place>() {
                @Override
                public int compare(StandInPlaces.Place x, StandInPlaces.Place y) {
                    return Double.compare(StandInPlaces.distance(b.center, x.point), StandInPlaces.distance(b.center, y.point));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int first = Math.max(q.pageNum - 1, 0) * q.pageSize;
        for (int i = first; i < found.size() && i < first + q.pageSize; i++) {
            StandInPlaces.Place p = found.get(i);
            page.add(new PoiItem(p.id, p.point, p.name, p.address, p.city, p.district));
        }
        return page;
    }
}
