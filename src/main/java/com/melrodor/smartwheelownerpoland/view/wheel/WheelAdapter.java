/*
 * Text wheel data: an item string per index, a count, and a maximum length.
 */
package com.melrodor.smartwheelownerpoland.view.wheel;

public interface WheelAdapter {
    String getItem(int index);
    int getItemsCount();
    int getMaximumLength();
}
