/*
 * BaseModel subtype whose HistoryScore result list starts empty.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class HistoryScoreModel extends BaseModel {
    public ArrayList<HistoryScore> result = new ArrayList<>();
}
