/*
 * Paired callbacks that mark when a wheel's scrolling starts and when it finishes.
 */
package com.melrodor.smartwheelownerpoland.view.wheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
