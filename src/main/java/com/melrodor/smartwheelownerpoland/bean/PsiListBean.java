/*
 * Describes one vehicle's PSI status episode: a plate, a vehicle id, an int status code, and begin
 * and end time strings. A display duration is derived from the two times. Only getDuration
 * computes anything; every other method is a plain accessor.
 */
package com.melrodor.smartwheelownerpoland.bean;

import android.content.Context;
import android.text.TextUtils;

import com.melrodor.smartwheelownerpoland.utils.DateUtil;

public class PsiListBean {

    /**
     * beginTime : 2017-10-17 14:50:21
     * endTime : 2017-10-17 12:50:41
     * lpn : BN081
     * psiStatus : 3
     * vehicleId : 43172
     */

    private String beginTime;
    private String endTime;

    private String lpn;
    private int psiStatus;
    private int vehicleId;

    /**
     * Set only as a side effect of getDuration, so it stays null until that method has been called
     * with both times present.
     */
    private String duration;

    /**
     * Returns "--" unless both time strings are non-empty. Otherwise it passes the result of
     * DateUtil.calculateDiffMillis to DateUtil.secToHourMinSec, with the given Context used for
     * formatting, and stores the text in duration before returning it.
     */
    public String getDuration(Context context) {
        if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            this.duration = DateUtil.secToHourMinSec(context,
                    DateUtil.calculateDiffMillis(beginTime, endTime));
            return duration;
        }
        return "--";
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setLpn(String lpn) {
        this.lpn = lpn;
    }

    public String getLpn() {
        return lpn;
    }

    public void setPsiStatus(int psiStatus) {
        this.psiStatus = psiStatus;
    }

    public int getPsiStatus() {
        return psiStatus;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleId() {
        return vehicleId;
    }
}
