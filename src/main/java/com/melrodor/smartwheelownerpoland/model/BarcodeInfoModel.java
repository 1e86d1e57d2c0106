/*
 * Response wrapper marked Serializable whose result is one BarcodeInfo.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class BarcodeInfoModel extends BaseModel implements Serializable {
    public BarcodeInfo result;
}
