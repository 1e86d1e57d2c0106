/*
 * Orders vehicles by total mileage, highest first, and breaks mileage ties by onlineTag, larger
 * value first. Mileage text is parsed as a float on every comparison, so non-numeric text throws
 * NumberFormatException.
 */
package com.melrodor.smartwheelownerpoland.sort;

import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.Comparator;

/**
 * 车辆排序
 *
 */
public class MotorcadeCarsComparator implements Comparator<MyMotorcade> {

    @Override
    public int compare(MyMotorcade compare1, MyMotorcade compare2) {
        // 里程为空时按0处理
        String mileTotal1 = StringUtil.isAnyEmpty(compare1.mileTotal) ? "0" : compare1.mileTotal;
        String mileTotal2 = StringUtil.isAnyEmpty(compare2.mileTotal) ? "0" : compare2.mileTotal;
        // Example: "120.5" against "80" differs by 40.5, so this returns -1 and the 120.5 car
        // comes first.
        float mileDiff = Float.parseFloat(mileTotal1) - Float.parseFloat(mileTotal2);
        if (mileDiff >0){
            return -1;
        }
        if (mileDiff <0){
            return 1;
        }

        if (compare1.onlineTag.compareTo(compare2.onlineTag)>0){
            return -1;
        }else if (compare1.onlineTag.compareTo(compare2.onlineTag)<0){
            return 1;
        }
        return 0;
    }
}
