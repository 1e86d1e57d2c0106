/*
 * Single-constant enum whose only value, Exit, has ordinal zero.
 */
package com.melrodor.smartwheelownerpoland.model;

public enum TipType {
    Exit
}
