// Stand-in for the AMap search SDK's GeocodeResult: the answer to a forward geocoding request,
// which the app never makes; it only names the type in its listener.
package com.amap.api.services.geocoder;

public class GeocodeResult {

    GeocodeResult() {
    }
}
