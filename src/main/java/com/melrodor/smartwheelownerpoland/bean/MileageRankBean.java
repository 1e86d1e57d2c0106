/*
 * Holds one row of a mileage ranking: group name, plate text, vehicle id, average and total run
 * mileage, and three rank numbers. Each element of the "data" array in the class comment's sample
 * maps onto one instance, and every accessor just stores or returns its field.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class MileageRankBean{
	
	/**{"data":[{"avgRunMileage":6852.7,"groupname":"Test 1","lpn":"A11111","rankno":1,"rankno2":0,"rankno3":1,
	 * "totalRunMileage":6852.7,"vehicleId":59},{"avgRunMileage":4116.5,"groupname":"Test group","lpn":"A22222",
	 * "rankno":2,"rankno2":0,"rankno3":2,"totalRunMileage":0,"vehicleId":80},{"avgRunMileage":2074,
	 * "groupname":"ININ TEST","lpn":"333333","rankno":3,"rankno2":0,"rankno3":3,"totalRunMileage":0,"vehicleId":222}],
	 * "msg":"OK","code":1}*/
	
    private double avgRunMileage;
    private String groupname;
    private String lpn;
    /**
     * In the sample rankno runs 1, 2, 3 as avgRunMileage falls from 6852.7 to 4116.5 to 2074,
     * rankno3 repeats those values and rankno2 is 0 throughout; none of this ordering is computed
     * here, so ranks arrive ready-made.
     */
    private int rankno;
    private int rankno2;
    private int rankno3;
    /**
     * This total is independent of avgRunMileage: in the sample two rows have a nonzero average
     * yet a totalRunMileage of 0.
     */
    private double totalRunMileage;
    private int vehicleId;
    public void setAvgRunMileage(double avgRunMileage){
        this.avgRunMileage = avgRunMileage;
    }
    public double getAvgRunMileage(){
        return this.avgRunMileage ;
    }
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
    public void setTotalRunMileage(double totalRunMileage){
        this.totalRunMileage = totalRunMileage;
    }
    public double getTotalRunMileage(){
        return this.totalRunMileage ;
    }
    public void setVehicleId(int vehicleId){
        this.vehicleId = vehicleId;
    }
    public int getVehicleId(){
        return this.vehicleId ;
    }
	
}
