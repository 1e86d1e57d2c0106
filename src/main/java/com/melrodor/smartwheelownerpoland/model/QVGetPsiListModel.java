/*
 * BaseModel subclass whose result is a list of PsiListBean entries.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.PsiListBean;

import java.util.ArrayList;

public class QVGetPsiListModel extends BaseModel{

    public ArrayList<PsiListBean> result;
}
