/*
 * BaseModel subclass whose result list holds MessageTip items; null until assigned.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.util.ArrayList;

public class MessageTipModel extends BaseModel {
    public ArrayList<MessageTip> result;
}
