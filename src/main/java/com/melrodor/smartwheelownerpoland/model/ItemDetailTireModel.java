/*
 * BaseModel subtype holding a list of ItemDetailTire rows.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class ItemDetailTireModel extends BaseModel {
    public ArrayList<ItemDetailTire> result;
}
