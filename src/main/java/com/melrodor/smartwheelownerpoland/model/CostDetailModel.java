/*
 * Serializable BaseModel subtype carrying one CostDetail result.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class CostDetailModel extends BaseModel implements Serializable {
    public CostDetail result;
}
