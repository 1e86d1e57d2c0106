/*
 * Enum of query kinds whose only constant is trace_Play_Back.
 */
package com.melrodor.smartwheelownerpoland.model;

public enum QueryType {

    //gps查询_回放
    trace_Play_Back;

}
