package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Tire ranking entry. All values are Strings: the samples show rank as "", "1" or "1000", and
 * wearIndex as text that is not always numeric.
 */
public class RankTireBean implements Serializable {
	
	//	"orders": [
	//                 {
	//                     "groupId": 1075,
	//                     "groupName": "",
	//                     "rank": "1",
	//                     "brand": "佳通    胎种:2无内胎",
	//                     "size": "215/75R17.5",
	//                     "type": "驱动轴",
	//                     "wearIndex": "醒目",
	//                     "carCount": "1"
	//                 },
	//                 {
	//                     "groupId": 1062,
	//                     "groupName": "",
	//                     "rank": "2",
	//                     "brand": "佳通    胎种:2无内胎",
	//                     "size": "215/75R17.5",
	//                     "type": "转向轴",
	//                     "wearIndex": "67",
	//                     "carCount": "1"
	//                 },
	//	     {
	//         "groupId": 1041,
	//         "wearIndexSon": "0",
	//         "brand": "广宇    胎种:2无内胎",
	//         "carCount": "2",
	//         "rank": "1000",
	//         "groupName": " ",
	//         "tireCount": "1",
	//         "type": "转向轴",
	//         "size": "7.5R20",
	//         "vin": "GJSW"
	//     },
	//     {
	//         "groupId": 1041,
	//         "wearIndexSon": "15",
	//         "brand": "广宇    胎种:2无内胎",
	//         "carCount": "0",
	//         "rank": "",
	//         "groupName": "",
	//         "tireCount": "1",
	//         "type": "转向轴",
	//         "size": "7.5R20",
	//         "vin": "HPY{0N"
	//     }
	//                 ],
	//	     {
	//	         "groupId":int
	//	         "vin": "GJSW",
	//	         "count": 1
	//	     }
//	"wearIndexList":

	/**
	 * groupId : 20
	 * groupName : Drivers
	 * rank : 1
	 * rankDiff:2
	 */


	public String groupId;
	public String groupName;
	public String rank;

	public String brand;
	public String size;
	public String type;
	public String wearIndex;
	public String carCount;

	/**
	 * rankDiff : 0
	 */
	public int rankDiff;//排名差

	/**
	 * tireCount is missing from the first two samples and stays null for rows that do not send it.
	 */
	public String tireCount;//型号的胎数  ,而且确定，这个AllBen里面专属，排名详情的tireCount就是普通的carCount（但显示的数字和字段名称有当)

	/**
	 * Per-vehicle wear rows for this tire model; null unless assigned.
	 */
	public ArrayList<RankTireBeanSon> rankTireBeanSons;
}
