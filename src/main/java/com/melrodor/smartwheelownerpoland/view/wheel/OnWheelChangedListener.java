/*
 * Callback when a wheel's value moves from oldValue to newValue.
 */
package com.melrodor.smartwheelownerpoland.view.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
