/*
 * Callback contract that reports the current number of alerts still awaiting handling.
 */
package com.melrodor.smartwheelownerpoland.interf;

public interface NoticeUpdateListener {
    void onUpdate(int unDealCount);
}
