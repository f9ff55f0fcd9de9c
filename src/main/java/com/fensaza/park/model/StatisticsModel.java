/*
 * Holds three summary figures: the accumulated order total, a count, and the accumulated thank-you
 * fee, each with a getter and setter. The two amounts are doubles and the count is an int, and all
 * three are 0 until set.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class StatisticsModel extends TaggedBase {

    /*
        累计订单总额
     */
    private double awardAll;
    /*
        返单次数
     */
    private int num;
    /*
        累计谢礼费
     */
    private double thankFeeAll;

    public double getAwardAll() {
        return awardAll;
    }

    public int getNum() {
        return num;
    }

    public double getThankFeeAll() {
        return thankFeeAll;
    }

    public void setAwardAll(double awardAll) {
        this.awardAll = awardAll;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setThankFeeAll(double thankFeeAll) {
        this.thankFeeAll = thankFeeAll;
    }
}
