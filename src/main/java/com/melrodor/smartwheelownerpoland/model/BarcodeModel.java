/*
 * Response wrapper whose result holds the two Barcode image strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class BarcodeModel extends BaseModel {
    public Barcode result;
}
