/*
 * Overall priceTotal string plus per-day TradeStatisticsSon rows in details.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class TradeStatistics {
    public String priceTotal;

    public ArrayList<TradeStatisticsSon> details;
}
