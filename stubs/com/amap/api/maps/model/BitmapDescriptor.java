// Stand-in for the AMap map SDK's BitmapDescriptor: the picture of a marker or of the my-location dot.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
