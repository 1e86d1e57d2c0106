/*
 * Callback that receives the list of QueryLpnFleetBean results produced by a fleet query.
 */
package com.melrodor.smartwheelownerpoland.interf;

import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;

import java.util.ArrayList;

public interface OnQueryCarFleetListener {
    void onQueryRes(ArrayList<QueryLpnFleetBean> vehicleList);
}
