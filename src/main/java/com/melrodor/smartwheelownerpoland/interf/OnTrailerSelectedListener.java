/*
 * Callback contract that receives the TrailerBean chosen as selected.
 */
package com.melrodor.smartwheelownerpoland.interf;

import com.melrodor.smartwheelownerpoland.bean.TrailerBean;

public interface OnTrailerSelectedListener {
    void onTrailerSelected(TrailerBean trailerBean);
}
