/*
 * Callback invoked with the LoginMode that should become active.
 */
package com.melrodor.smartwheelownerpoland.interf;

import com.melrodor.smartwheelownerpoland.enumrate.LoginMode;

public interface OnSwitchMode {
    void onSwitch(LoginMode mode);
}
