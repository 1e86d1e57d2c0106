/*
 * Gathers per-vehicle detail into one object: utilization ratios, ranking entries, fees,
 * daily-average and total mileage, oil consumption, wheel climb and speed lists, two wear rates,
 * and wheel warnings for last month and this month. Each list is stored and returned as the same
 * reference, with no copying, sorting or size check. Any list reads as null until its setter runs,
 * so a screen that shows only some sections can still receive this object with the other lists
 * unset.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class VehicleRankDetailBean {

    private List<UtilizationRatioBean> vehicleUtilizationList;
    private List<RankVehicleTopBean> vehicleRankList;
    /**
     * Element types such as FleetFeeBean and HeadstockMileageBean are separate classes, so a
     * change to one of them changes what this bean carries.
     */
    private List<FleetFeeBean> vehicleFeeList;
    private List<HeadstockDayAvgRunMileageBean> vehicleDayAvgRunMileageList;
    private List<HeadstockMileageBean> vehicleMileageList;
    /**
     * Both wear rates are int and default to 0, so a rate such as 12.5 cannot be stored without
     * losing its fraction, and an unset rate looks the same as a real 0.
     */
    private int mileageWearRateHistory;
    private int mileageWearRateThisMonth;
    private List<OilConsumeVolumeBean> oilConsumeVolumeList;
    private List<WheelClimbBean> wheelClimbList;
    private List<WheelSpeedBean> wheelSpeedList;
    /**
     * Last month and this month share the WheelWarningBean element type, so their entries can be
     * compared field by field. Nothing here keeps the two lists the same length or in the same
     * order.
     */
    private List<WheelWarningBean> wheelWarningbyLastMonthList;
    private List<WheelWarningBean> wheelWarningbyThisMonthList;

    /**
     * Returns the stored list itself; a caller that adds or removes entries changes this bean's
     * data.
     */
    public List<UtilizationRatioBean> getVehicleUtilizationList() {
        return vehicleUtilizationList;
    }

    public void setVehicleUtilizationList(List<UtilizationRatioBean> vehicleUtilizationList) {
        this.vehicleUtilizationList = vehicleUtilizationList;
    }

    public List<RankVehicleTopBean> getVehicleRankList() {
        return vehicleRankList;
    }

    public void setVehicleRankList(List<RankVehicleTopBean> vehicleRankList) {
        this.vehicleRankList = vehicleRankList;
    }

    public void setVehicleFeeList(List<FleetFeeBean> vehicleFeeList) {
         this.vehicleFeeList = vehicleFeeList;
     }
     public List<FleetFeeBean> getVehicleFeeList() {
         return vehicleFeeList;
     }

    public void setVehicleDayAvgRunMileageList(List<HeadstockDayAvgRunMileageBean> vehicleDayAvgRunMileageList) {
         this.vehicleDayAvgRunMileageList = vehicleDayAvgRunMileageList;
     }
     public List<HeadstockDayAvgRunMileageBean> getVehicleDayAvgRunMileageList() {
         return vehicleDayAvgRunMileageList;
     }

    public void setVehicleMileageList(List<HeadstockMileageBean> vehicleMileageList) {
         this.vehicleMileageList = vehicleMileageList;
     }
     public List<HeadstockMileageBean> getVehicleMileageList() {
         return vehicleMileageList;
     }

    public void setMileageWearRateHistory(int mileageWearRateHistory) {
         this.mileageWearRateHistory = mileageWearRateHistory;
     }
     public int getMileageWearRateHistory() {
         return mileageWearRateHistory;
     }

    public void setMileageWearRateThisMonth(int mileageWearRateThisMonth) {
         this.mileageWearRateThisMonth = mileageWearRateThisMonth;
     }
     public int getMileageWearRateThisMonth() {
         return mileageWearRateThisMonth;
     }

    public void setOilConsumeVolumeList(List<OilConsumeVolumeBean> oilConsumeVolumeList) {
         this.oilConsumeVolumeList = oilConsumeVolumeList;
     }
     public List<OilConsumeVolumeBean> getOilConsumeVolumeList() {
         return oilConsumeVolumeList;
     }

    public void setWheelClimbList(List<WheelClimbBean> wheelClimbList) {
         this.wheelClimbList = wheelClimbList;
     }
     public List<WheelClimbBean> getWheelClimbList() {
         return wheelClimbList;
     }

    public void setWheelSpeedList(List<WheelSpeedBean> wheelSpeedList) {
         this.wheelSpeedList = wheelSpeedList;
     }
     public List<WheelSpeedBean> getWheelSpeedList() {
         return wheelSpeedList;
     }

    public void setWheelWarningbyLastMonthList(List<WheelWarningBean> wheelWarningbyLastMonthList) {
         this.wheelWarningbyLastMonthList = wheelWarningbyLastMonthList;
     }
     public List<WheelWarningBean> getWheelWarningbyLastMonthList() {
         return wheelWarningbyLastMonthList;
     }

    public void setWheelWarningbyThisMonthList(List<WheelWarningBean> wheelWarningbyThisMonthList) {
         this.wheelWarningbyThisMonthList = wheelWarningbyThisMonthList;
     }
     public List<WheelWarningBean> getWheelWarningbyThisMonthList() {
         return wheelWarningbyThisMonthList;
     }

}
