package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class FeeTypeOptionsModel extends BaseModel{
    public ArrayList<FeeTypeOptions> result;
}
