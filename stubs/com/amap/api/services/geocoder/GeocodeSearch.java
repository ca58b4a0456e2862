// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding over the stand-in place list
// (see com.amap.api.services.core.PlaceList) instead of AMap's servers. A point's address is that
// of the nearest listed place: its city code and 6-digit district code. getFromLocationAsyn
// answers on the main thread with code 1000 (no address when the list is empty), or with code 1900
// and no result when the place list cannot be read.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** Coordinates in AMap's own system (GCJ-02), which the stand-in's place list uses too. */
    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_UNKNOWN_ERROR = 1900;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result;
        int code;
        try {
            PoiItem nearest = null;
            double best = Double.MAX_VALUE;
            for (PoiItem place : PlaceList.load()) {
                double distance = PlaceList.distance(query.point, place.getLatLonPoint());
                if (distance < best) {
                    best = distance;
                    nearest = place;
                }
            }
            result = new RegeocodeResult(nearest == null ? null
                    : new RegeocodeAddress(nearest.getCityCode(), nearest.getAdCode()));
            code = CODE_SUCCESS;
        } catch (IOException e) {
            Log.e("GeocodeSearch", "place list not read", e);
            result = null;
            code = CODE_UNKNOWN_ERROR;
        }
        final RegeocodeResult answer = result;
        final int rCode = code;
        final OnGeocodeSearchListener target = listener;
        handler.post(() -> {
            if (target != null) target.onRegeocodeSearched(answer, rCode);
        });
    }
}
