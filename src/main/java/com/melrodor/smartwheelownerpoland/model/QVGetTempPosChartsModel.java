/*
 * Result is nested lists of PosTempBean, unlike the flat list in QVGetTempPosListModel.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.PosTempBean;

import java.util.ArrayList;

public class QVGetTempPosChartsModel extends BaseModel {

    public ArrayList<ArrayList<PosTempBean>> result;
}
