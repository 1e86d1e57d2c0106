package com.melrodor.smartwheelownerpoland.panellistlibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample data for a panel list: a room number and one status per weekday.
 */
public class Room {
    private int roomNo;
    private List<String> roomDetail = new ArrayList<>();

    public Room(int roomNo) {
        this.roomNo = roomNo;
    }

    public int getRoomNo() {
        return roomNo;
    }

    public List<String> getRoomDetail() {
        return roomDetail;
    }

    public void setRoomDetail(List<String> roomDetail) {
        this.roomDetail = roomDetail;
    }
}
