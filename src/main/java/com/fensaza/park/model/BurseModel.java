/*
 * Holds wallet figures as plain fields with getters and setters: balance, withdrawal count,
 * revenue for today, yesterday and in total, and pushed and accepted order counts for today and
 * yesterday. Nothing here links the figures, so totalRevenueMoney is not derived from the daily
 * amounts.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class BurseModel extends TaggedBase {
    /**
     * Money amounts are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double balanceMoney;
    /**
     * Counts are ints and stay 0 until set.
     */
    private int drawCashNum;
    private int todayAcceptOderNo;
    private int todayPushOderNo;
    private double todayRevenueMoney;
    private double totalRevenueMoney;
    private int yesterdayAcceptOderNo;
    private int yesterdayPushOderNo;
    private double yesterdayRevenueMoney;

    public double getBalanceMoney() {
        return balanceMoney;
    }

    public int getDrawCashNum() {
        return drawCashNum;
    }

    public int getTodayAcceptOderNo() {
        return todayAcceptOderNo;
    }

    public int getTodayPushOderNo() {
        return todayPushOderNo;
    }

    public double getTodayRevenueMoney() {
        return todayRevenueMoney;
    }

    public double getTotalRevenueMoney() {
        return totalRevenueMoney;
    }

    public int getYesterdayAcceptOderNo() {
        return yesterdayAcceptOderNo;
    }

    public int getYesterdayPushOderNo() {
        return yesterdayPushOderNo;
    }

    public double getYesterdayRevenueMoney() {
        return yesterdayRevenueMoney;
    }

    /**
     * Setters accept any value, negative included.
     */
    public void setBalanceMoney(double balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public void setDrawCashNum(int drawCashNum) {
        this.drawCashNum = drawCashNum;
    }

    public void setTodayAcceptOderNo(int todayAcceptOderNo) {
        this.todayAcceptOderNo = todayAcceptOderNo;
    }

    public void setTodayPushOderNo(int todayPushOderNo) {
        this.todayPushOderNo = todayPushOderNo;
    }

    public void setTodayRevenueMoney(double todayRevenueMoney) {
        this.todayRevenueMoney = todayRevenueMoney;
    }

    public void setTotalRevenueMoney(double totalRevenueMoney) {
        this.totalRevenueMoney = totalRevenueMoney;
    }

    public void setYesterdayAcceptOderNo(int yesterdayAcceptOderNo) {
        this.yesterdayAcceptOderNo = yesterdayAcceptOderNo;
    }

    public void setYesterdayPushOderNo(int yesterdayPushOderNo) {
        this.yesterdayPushOderNo = yesterdayPushOderNo;
    }

    public void setYesterdayRevenueMoney(double yesterdayRevenueMoney) {
        this.yesterdayRevenueMoney = yesterdayRevenueMoney;
    }
}
