/*
 * Response wrapper holding a list of WheelScraped yearly groups, initially null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelScrapedModel extends BaseModel {
    public ArrayList<WheelScraped> result;
}
