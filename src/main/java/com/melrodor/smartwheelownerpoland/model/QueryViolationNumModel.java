/*
 * Serializable BaseModel subclass holding one QueryViolationNum as its result.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class QueryViolationNumModel extends BaseModel implements Serializable {

    public QueryViolationNum result;
}
