// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which no registry here serves:
// receives the result of a place search.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);
}
