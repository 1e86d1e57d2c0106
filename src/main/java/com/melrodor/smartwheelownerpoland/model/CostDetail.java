/*
 * Serializable cost summary with totals as text, plus a details list of CostDetailSon rows that
 * has no default value.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CostDetail implements Serializable {
    public String  mileTotal;
    public ArrayList<CostDetailSon> details;
    public String  weightTotal;
    public String  costTotal;
    public String  priceTotal;
    public String  profitTotal;
}
