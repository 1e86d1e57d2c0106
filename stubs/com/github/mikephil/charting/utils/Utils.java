// Stand-in for MPAndroidChart's Utils (maker's variant with lastPTY, the y of the last pie
// label drawn): dp conversion from the display metrics.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {

    public static float lastPTY = 0f;

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
