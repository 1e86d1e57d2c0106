/*
 * BaseModel subtype that declares no fields of its own.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FeedbackModel extends BaseModel{
}
