/*
 * Orders DrumSumBean items by linePos ascending; equal positions compare as 0, so a stable sort
 * such as Collections.sort keeps their input order.
 */
package com.melrodor.smartwheelownerpoland.sort;

import com.melrodor.smartwheelownerpoland.bean.DrumSumBean;

import java.util.Comparator;

public class DrumBrakeComparator implements Comparator<DrumSumBean>{

    @Override
    public int compare(DrumSumBean bean1, DrumSumBean bean2) {
        if(bean1.linePos >bean2.linePos){
            return 1;
        }else if (bean1.linePos<bean2.linePos){
            return -1;
        }else {
            return 0;
        }
    }
}
