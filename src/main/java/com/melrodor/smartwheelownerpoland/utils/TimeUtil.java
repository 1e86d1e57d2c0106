package com.melrodor.smartwheelownerpoland.utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class TimeUtil {

    /**
     * <br>描述：把生成的秒数转换为小时
     * <br>方法名：secondToHour
     * @param tripTime
     * @return
     */
    public static String secondToHour(String tripTime) {
        try {
            int times = Integer.parseInt(tripTime);
            Locale.setDefault(Locale.UK);
            DecimalFormat fnum = new DecimalFormat("0.00");
            float hour = times / 3600f;
            return fnum.format(hour);
        } catch (Exception e) {
            return "--";
        }
    }
}
