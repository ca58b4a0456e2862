// Stand-in for the AMap map SDK's AMap: the map controller of a MapView. It draws no tiles; it keeps
// the camera (centre and zoom) and carries out camera moves, reporting each finished move to the
// camera listeners with its new position; it converts points and pixels through its Projection;
// it reports "map loaded" once its view first has a size; and its my-location layer, when enabled,
// locates once through an AMapLocationClient (so from the same GPS settings), reports the fix to the
// my-location listeners and moves the camera there, as MyLocationStyle.LOCATION_TYPE_LOCATE does.
// Moves and reports happen on the main thread after the call, as the real map's animations do.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Where a new map looks before any move: the real SDK's default, Beijing at zoom 10. */
    private static final CameraPosition DEFAULT_CAMERA = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnMyLocationChangeListener> myLocationListeners = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    private CameraPosition cameraPosition = DEFAULT_CAMERA;
    private OnMapLoadedListener onMapLoadedListener;
    private boolean loaded;
    private boolean destroyed;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private CustomMapStyleOptions customMapStyle;

    AMap(MapView view) {
        this.view = view;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        final CameraPosition target = update.position;
        handler.post(() -> moveCamera(target));
    }

    private void moveCamera(CameraPosition position) {
        if (destroyed) return;
        cameraPosition = position;
        for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraChange(position);
        }
        for (OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraChangeFinish(position);
        }
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- loading ----

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    /** Called by the MapView when it has a size; the first time, the map counts as loaded. */
    void onViewSized() {
        if (loaded) return;
        loaded = true;
        handler.post(() -> {
            if (!destroyed && onMapLoadedListener != null) onMapLoadedListener.onMapLoaded();
        });
    }

    // ---- markers and style ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(projection);
        markers.add(marker);
        return marker;
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    // ---- my location ----

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled && locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationListener(location -> {
                if (!myLocationEnabled || destroyed || location.getErrorCode() != 0) return;
                for (OnMyLocationChangeListener listener : new ArrayList<>(myLocationListeners)) {
                    listener.onMyLocationChange(location);
                }
                final LatLng fix = new LatLng(location.getLatitude(), location.getLongitude());
                // Keeps whatever zoom the camera has when the move runs.
                handler.post(() -> moveCamera(new CameraPosition(fix, cameraPosition.zoom)));
            });
            locationClient.startLocation();
        } else if (!enabled && locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListeners.add(listener);
    }

    // ---- for the MapView ----

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    void destroy() {
        destroyed = true;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
        handler.removeCallbacksAndMessages(null);
    }
}
