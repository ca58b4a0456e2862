// Stand-in for the AMap location SDK's AMapLocationClient. There is no GPS here: the fix comes from
// the system properties "pointspay.gps.lat", "pointspay.gps.lng" (decimal degrees) and
// "pointspay.gps.cityCode" (e.g. "027"), read when startLocation is called. The result goes to the
// listener on the main thread: error code 0 with the fix; 12 when the app holds neither location
// permission; 13 when the properties give no fix. The fix does not move, so it is reported once
// per startLocation.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        final AMapLocation location = locate();
        pending = () -> {
            pending = null;
            if (listener != null) listener.onLocationChanged(location);
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /** Stops and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("gps");
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION)
                && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            location.setErrorCode(12);
            location.setErrorInfo("缺少定位权限");
            return location;
        }
        String lat = System.getProperty("pointspay.gps.lat");
        String lng = System.getProperty("pointspay.gps.lng");
        try {
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
        } catch (NullPointerException | NumberFormatException e) {
            location.setErrorCode(13);
            location.setErrorInfo("定位失败，没有可用的定位结果");
            return location;
        }
        location.setTime(System.currentTimeMillis());
        location.setCityCode(System.getProperty("pointspay.gps.cityCode", ""));
        return location;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
