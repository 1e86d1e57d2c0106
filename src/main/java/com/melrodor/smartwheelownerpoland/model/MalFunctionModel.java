/*
 * Serializable BaseModel subclass that carries its Malfunction entries in the result list.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 故障列表
 */
public class MalFunctionModel extends BaseModel implements Serializable {

    public ArrayList<Malfunction> result;
}
