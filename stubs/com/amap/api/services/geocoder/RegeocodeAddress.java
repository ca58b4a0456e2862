// Stand-in for the AMap search SDK's RegeocodeAddress: the address found for a point; the stand-in
// gives its city code and its 6-digit district code (adCode), as the real service does.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String cityCode;
    private final String adCode;

    RegeocodeAddress(String cityCode, String adCode) {
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
