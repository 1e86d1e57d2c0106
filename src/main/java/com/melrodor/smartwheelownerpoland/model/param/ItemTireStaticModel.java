/*
 * Response model whose result field holds the wheel statistics returned for ItemTireStaticParam.
 */
package com.melrodor.smartwheelownerpoland.model.param;

import com.melrodor.smartwheelownerpoland.model.BaseModel;
import com.melrodor.smartwheelownerpoland.model.ItemTireStatic;

public class ItemTireStaticModel extends BaseModel {
    public ItemTireStatic result;
}
