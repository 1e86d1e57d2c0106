package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;

/**
 * One breakdown row. value and id are Strings here, although the sample sends id as a number.
 */
public class RankExceptionBeanSon implements Serializable{
	public String value;
	public String id;
	public String name;
//	 "dataList": [
//	               {
//	              "value":"10",
//	                   "id": 1,
//	                 "name": "时间异常次数"
//	                    },
//	                {
//	         "value":"10",
//	             "id": 2,
//	           "name": "时间异常比"
//	                 },
//	                     {
//	         "value":"10",
//	             "id": 3,
//	           "name": "时间异常时长"
//	                 },
//	   {
//	         "value":"800",
//	            "id": 4,
//	          "name": "平均上线时间"
//	     }
//	            ]
}
