package com.melrodor.hellocharts_library.util;

/**
 * The served hellocharts ChartUtils, with the colour pick by index that the chart screens call.
 */
public abstract class ChartUtils extends lecho.lib.hellocharts.util.ChartUtils {

    public static int pickColor(int index) {
        return COLORS[index % COLORS.length];
    }
}
