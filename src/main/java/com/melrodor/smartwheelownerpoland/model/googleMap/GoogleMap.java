package com.melrodor.smartwheelownerpoland.model.googleMap;

import java.util.List;

/**
 * Answer of the Google Geocoding API, read by Gson: {"results":[{"formatted_address":...},...],
 * "status":"OK"}.
 */
public class GoogleMap {
    private List<Item> results;
    private String status;

    public List<Item> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }
}
