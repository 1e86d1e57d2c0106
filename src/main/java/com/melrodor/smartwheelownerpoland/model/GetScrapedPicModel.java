/*
 * BaseModel subtype holding a list of GetScrapedPic photo paths.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class GetScrapedPicModel extends BaseModel {
    public ArrayList<GetScrapedPic> result;
}
