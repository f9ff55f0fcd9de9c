/*
 * Holds one team member's summary: the number of accepted orders, the income amount, the real name
 * and the user id. Each field has a plain getter and setter and is 0 or null until set.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;

public class TeamMemberModel extends TaggedBase {
    /*
        接单数
     */
    private int acceptOrder;
    /*
    收益金额
    */
    private double incomeMoney;
    /*
    姓名
   */
    private String realName;
    /*
    id
     */
    private long userId;

    public int getAcceptOrder() {
        return acceptOrder;
    }

    public double getIncomeMoney() {
        return incomeMoney;
    }

    public String getRealName() {
        return realName;
    }

    public long getUserId() {
        return userId;
    }

    public void setAcceptOrder(int acceptOrder) {
        this.acceptOrder = acceptOrder;
    }

    public void setIncomeMoney(double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
