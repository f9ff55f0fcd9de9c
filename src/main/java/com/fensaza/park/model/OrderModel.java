/*
 * Carries one parking order between the network layer and the screens: many plain fields, each
 * with a getter and setter, plus two static helpers that stamp an order before use.
 * wrappingOrderModel records the current time and copies the signed-in user's id and park id from
 * UserSession. Its two-argument form also copies the message id and type from a pushed BaseMsg.
 * Identity rests on the order number alone: equals compares it ignoring case and hashCode folds
 * case the same way, so two pushes with the same number collapse to one entry in hash-based
 * collections.
 */
package com.fensaza.park.model;

import com.common.library.tagged.TaggedBase;
import com.fensaza.connection.msg.BaseMsg;
import com.fensaza.connection.msg.MsgType;
import com.fensaza.park.UserSession;

import java.util.List;

/**
 * Every field is mutable through its setter, and the static helpers write into the passed model in
 * place rather than returning a new one.
 */
public class OrderModel extends TaggedBase {
    /**
     * Stamps pushTime with System.currentTimeMillis, then copies userId and parkId from the
     * session user. The model must not be null, since the first statement dereferences it.
     */
    public static void wrappingOrderModel(OrderModel model) {
        model.setPushTime(System.currentTimeMillis());
        UserModel userModel = UserSession.getInstance().getUserModel();
        // The session may hold no user. In that case userId and parkId keep their previous values,
        // which are 0 on a freshly built model.
        if (userModel != null) {
            model.setUserId(userModel.getUserId());
            model.setParkId(userModel.getParkId());
        }
    }

    /**
     * Runs the one-argument stamp first, then copies msgId and msgType from the message. The two
     * steps write different fields, so neither overwrites the other. Both model and msg must be
     * non-null.
     */
    public static void wrappingOrderModel(OrderModel model, BaseMsg<OrderModel> msg) {
        wrappingOrderModel(model);

        // Only the id and type are taken from msg; nothing else in the message is read here.
        model.setMsgId(msg.getMsgId());
        model.setMsgType(msg.getMsgType());
    }

    /**
     * 0:停车系统 1:订单详情 2:我的发起 3:预约停车系统 4:预约停车订单详情5:接单系统6:取消订单 7:确认取车 8:催单 9:延时信息
     */
    private int showType;

    /**
     * 0:取消 1:我的发起完成 2:波次显示页
     */
    private int showSecType;

    /**
     * 取消订单人姓名
     */
    private String cancleName;

    /**
     * 取消原因
     */
    private String cancelReason;

    /**
     * 用户取消理由
     */
    private String reason;

    /**
     * 投诉理由
     */
    private String complainReason;

    /**
     * Stored as given by setList and returned by getList without copying, as are castList and
     * parkOrgIds, so a caller that changes a returned list changes this order's list too.
     */
    private List<PhotoModel> list;

    private List<CastModel> castList;

    /**
     * 电话
     */
    private String telphone;

    private String healUrl;

    /**
     * 停车费用
     */
    private double parkMoney;

    /**
     * 订金
     */
    private double appointmentMoney;

    /**
     * 车的颜色
     */
    private String carColor;

    /**
     * 车的型号
     */
    private String carModel;

    /**
     * 城市
     */
    private String cityName;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 目的地
     */
    private String destination;

    /**
     * 是否过夜
     */
    private String ifOvernight;

    /**
     * 订单号
     */
    private String oderNo;

    /**
     * 发送人Id
     */
    private long oderSenderUserId;

    /**
     * 发送人姓名
     */
    private String oderSenderUserRealName;

    /**
     * 头像地址
     */
    private String headUrl;

    /**
     * 停车场机构id
     */
    private List<String> parkOrgIds;

    /**
     * 车牌号
     */
    private String plateNumber;

    /**
     * 预计到达时间
     */
    private long preArrivalTime;

