/*
 * Flat PosTempBean list result; the Charts variant nests the same bean one level deeper.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.PosTempBean;

import java.util.ArrayList;

public class QVGetTempPosListModel extends BaseModel {

    public ArrayList<PosTempBean> result;
}
