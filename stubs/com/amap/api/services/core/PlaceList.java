// Stand-in part of the AMap search SDK (no class of the real SDK): the place list that the stand-in
// place search and reverse geocoder work over, in place of AMap's servers. It is a JSON array file
// named by the system property "pointspay.amap.places" (default "stubs/amap_places.json", relative
// to the working directory), read afresh on each search. Each entry has name, address, province,
// city, district, adCode (6 digits, as the real service gives), cityCode, lat and lng.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class PlaceList {

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private PlaceList() {
    }

    /** Every place of the list, as PoiItems with no distance (-1). */
    public static List<PoiItem> load() throws IOException {
        String file = System.getProperty("pointspay.amap.places", "stubs/amap_places.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        List<PoiItem> places = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                places.add(new PoiItem(o.getString("name"), o.optString("address"),
                        new LatLonPoint(o.getDouble("lat"), o.getDouble("lng")),
                        o.optString("province"), o.optString("city"), o.optString("district"),
                        o.optString("adCode"), o.optString("cityCode"), -1));
            }
        } catch (JSONException e) {
            throw new IOException("bad place list " + file + ": " + e.getMessage(), e);
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
