package com.melrodor.smartwheelownerpoland.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fee ranking entry. In the sample the fleet total row has groupId 0 and vin "All", and feeSum
 * "192000.0" carries the decimal total as text.
 */
public class RankFeeBean implements Serializable {

    public String groupId;
    //	"[{"groupId":0,"groupName":"总车队","feeSum":"192000.0","vin":"All","rank":0,"sons":[
    public String groupName;
    public String feeSum;
    public String rank;
    public String vin;
    /**
     * The sample lists eight fee types with ids 1 to 8, not in id order, so look rows up by id
     * rather than by position.
     */
    public ArrayList<RankFeeBeanSon> sons;
    //    sons: [
    //            维修费
    //            {
    //                "value":30820,
    //                    "id":4,
    //                    "name":"维修费"
    //            },
    //            后保养费
    //            {
    //                "value":110316,
    //                    "id":5,
    //                    "name":"后保养费"
    //            },
    //            保险费
    //            {
    //                "value":33260,
    //                    "id":6,
    //                    "name":"保险费"
    //            },
    //            加油费
    //            {
    //                "value":2376,
    //                    "id":7,
    //                    "name":"加油费"
    //            },
    //            保养费
    //            {
    //                "value":3816,
    //                    "id":1,
    //                    "name":"保养费"
    //            },
    //            过路费
    //            {
    //                "value":5000,
    //                    "id":3,
    //                    "name":"过路费"
    //            },
    //            过磅费
    //            {
    //                "value":1960,
    //                    "id":2,
    //                    "name":"过磅费"
    //            },
    //            停车费
    //            {
    //                "value":52,
    //                    "id":8,
    //                    "name":"停车费"
    //            }
    //    ]

    /**
     * rankDiff : 0
     */
    public int rankDiff;//排名差
}
