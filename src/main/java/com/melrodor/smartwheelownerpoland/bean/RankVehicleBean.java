/*
 * Holds one vehicle's ranking row: vehicle id, group name, plate and three int rank numbers. The
 * fields are public and also have getters and setters, so callers can bypass the setters. No
 * setter does more than assign. Unlike RankFleetBean, this class is not Serializable.
 */
package com.melrodor.smartwheelownerpoland.bean;

public class RankVehicleBean {
//   	"vehicleId":"2206765",
//    		 "groupname":"车队6",
//    		 "lpn":"T98490",
//    		 "rankno":12,//风险
//    		 "rankno2":36,//疲劳
//    		 "rankno3":50//急加速

	public String vehicleId;
	public String groupname;
	public String lpn;
	public int rankno;
	public int rankno2;
	public int rankno3;
	public void setGroupname(String groupname){
		this.groupname = groupname;
	}
	public String getGroupname(){
		return groupname;
	}
	public void setLpn(String lpn){
		this.lpn = lpn;
	}
	public String getLpn(){
		return lpn;
	}
	public void setRankno(int rankno){
		this.rankno = rankno;
	}
	public int getRankno(){
		return rankno;
	}
	public void setRankno2(int rankno2){
		this.rankno2 = rankno2;
	}
	public int getRankno2(){
		return rankno2;
	}
	public void setRankno3(int rankno3){
		this.rankno3 = rankno3;
	}
	public int getRankno3(){
		return rankno3;
	}
	public void setVehicleId(String vehicleId){
		this.vehicleId = vehicleId;
	}
	public String getVehicleId(){
		return vehicleId;
	}
}
