/*
 * BaseModel subclass holding a single MotorcadeScore as its result.
 */
package com.melrodor.smartwheelownerpoland.model;

public class MotorcadeScoreModel extends BaseModel {

    public MotorcadeScore result;
}
