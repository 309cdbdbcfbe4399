// Stand-in for the Baidu location SDK (com.baidu.location), which no registry here serves: one
// location fix, as LocationClient fills it from the settings in res/values/stubs.xml. Values the
// settings don't give keep their "unknown" defaults.
package com.baidu.location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one fix whose fields LocationClient fills directly; unlike the SDK's class, speed,
 * altitude, heading, satellite count and indoor state come back as fixed values rather than
 * measured ones.
 */
public class BDLocation implements Serializable {

    /**
     * These codes run from 1 to 6 and differ from the SDK's own numbers, so compare results
     * against these names, not literal values.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeCriteriaException = 2;
    public static final int TypeNetWorkException = 3;
    public static final int TypeOffLineLocation = 4;
    public static final int TypeNetWorkLocation = 5;
    public static final int TypeServerError = 6;

    int locType = TypeServerError;
    String time;
    double latitude;
    double longitude;
    float radius;
    String countryCode;
    String country;
    String province;
    String cityCode;
    String city;
    String district;
    String street;
    String addrStr;
    String locationDescribe;
    final List<Poi> poiList = new ArrayList<>();

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locType == TypeNetWorkLocation ? "NetWork location successful!" : "location failed";
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public int getUserIndoorState() {
        return -1;
    }

    public float getDirection() {
        return -1;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public float getSpeed() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0;
    }

    public boolean hasAltitude() {
        return false;
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }
}
