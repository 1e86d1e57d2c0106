/*
 * Parameterless callback for updating the undealt count; unlike NoticeUpdateListener, it passes no
 * value.
 */
package com.melrodor.smartwheelownerpoland.interf;

public interface RevNotifyCountAddListener {
    void updateUnDealCount();
}
