/*
 * Holds a vehicle id, a head flag and a vehicle plant number, all as String with plain accessors.
 * Because vehicleId is text here but an int in VehicleListBean, matching ids between the two needs
 * a conversion.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class VehicleLpnBean {

    private String vehicleId;
    private String headFlag;
    private String vehiclePlantNo;
    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getHeadFlag() {
        return headFlag;
    }

    public void setHeadFlag(String headFlag) {
        this.headFlag = headFlag;
    }

    public String getVehiclePlantNo() {
        return vehiclePlantNo;
    }

    public void setVehiclePlantNo(String vehiclePlantNo) {
        this.vehiclePlantNo = vehiclePlantNo;
    }

}
