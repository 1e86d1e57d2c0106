/*
 * Holds treadAbnormalDownloadPath text plus a TireEvent list that starts empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ItemTireEvent {
    public String treadAbnormalDownloadPath;
    public ArrayList<TireEvent> wheelEvent = new ArrayList<>();
}
