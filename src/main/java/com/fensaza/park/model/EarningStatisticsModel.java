/*
 * Holds a single income figure as a double, which is read and written with no validation.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class EarningStatisticsModel extends TaggedBase{

    private double incomeMoney;

    public double getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }
}
