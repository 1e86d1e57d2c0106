/*
 * Callback invoked with a newly chosen month, passed as a string.
 */
package com.melrodor.smartwheelownerpoland.interf;

public interface OnMonthChangeListener {
    void onMonthChange(String month);
}