    /**
     * 订单状态 待支付0 支付成功1 支付失败2 已抢单3 已到达4 已确认取车5 申请退款6 已退款7 退款审核失败8 延时申诉9
     */
    private int state;

    private int lifeCycle;
    /**
     * 谢礼费用
     */
    private double thankFee;

    /**
     * 用户车辆ID
     */
    private long userCarId;
    /**
     * 收益金额
     */
    private double incomeMoney;
    /**
     * 0：支付宝1微信2百度
     */
    private int payType;
    /**
     * 用户名称
     */
    private String realName;
    /**
     * 接单人
     */
    private long grabUserId;
    /**
     * 接单人名称
     */
    private String acceptName;
    /**
     * 抢单人
     */
    private String grabUserName;
    /**
     * 支付途径
     */
    private int payChannel;
    /**
     * 预约支付时间
     */
    private long appointmentMoneyPayTime;
    /**
     * 延时金额
     */
    private double delayMoney;
    /**
     * 延时分钟
     */
    private int delayTime;
    /**
     * 确认到达时间
     */
    private long confirmArriveTime;
    /**
     * 支付金额
     */
    private double payAmount;
    /**
     * 子订单支付金额
     */
    private double childOderPayMoney;
    /**
     * 合计金额
     */
    private double totalMoney;
    /**
     * 取消时间
     */
    private long cancelTime;
    /**
     * 接单人ogId
     */
    private long grabOgId;
    /**
     * 申诉类型
     */
    private String appealType;
    /**
     * 实付金额
     */
    private double realAmount;
    /**
     * 取消订单人名称
     */
    private String cancelOrderUserName;
    /**
     * 所属停车场
     */
    private long parkId;
    /**
     * 订单id
     */
    private long id;

    /**
     * 用户标识
     */
    private long userId;

    /**
     * Milliseconds since the epoch, written by wrappingOrderModel when the order is stamped. It
     * plays no part in equals or hashCode.
     */
    private long pushTime;

    /**
     * 推送消息的id
     */
    private String msgId;

    /**
     * {@link MsgType}
     */
    @MsgType
    private int msgType;

    /**
     * Leaves every number at 0 and every reference null, including oderNo. Such an instance equals
     * only itself until an order number is set.
     */
    public OrderModel() {
    }

