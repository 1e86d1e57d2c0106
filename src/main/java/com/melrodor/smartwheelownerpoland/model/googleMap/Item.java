package com.melrodor.smartwheelownerpoland.model.googleMap;

/**
 * One result of the Google Geocoding API; only its full address is read.
 */
public class Item {
    private String formatted_address;

    public String getFormatted_address() {
        return formatted_address;
    }
}
