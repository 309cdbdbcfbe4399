package com.norvitec.wisdomlock.model.bean.event;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Posted by PoiCitySearchActivity with the place the user picked.
 */
public class CarAddressEvent {
    private final PoiInfo poiInfo;

    public CarAddressEvent(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }
}
