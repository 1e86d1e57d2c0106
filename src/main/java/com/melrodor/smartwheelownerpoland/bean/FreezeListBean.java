/*
 * Groups a list of FreezeBean rows with six fleet-wide counters, split into normal, warning and
 * total tallies for both freeze positions and vehicles. Each value is stored and returned as
 * given. The class never sums the list or checks that normal plus warning equals total, so those
 * figures must arrive consistent from whatever fills the bean.
 */
package com.melrodor.smartwheelownerpoland.bean;

import java.util.List;

public class FreezeListBean{
	
	/**
	 * Null until setDyVehicleFreezeList is called; the setter keeps the caller's list reference,
	 * so later changes to that list show through getDyVehicleFreezeList.
	 */
	private List<FreezeBean> dyVehicleFreezeList;
    private int normalFreezeCount;//Freeze normal number
    private int normalVehicleCount;//Number of regular freezing vehicles
    private int totalFreezeCount;// total quantity of QS learned
    /**
     * The counters are independent ints defaulting to 0, so an unset counter and a real zero look
     * the same.
     */
    private int totalVehicleCount;//Total freezing
    private int warningFreezeCount;//alarm quantity
    private int warningVehicleCount;//Warning vehicle
    public void setDyVehicleFreezeList(List<FreezeBean> dyVehicleFreezeList){
        this.dyVehicleFreezeList = dyVehicleFreezeList;
    }
    public List<FreezeBean> getDyVehicleFreezeList(){
        return this.dyVehicleFreezeList ;
    }
    public void setNormalFreezeCount(int normalFreezeCount){
        this.normalFreezeCount = normalFreezeCount;
    }
    public int getNormalFreezeCount(){
        return this.normalFreezeCount ;
    }
    public void setNormalVehicleCount(int normalVehicleCount){
        this.normalVehicleCount = normalVehicleCount;
    }
    public int getNormalVehicleCount(){
        return this.normalVehicleCount ;
    }
    public void setTotalFreezeCount(int totalFreezeCount){
        this.totalFreezeCount = totalFreezeCount;
    }
    public int getTotalFreezeCount(){
        return this.totalFreezeCount ;
    }
    public void setTotalVehicleCount(int totalVehicleCount){
        this.totalVehicleCount = totalVehicleCount;
    }
    public int getTotalVehicleCount(){
        return this.totalVehicleCount ;
    }
    public void setWarningFreezeCount(int warningFreezeCount){
        this.warningFreezeCount = warningFreezeCount;
    }
    public int getWarningFreezeCount(){
        return this.warningFreezeCount ;
    }
    public void setWarningVehicleCount(int warningVehicleCount){
        this.warningVehicleCount = warningVehicleCount;
    }
    public int getWarningVehicleCount(){
        return this.warningVehicleCount ;
    }
	
}
