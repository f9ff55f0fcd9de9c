/*
 * Summary header for an earnings detail view: the accepted order count, a start time, an interval
 * value and the total income. All are plain fields with getters and setters.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class EarningDetailMainModel extends TaggedBase{
    /**
     * acceptOrderCount : 接收订单数量
     * beginTime : 日期时间
     * timeInterval : 日期类型
     * totalRevenueMoney : 总金额
     */

    private int acceptOrderCount;
    private long beginTime;
    /**
     * Although the doc comment calls it a date type, it is stored as a long, and this class
     * neither checks nor interprets its value.
     */
    private long timeInterval;
    private double totalRevenueMoney;

    public int getAcceptOrderCount() {
        return acceptOrderCount;
    }

    public void setAcceptOrderCount(int acceptOrderCount) {
        this.acceptOrderCount = acceptOrderCount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public double getTotalRevenueMoney() {
        return totalRevenueMoney;
    }

    public void setTotalRevenueMoney(double totalRevenueMoney) {
        this.totalRevenueMoney = totalRevenueMoney;
    }
}
