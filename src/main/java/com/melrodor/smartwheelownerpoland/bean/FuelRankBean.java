/*
 * Carries one vehicle's fuel ranking row: its group name, plate text, vehicle id, three separate
 * rank numbers, a total consumed volume and an oil-to-mileage rate. It has the shape of
 * MileageRankBean with totalConsumeVolume in place of the mileage figures, and every accessor just
 * stores or returns its field.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class FuelRankBean{
	
    private String groupname;
    private String lpn;
    private double oilMileageRate;
    /**
     * The three rank numbers are unrelated to each other in this code; none is derived from
     * another or from the volume, so each must be set on its own.
     */
    private int rankno;
    private int rankno2;
    private int rankno3;
    private double totalConsumeVolume;
    private int vehicleId;
	
    public void setGroupname(String groupname){
        this.groupname = groupname;
    }
    public String getGroupname(){
        return this.groupname ;
    }
    public void setLpn(String lpn){
        this.lpn = lpn;
    }
    public String getLpn(){
        return this.lpn ;
    }
    public void setOilMileageRate(double oilMileageRate){
        this.oilMileageRate = oilMileageRate;
    }
    public double getOilMileageRate(){
        return this.oilMileageRate ;
    }
    public void setRankno(int rankno){
        this.rankno = rankno;
    }
    public int getRankno(){
        return this.rankno ;
    }
    public void setRankno2(int rankno2){
        this.rankno2 = rankno2;
    }
    public int getRankno2(){
        return this.rankno2 ;
    }
    public void setRankno3(int rankno3){
        this.rankno3 = rankno3;
    }
    public int getRankno3(){
        return this.rankno3 ;
    }
    public void setTotalConsumeVolume(double totalConsumeVolume){
        this.totalConsumeVolume = totalConsumeVolume;
    }
    public double getTotalConsumeVolume(){
        return this.totalConsumeVolume ;
    }
    public void setVehicleId(int vehicleId){
        this.vehicleId = vehicleId;
    }
    public int getVehicleId(){
        return this.vehicleId ;
    }
	
}
