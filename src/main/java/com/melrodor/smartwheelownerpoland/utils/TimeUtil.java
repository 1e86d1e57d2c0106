/*
 * Converts a count of seconds given as text into hours with two decimals and a '.' separator, so
 * "5400" gives "1.50", and returns "--" for null, non-integer or other failing input.
 */
package com.melrodor.smartwheelownerpoland.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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
            DecimalFormat fnum = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
            float hour = times / 3600f;
            return fnum.format(hour);
        } catch (Exception e) {
            return "--";
        }
    }
}
