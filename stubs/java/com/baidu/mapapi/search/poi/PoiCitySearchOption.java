// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which no registry here serves:
// what PoiSearch.searchInCity looks for.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword = "";

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
