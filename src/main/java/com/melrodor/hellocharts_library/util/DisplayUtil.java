package com.melrodor.hellocharts_library.util;

import android.content.Context;

/**
 * Conversions between dp and px from the display metrics.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
