/*
 * Callback when the item at itemIndex on a wheel is clicked.
 */
package com.melrodor.smartwheelownerpoland.view.wheel;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
