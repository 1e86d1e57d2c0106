/*
 * Wraps a group's daily fuel series as a list of BarFuelBean entries, seven days long in the
 * sample above. The setter keeps the caller's list and the getter hands back that same list, so a
 * change made through either side is visible through the other.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class ResFuelBean {
    /**
     * groupSevenDaysOilList : [{"value":"1110","dateStr":"2017-12-06"},{"value":"2342","dateStr":"2017-12-07"},{"value":"5342","dateStr":"2017-12-08"},{"value":"987","dateStr":"2017-12-09"},{"value":"2687","dateStr":"2017-12-10"},{"value":"4312","dateStr":"2017-12-11"},{"value":"3543","dateStr":"2017-12-12"}]
     */
    private List<BarFuelBean> groupSevenDaysOilList;

    public void setGroupSevenDaysOilList(List<BarFuelBean> groupSevenDaysOilList) {
        this.groupSevenDaysOilList = groupSevenDaysOilList;
    }

    public List<BarFuelBean> getGroupSevenDaysOilList() {
        return groupSevenDaysOilList;
    }
}
