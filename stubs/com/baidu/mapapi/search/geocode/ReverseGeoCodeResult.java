// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the answer to a point-to-address lookup.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private int adcode;

    public ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }

    public String getAddress() {
        return address;
    }

    public int getAdcode() {
        return adcode;
    }
}
