/*
 * BaseModel subclass holding a single PsiCountBean as its result.
 */
package com.melrodor.smartwheelownerpoland.model;

import com.melrodor.smartwheelownerpoland.bean.PsiCountBean;

/**
 * Psi参数-统计数量
 */
public class PsiCountsModel extends BaseModel{

    public PsiCountBean result;
}
