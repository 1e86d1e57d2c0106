/*
 * Serializable axle view with Tire slots named in two schemes, and isHave flags that mark which
 * 811, 812, 801 and 802 slots are filled.
 */
package com.melrodor.smartwheelownerpoland.model;

import java.io.Serializable;

public class CarShaft implements Serializable {
    public boolean isHeadFirthShaft = false;
    public boolean isTuokaFirthShaft = false;

    /**
     * tireCount defaults to 4, and all Tire fields start as null until assigned.
     */
    public int tireCount = 4;
    public Tire firstTire, secondTire, thirdTire, forthTire;
    public Tire tire811, tire812, tire801, tire802;
    public boolean isHave801 = false,isHave802 = false,isHave811 = false,isHave812 = false;
    public String carNumber;
    public String glpn;
    public String gpsTime;//最后一次定位时间
    public String repeaterVoltageStatus;//设备电压状态

}
