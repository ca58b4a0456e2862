// Stand-in for the AMap map SDK's Marker: a marker on the map. A marker pinned to a screen pixel
// (setPositionByPixels) stays on that pixel while the map moves under it, so its position is the
// point of the map under that pixel at the time it is asked. The stand-in map draws nothing, so an
// animation started on a marker leaves no trace (the app's hop lands where it began).
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {

    private final Projection projection;
    private Point pixel;
    private Animation animation;

    /** Made by AMap.addMarker. */
    public Marker(Projection projection) {
        this.projection = projection;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
    }

    /** The map point under the marker, or null while it has no position. */
    public LatLng getPosition() {
        return pixel == null ? null : projection.fromScreenLocation(new Point(pixel));
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** @return whether an animation was set to start. */
    public boolean startAnimation() {
        return animation != null;
    }
}
