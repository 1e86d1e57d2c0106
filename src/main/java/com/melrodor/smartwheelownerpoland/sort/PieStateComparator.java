/*
 * Orders PieAlarmBean items by index, smallest first, returning only -1, 0 or 1; equal indices
 * stay in input order under a stable sort.
 */
package com.melrodor.smartwheelownerpoland.sort;

import com.melrodor.smartwheelownerpoland.bean.PieAlarmBean;

import java.util.Comparator;

public class PieStateComparator implements Comparator<PieAlarmBean>{

    @Override
    public int compare(PieAlarmBean bean1, PieAlarmBean bean2) {
        if(bean1.index >bean2.index){
            return 1;
        }else if (bean1.index<bean2.index){
            return -1;
        }else {
            return 0;
        }
    }
}
