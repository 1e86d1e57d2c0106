/*
 * Serializable name and value pair for one cost line, both text.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class CostDetailSon implements Serializable {
    public String costValue;
    public String costName;
}
