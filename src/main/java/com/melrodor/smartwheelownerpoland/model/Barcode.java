/*
 * Holds two image strings, one for Android and one for iOS.
 */
package com.melrodor.smartwheelownerpoland.model;

public class Barcode {
    public String androidImage;
    public String iosImage;
}
