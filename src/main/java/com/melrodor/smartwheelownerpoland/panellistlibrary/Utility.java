package com.melrodor.smartwheelownerpoland.panellistlibrary;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Sample data for the panel list.
 */
public class Utility {
    private static final Random random = new Random();

    /**
     * Seven statuses, Monday to Sunday, each "0" (free) or "1" (booked) at random.
     */
    public static List<String> generateRandomRoomDetail() {
        List<String> detail = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            detail.add(String.valueOf(random.nextInt(2)));
        }
        return detail;
    }
}
