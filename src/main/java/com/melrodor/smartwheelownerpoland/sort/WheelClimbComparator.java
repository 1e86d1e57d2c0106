/*
 * Sorts WheelClimbBean items by getClimbRankId ascending, so rank 1 precedes rank 2; the getter
 * may be called up to four times per comparison.
 */
package com.melrodor.smartwheelownerpoland.sort;

import com.melrodor.smartwheelownerpoland.bean.WheelClimbBean;

import java.util.Comparator;

public class WheelClimbComparator implements Comparator<WheelClimbBean>{

    @Override
    public int compare(WheelClimbBean bean1, WheelClimbBean bean2) {
        if(bean1.getClimbRankId() >bean2.getClimbRankId()){
            return 1;
        }else if (bean1.getClimbRankId()<bean2.getClimbRankId()){
            return -1;
        }else {
            return 0;
        }
    }
}
