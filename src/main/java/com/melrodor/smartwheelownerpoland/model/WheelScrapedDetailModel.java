/*
 * Response wrapper whose result list of WheelScrapedDetail records starts null.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class WheelScrapedDetailModel extends BaseModel {
    public ArrayList<WheelScrapedDetail> result;
}
