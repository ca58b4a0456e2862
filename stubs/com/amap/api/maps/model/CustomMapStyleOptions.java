// Stand-in for the AMap map SDK's CustomMapStyleOptions: the custom style data for the map's look.
// The stand-in map draws no tiles, so the data is only kept.
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {

    private byte[] styleData;
    private byte[] styleExtraData;

    public CustomMapStyleOptions setStyleData(byte[] styleData) {
        this.styleData = styleData;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] styleExtraData) {
        this.styleExtraData = styleExtraData;
        return this;
    }
}
