package com.melrodor.smartwheelownerpoland.bean;

public class RankTireBeanSon {
//	dataList : [
//	            {
//	        wearIndexSon: "67",
//	        counts: "6",
//	        vin: "LSK4Y"
//	    },


	public String counts;
	public String id;
	public String vin;
	public String wearIndexSon;
}
