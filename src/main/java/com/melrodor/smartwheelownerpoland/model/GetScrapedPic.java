/*
 * Holds the photoPath string for one picture entry.
 */
package com.melrodor.smartwheelownerpoland.model;

public class GetScrapedPic {
    public String photoPath;
}