    /**
     * Sets just the order number and state. Because equals and hashCode look only at oderNo, this
     * is enough to build a lookup key: new OrderModel("ab12", 0) equals a received order numbered
     * "AB12".
     */
    public OrderModel(String oderNo, int state) {
        this.oderNo = oderNo;
        this.state = state;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public String getAppealType() {
        return appealType;
    }

    public double getAppointmentMoney() {
        return appointmentMoney;
    }

    public long getAppointmentMoneyPayTime() {
        return appointmentMoneyPayTime;
    }

    public String getCancelOrderUserName() {
        return cancelOrderUserName;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public String getCancleName() {
        return cancleName;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getCarModel() {
        return carModel;
    }

    public List<CastModel> getCastList() {
        return castList;
    }

    public double getChildOderPayMoney() {
        return childOderPayMoney;
    }

    public String getCityName() {
        return cityName;
    }

    public String getComplainReason() {
        return complainReason;
    }

    public long getConfirmArriveTime() {
        return confirmArriveTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public double getDelayMoney() {
        return delayMoney;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getDestination() {
        return destination;
    }

    public long getGrabOgId() {
        return grabOgId;
    }

    public long getGrabUserId() {
        return grabUserId;
    }

    public String getGrabUserName() {
        return grabUserName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHealUrl() {
        return healUrl;
    }

    public long getId() {
        return id;
    }

    public String getIfOvernight() {
        return ifOvernight;
    }

    public double getIncomeMoney() {
        return incomeMoney;
    }

    public int getLifeCycle() {
        return lifeCycle;
    }

    public List<PhotoModel> getList() {
        return list;
    }

    public String getMsgId() {
        return msgId;
    }

    @MsgType
    public int getMsgType() {
        return msgType;
    }

    public String getOderNo() {
        return oderNo;
    }

    public long getOderSenderUserId() {
        return oderSenderUserId;
    }

    public String getOderSenderUserRealName() {
        return oderSenderUserRealName;
    }

    public long getParkId() {
        return parkId;
    }

    public double getParkMoney() {
        return parkMoney;
    }

    public List<String> getParkOrgIds() {
        return parkOrgIds;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPayType() {
        return payType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public long getPreArrivalTime() {
        return preArrivalTime;
    }

    public long getPushTime() {
        return pushTime;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getRealName() {
        return realName;
    }

    public String getReason() {
        return reason;
    }

    public int getShowSecType() {
        return showSecType;
    }

    public int getShowType() {
        return showType;
    }

    public int getState() {
        return state;
    }

    public String getTelphone() {
        return telphone;
    }

    public double getThankFee() {
        return thankFee;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public long getUserCarId() {
        return userCarId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public void setAppealType(String appealType) {
        this.appealType = appealType;
    }

    public void setAppointmentMoney(double appointmentMoney) {
        this.appointmentMoney = appointmentMoney;
    }

    public void setAppointmentMoneyPayTime(long appointmentMoneyPayTime) {
        this.appointmentMoneyPayTime = appointmentMoneyPayTime;
    }

    public void setCancelOrderUserName(String cancelOrderUserName) {
        this.cancelOrderUserName = cancelOrderUserName;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCancleName(String cancleName) {
        this.cancleName = cancleName;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setCastList(List<CastModel> castList) {
        this.castList = castList;
    }

    public void setChildOderPayMoney(double childOderPayMoney) {
        this.childOderPayMoney = childOderPayMoney;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setComplainReason(String complainReason) {
        this.complainReason = complainReason;
    }

    public void setConfirmArriveTime(long confirmArriveTime) {
        this.confirmArriveTime = confirmArriveTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDelayMoney(double delayMoney) {
        this.delayMoney = delayMoney;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setGrabOgId(long grabOgId) {
        this.grabOgId = grabOgId;
    }

    public void setGrabUserId(long grabUserId) {
        this.grabUserId = grabUserId;
    }

    public void setGrabUserName(String grabUserName) {
        this.grabUserName = grabUserName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHealUrl(String healUrl) {
        this.healUrl = healUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIfOvernight(String ifOvernight) {
        this.ifOvernight = ifOvernight;
    }

    public void setIncomeMoney(double incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public void setLifeCycle(int lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /**
     * Accepts null, which toString then prints as empty text.
     */
    public void setList(List<PhotoModel> list) {
        this.list = list;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(@MsgType int msgType) {
        this.msgType = msgType;
    }

    /**
     * Changing the order number changes equals and hashCode. An order already held in a HashSet or
     * used as a HashMap key must be removed before this call and added again after it, or the
     * lookup will miss it.
     */
    public void setOderNo(String oderNo) {
        this.oderNo = oderNo;
    }

    public void setOderSenderUserId(long oderSenderUserId) {
        this.oderSenderUserId = oderSenderUserId;
    }

    public void setOderSenderUserRealName(String oderSenderUserRealName) {
        this.oderSenderUserRealName = oderSenderUserRealName;
    }

    public void setParkId(long parkId) {
        this.parkId = parkId;
    }

    public void setParkMoney(double parkMoney) {
        this.parkMoney = parkMoney;
    }

    public void setParkOrgIds(List<String> parkOrgIds) {
        this.parkOrgIds = parkOrgIds;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPreArrivalTime(long preArrivalTime) {
        this.preArrivalTime = preArrivalTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShowSecType(int showSecType) {
        this.showSecType = showSecType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Changing state does not affect equality, so two copies of one order in different states
     * still compare equal.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setThankFee(double thankFee) {
        this.thankFee = thankFee;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setUserCarId(long userCarId) {
        this.userCarId = userCarId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * A null list prints as empty text rather than null, while a null string prints as 'null'
     * inside its quotes. Money values print in Java double form, for example 5.0.
     */
    @Override
    public String toString() {
        return "OrderModel{" +
                "showType=" + showType +
                ", showSecType=" + showSecType +
                ", cancleName='" + cancleName + '\'' +
                ", cancelReason='" + cancelReason + '\'' +
                ", reason='" + reason + '\'' +
                ", complainReason='" + complainReason + '\'' +
                ", list=" + (list == null ? "" : list) +
                ", list=" + (castList == null ? "" : castList) +
                ", telphone='" + telphone + '\'' +
                ", healUrl='" + healUrl + '\'' +
                ", parkMoney=" + parkMoney +
                ", appointmentMoney=" + appointmentMoney +
                ", carColor='" + carColor + '\'' +
                ", carModel='" + carModel + '\'' +
                ", cityName='" + cityName + '\'' +
                ", createTime=" + createTime +
                ", destination='" + destination + '\'' +
                ", ifOvernight='" + ifOvernight + '\'' +
                ", oderNo='" + oderNo + '\'' +
                ", oderSenderUserId=" + oderSenderUserId +
                ", oderSenderUserRealName='" + oderSenderUserRealName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", parkOrgIds=" + (parkOrgIds == null ? "" : parkOrgIds) +
                ", plateNumber='" + plateNumber + '\'' +
                ", preArrivalTime=" + preArrivalTime +
                ", state=" + state +
                ", lifeCycle=" + lifeCycle +
                ", thankFee=" + thankFee +
                ", userCarId=" + userCarId +
                ", incomeMoney=" + incomeMoney +
                ", payType=" + payType +
                ", realName='" + realName + '\'' +
                ", grabUserId=" + grabUserId +
                ", acceptName='" + acceptName + '\'' +
                ", grabUserName='" + grabUserName + '\'' +
                ", payChannel=" + payChannel +
                ", appointmentMoneyPayTime=" + appointmentMoneyPayTime +
                ", delayMoney=" + delayMoney +
                ", delayTime=" + delayTime +
                ", confirmArriveTime=" + confirmArriveTime +
                ", payAmount=" + payAmount +
                ", childOderPayMoney=" + childOderPayMoney +
                ", totalMoney=" + totalMoney +
                ", cancelTime=" + cancelTime +
                ", grabOgId=" + grabOgId +
                ", appealType='" + appealType + '\'' +
                ", realAmount=" + realAmount +
                ", cancelOrderUserName='" + cancelOrderUserName + '\'' +
                ", id=" + id +
                ", userId=" + userId +
                ", parkId=" + parkId +
                ", pushTime=" + pushTime +
                ", msgId='" + msgId + '\'' +
                ", msgType=" + msgType +
                '}';
    }

    /**
     * Two orders are equal when they are of exactly the same class, this order's number is
     * non-null, and it matches the other's number ignoring case.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // plain OrderModel, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        OrderModel that = (OrderModel) o;

        // A null number on this side gives false, and equalsIgnoreCase returns false when the
        // other side is null, so orders without a number equal only themselves. For example,
        // "ab12" and "AB12" are equal, while "ab12" and "ab13" are not.
        return oderNo != null && oderNo.equalsIgnoreCase(that.oderNo);
    }

    /**
     * Hashes the order number ignoring case, so orders that are equal share a hash code.
     */
    @Override
    public int hashCode() {
        // A null number hashes to 0, which fits equals, where such an order equals only itself.
        if (oderNo == null) return 0;
        int h = 0;
        for (int i = 0; i < oderNo.length(); i++) {
            // Each character is upper-cased and then lower-cased before it is mixed in, the same
            // folding equalsIgnoreCase relies on, so strings it treats as equal get the same hash.
            // For "Ab": h = 97 for 'a', then 31 * 97 + 98 = 3105, the same result as for "aB" or
            // "ab". On long numbers the int arithmetic simply wraps on overflow.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(oderNo.charAt(i)));
        }
        return h;
    }
}
