/*
 * One vehicle status row, with acc, atl, fuel, speed, location, GPS time and warningStatus all
 * kept as strings.
 */
package com.melrodor.smartwheelownerpoland.model;

public class AlarmList {

        public String acc;
        public String atl;
        public String fuel;
        public String gpsTime;
        public String locationName;
        public String lpn;
        public String speed;
        public String vid;
        public String warningStatus;

}
