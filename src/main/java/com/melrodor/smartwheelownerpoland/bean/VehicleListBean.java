/*
 * Holds one vehicle entry: an int vehicleId plus headLpn and trailerLpn strings with plain
 * accessors. The sample leaves trailerLpn blank, so a missing trailer may arrive as empty text,
 * while an unset field reads as null.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class VehicleListBean {
    /**
     * vehicleId : 20666
     * headLpn : FiltestV2
     * trailerLpn :
     */

    private int vehicleId;
    private String headLpn;
    private String trailerLpn;

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setHeadLpn(String headLpn) {
        this.headLpn = headLpn;
    }

    public String getHeadLpn() {
        return headLpn;
    }

    public void setTrailerLpn(String trailerLpn) {
        this.trailerLpn = trailerLpn;
    }

    public String getTrailerLpn() {
        return trailerLpn;
    }


}
