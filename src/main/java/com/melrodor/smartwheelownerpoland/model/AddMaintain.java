/*
 * AddMaintain declares no fields, so it carries no data from a response.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AddMaintain {
}
