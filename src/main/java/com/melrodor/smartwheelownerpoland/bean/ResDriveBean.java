/*
 * Wraps a group's daily mileage series as a list of BarDriveBean entries. The sample above shows
 * seven consecutive days, each with a value and a date string. The setter keeps the caller's list
 * and the getter returns that same reference.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class ResDriveBean {
    /**
     * groupSevenDaysMileageList : [{"value":"1110","dateStr":"2017-12-06"},{"value":"2342","dateStr":"2017-12-07"},{"value":"5342","dateStr":"2017-12-08"},{"value":"987","dateStr":"2017-12-09"},{"value":"2687","dateStr":"2017-12-10"},{"value":"4312","dateStr":"2017-12-11"},{"value":"3543","dateStr":"2017-12-12"}]
     */
    private List<BarDriveBean> groupSevenDaysMileageList;

    public void setGroupSevenDaysMileageList(List<BarDriveBean> groupSevenDaysMileageList) {
        this.groupSevenDaysMileageList = groupSevenDaysMileageList;
    }

    public List<BarDriveBean> getGroupSevenDaysMileageList() {
        return groupSevenDaysMileageList;
    }
}
