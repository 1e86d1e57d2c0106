/*
 * Sorts WheelSpeedBean items by getDriveSpeedRankId ascending, comparing with > and < rather than
 * subtraction, so results are only -1, 0 or 1 and cannot overflow.
 */
package com.melrodor.smartwheelownerpoland.sort;

import com.melrodor.smartwheelownerpoland.bean.WheelSpeedBean;

import java.util.Comparator;

public class WheelSpeedComparator implements Comparator<WheelSpeedBean> {
    @Override
    public int compare(WheelSpeedBean bean1, WheelSpeedBean bean2) {
        if(bean1.getDriveSpeedRankId() >bean2.getDriveSpeedRankId()){
            return 1;
        }else if (bean1.getDriveSpeedRankId()<bean2.getDriveSpeedRankId()){
            return -1;
        }else {
            return 0;
        }
    }

}
