/*
 * Selectable fee type with typeId and typeName, both as text.
 */
package com.melrodor.smartwheelownerpoland.model;

public class FeeTypeOptions {
    public String typeId;
    public String typeName;
}
