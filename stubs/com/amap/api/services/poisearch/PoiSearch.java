// Stand-in for the AMap search SDK's PoiSearch: place search over the stand-in place list (see
// com.amap.api.services.core.PlaceList) instead of AMap's servers. A query's keyword matches the
// name or address (case-insensitive; empty matches all). With a SearchBound only places within its
// radius of its centre are kept, nearest first when it sorts by distance; without one, places of the
// query's city (city code, city name or district code) come first. The category is not used (the
// list has no categories). Pages are counted from 0: page n holds results n*pageSize to
// (n+1)*pageSize - 1. searchPOIAsyn answers on the main thread with code 1000, or with code 1900
// and no result when the place list cannot be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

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

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_UNKNOWN_ERROR = 1900;

    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        PoiResult result;
        int code;
        try {
            result = new PoiResult(search());
            code = CODE_SUCCESS;
        } catch (IOException e) {
            Log.e("PoiSearch", "place list not read", e);
            result = null;
            code = CODE_UNKNOWN_ERROR;
        }
        final PoiResult answer = result;
        final int rCode = code;
        final OnPoiSearchListener target = listener;
        handler.post(() -> {
            if (target != null) target.onPoiSearched(answer, rCode);
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        String keyword = query.query == null ? "" : query.query.trim().toLowerCase(Locale.ROOT);
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem place : PlaceList.load()) {
            if (!keyword.isEmpty() && !contains(place.getTitle(), keyword) && !contains(place.getSnippet(), keyword)) {
                continue;
            }
            if (bound != null && bound.center != null) {
                double distance = PlaceList.distance(bound.center, place.getLatLonPoint());
                if (distance > bound.radiusInMeters) continue;
                place = new PoiItem(place.getTitle(), place.getSnippet(), place.getLatLonPoint(),
                        place.getProvinceName(), place.getCityName(), place.getAdName(),
                        place.getAdCode(), place.getCityCode(), (int) Math.round(distance));
            }
            found.add(place);
        }
        if (bound != null && bound.center != null) {
            if (bound.isDistanceSort) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        } else if (query.city != null && !query.city.isEmpty()) {
            found.sort(Comparator.comparingInt(place -> inCity(place, query.city) ? 0 : 1));
        }
        int size = Math.max(1, query.pageSize);
        int from = Math.max(0, query.pageNum) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < found.size() && i < from + size; i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    private static boolean inCity(PoiItem place, String city) {
        return city.equals(place.getCityCode()) || city.equals(place.getAdCode())
                || (place.getCityName() != null && !place.getCityName().isEmpty()
                && (place.getCityName().startsWith(city) || city.startsWith(place.getCityName())));
    }
}
