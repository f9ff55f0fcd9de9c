package com.fensaza.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the order part of the park API (lb-map.parking.example/skymap): customers' orders
 * kept in memory, the parks taking orders, grabs and today's figures. Paths: org/startOrder,
 * org/parkOrder/statIncome, getAllOrder, grab, getIndexOrderInfo. Order states as the app reads
 * them: 0 waiting to be grabbed, 1 grabbed, 9 delayed by the customer (both in progress), 4 the
 * customer has arrived, 5 paid (done), -1 cancelled.
 * It also plays the customers and the platform for a run ({@link #placeOrder}, {@link #delay},
 * {@link #cancel}, {@link #platformCancel}, {@link #confirmArrival}, {@link #pay}, ...): each changes
 * the state and sends the matching long-connection message (cmid 8150, 8157, 8152, 2105, 8105, 8154,
 * 8153, 8155, 8151, 2103) to the parks it concerns, its data the order as a JSON string.
 */
public class OrderApi {


    /** An order, under the Gson names of the app's OrderModel. */
    public static class Order {
        public String oderNo;
        public String plateNumber;
        public String carColor;
        public String carModel;
        public String cityName = "深圳";
        public String destination;
        public String telphone;
        /** Times in seconds, as the app formats them (DateUtils). */
        public long createTime;
        public long preArrivalTime;
        public int state;
        public double appointmentMoney;
        public double thankFee;
        public double delayMoney;
        public int delayTime;
        public long grabOgId;
        public long grabUserId;
        public String grabUserName;
        public long confirmArriveTime;
        public double payAmount;
        public String cancelReason;
        public long cancelTime;
    }

    private final ParkApiServer api;
    private final Gson gson = new Gson();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** Park id to the phone of the user who set its taking state; parks taking orders in {@link #taking}. */
    private final Map<Long, String> parks = new HashMap<>();
    private final Map<Long, double[]> taking = new HashMap<>();
    private long lastOrderNo = 880000;
    private long lastMsgId;

    private OrderApi(ParkApiServer api) {
        this.api = api;
    }

    public static OrderApi install(ParkApiServer api) {
        OrderApi orders = new OrderApi(api);
        api.handle("/skymap/org/startOrder", orders::startOrder);
        api.handle("/skymap/org/parkOrder/statIncome", orders::statIncome);
        api.handle("/skymap/org/parkOrder/getAllOrder", orders::getAllOrder);
        api.handle("/skymap/org/parkOrder/grab", orders::grab);
        api.handle("/skymap/org/parkOrder/getIndexOrderInfo", orders::orderInfo);
        api.part(OrderApi.class, orders);
        return orders;
    }

    /** The order side of the started server. */
    public static OrderApi of(ParkApiServer api) {
        return api.part(OrderApi.class);
    }

    /** Where the park said it was when it started taking orders ({lat, lng}), or null while paused. */
    public double[] takingAt(long parkId) {
        synchronized (api) {
            return taking.get(parkId);
        }
    }

    public Order order(String orderNo) {
        synchronized (api) {
            return orders.get(orderNo);
        }
    }

    /** A customer places an order: it waits for a grab and goes to every park taking orders (8150). */
    public String placeOrder(String plate, double appointmentMoney, double thankFee, String telphone) {
        synchronized (api) {
            Order order = new Order();
            order.oderNo = "P" + (++lastOrderNo);
            order.plateNumber = plate;
            order.carColor = "白色";
            order.carModel = "轿车";
            order.destination = "科技园";
            order.telphone = telphone;
            order.createTime = System.currentTimeMillis() / 1000;
            order.preArrivalTime = order.createTime + 30 * 60;
            order.appointmentMoney = appointmentMoney;
            order.thankFee = thankFee;
            orders.put(order.oderNo, order);
            for (long parkId : taking.keySet()) {
                send(parks.get(parkId), 8150, order);
            }
            return order.oderNo;
        }
    }

    /** The customer delays an order grabbed by a park (8157): state 9, the minutes and fee added. */
    public void delay(String orderNo, int minutes, double money) throws ParkApiServer.Fail {
        synchronized (api) {
            Order order = inProgress(orderNo);
            order.state = 9;
            order.delayTime += minutes;
            order.delayMoney += money;
            send(parks.get(order.grabOgId), 8157, order);
        }
    }

    /** The customer cancels (8152): to the park that grabbed it, or while waiting to every park taking orders. */
    public void cancel(String orderNo, String reason) throws ParkApiServer.Fail {
        end(orderNo, reason, 8152);
    }

    /** The platform cancels an order (2105), like {@link #cancel}. */
    public void platformCancel(String orderNo, String reason) throws ParkApiServer.Fail {
        end(orderNo, reason, 2105);
        platformCancelled.add(orderNo);
    }

    /** The customer confirms arriving at the park (8154): state 4. */
    public void confirmArrival(String orderNo) throws ParkApiServer.Fail {
        step(orderNo, 4, 8154);
    }

    /** The customer pays the parking fee (8153): state 5, done. */
    public void pay(String orderNo, double amount) throws ParkApiServer.Fail {
        synchronized (api) {
            inProgress(orderNo).payAmount = amount;
            step(orderNo, 5, 8153);
        }
    }

    /** The customer pays the appointment fee (8155). */
    public void payAppointment(String orderNo) throws ParkApiServer.Fail {
        synchronized (api) {
            send(parks.get(inProgress(orderNo).grabOgId), 8155, order(orderNo));
        }
    }

    /** The customer adds to the thank fee of a waiting order (8151, to every park taking orders). */
    public void addThankFee(String orderNo, double more) throws ParkApiServer.Fail {
        synchronized (api) {
            Order order = orders.get(orderNo);
            if (order == null || order.state != 0) throw new ParkApiServer.Fail(1702, "订单不在待接单状态");
            order.thankFee += more;
            for (long parkId : taking.keySet()) send(parks.get(parkId), 8151, order);
        }
    }

    /** Thirty minutes past the booked time with no entry: the platform counts the car as entered (2103). */
    public void systemEnter(String orderNo) throws ParkApiServer.Fail {
        step(orderNo, 4, 2103);
    }

    private void step(String orderNo, int state, int cmid) throws ParkApiServer.Fail {
        synchronized (api) {
            Order order = inProgress(orderNo);
            order.state = state;
            if (state == 4) order.confirmArriveTime = System.currentTimeMillis() / 1000;
            send(parks.get(order.grabOgId), cmid, order);
        }
    }

    private void end(String orderNo, String reason, int cmid) throws ParkApiServer.Fail {
        synchronized (api) {
            Order order = orders.get(orderNo);
            if (order == null || order.state < 0 || order.state == 5) throw new ParkApiServer.Fail(1701, "订单不存在或已结束");
            boolean waiting = order.state == 0;
            order.state = -1;
            order.cancelReason = reason;
            order.cancelTime = System.currentTimeMillis() / 1000;
            if (!waiting) {
                send(parks.get(order.grabOgId), cmid, order);
            } else {
                for (long parkId : taking.keySet()) send(parks.get(parkId), cmid, order);
            }
        }
    }

    private Order inProgress(String orderNo) throws ParkApiServer.Fail {
        Order order = orders.get(orderNo);
        if (order == null || (order.state != 1 && order.state != 9 && order.state != 4)) {
            throw new ParkApiServer.Fail(1701, "订单不存在或不在进行中");
        }
        return order;
    }

    private void send(String phone, int cmid, Order order) {
        if (phone == null) return;
        JsonObject msg = new JsonObject();
        msg.addProperty("cmid", cmid);
        msg.addProperty("msgId", "om" + (++lastMsgId));
        msg.addProperty("data", gson.toJson(order));
        api.sendTo(phone, msg.toString());
    }

    private Object startOrder(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        if (user.parkAuthState != 1) throw new ParkApiServer.Fail(1601, "停车场未认证");
        user.ifRevOrder = Integer.parseInt(r.param("ifRevOrder"));
        parks.put(user.parkId, user.mobile);
        if (user.ifRevOrder == 1) {
            taking.put(user.parkId, new double[]{Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lng"))});
        } else {
            taking.remove(user.parkId);
        }
        return null;
    }

    /** Today's grabbed orders of the park: count, order total (appointment and thank fees) and thank fees. */
    private Object statIncome(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        int num = 0;
        double award = 0, thank = 0;
        for (Order order : orders.values()) {
            if (order.grabOgId == user.parkId && order.state != -1 && order.createTime >= today.getTimeInMillis() / 1000) {
                num++;
                award += order.appointmentMoney + order.thankFee;
                thank += order.thankFee;
            }
        }
        JsonObject rs = new JsonObject();
        rs.addProperty("num", num);
        rs.addProperty("awardAll", award);
        rs.addProperty("thankFeeAll", thank);
        return rs;
    }

    /** state 2: orders waiting for a grab; 1: the park's orders in progress; 0: both. */
    private Object getAllOrder(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        int state = Integer.parseInt(r.param("state", "0"));
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            boolean waiting = order.state == 0;
            boolean mine = order.grabOgId == user.parkId && (order.state == 1 || order.state == 9);
            if ((waiting && state != 1) || (mine && state != 2)) list.add(order);
        }
        return list;
    }

    /** Another park's app grabs the order, as its grab call would. */
    public Order grabBy(String phone, String orderNo) throws ParkApiServer.Fail {
        synchronized (api) {
            return grab(api.addUser(phone), orderNo);
        }
    }

    private Object grab(ParkApiServer.Request r) throws ParkApiServer.Fail {
        return grab(r.user(), r.param("orderNo"));
    }

    /** The first park to grab a waiting order gets it; the other parks taking orders hear 8105. */
    private Order grab(ParkUser user, String orderNo) throws ParkApiServer.Fail {
        Order order = orders.get(orderNo);
        if (order == null) throw new ParkApiServer.Fail(1701, "订单不存在");
        if (order.state != 0) throw new ParkApiServer.Fail(1703, "订单已被抢或已取消");
        order.state = 1;
        order.grabOgId = user.parkId;
        order.grabUserId = user.userId;
        order.grabUserName = user.nickName;
        parks.put(user.parkId, user.mobile);
        for (long parkId : taking.keySet()) {
            if (parkId != user.parkId) send(parks.get(parkId), 8105, order);
        }
        return order;
    }

    private Object orderInfo(ParkApiServer.Request r) throws ParkApiServer.Fail {
        r.user();
        Order order = orders.get(r.param("oderNo"));
        if (order == null) throw new ParkApiServer.Fail(1701, "订单不存在");
        JsonObject info = gson.toJsonTree(order).getAsJsonObject();
        info.addProperty("totalMoney", order.appointmentMoney + order.thankFee + order.delayMoney);
        info.addProperty("oderSenderUserRealName", customerName(order));
        return info;
    }

    /** The customer's name as the park sees it: 车主 and the phone's last four digits. */
    static String customerName(Order order) {
        return "车主" + order.telphone.substring(Math.max(0, order.telphone.length() - 4));
    }

    /** Every order, in the order placed (the wallet's earnings follow from them). */
    public List<Order> orders() {
        synchronized (api) {
            return new ArrayList<>(orders.values());
        }
    }

    private final java.util.Set<String> platformCancelled = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());

    /** Whether the platform, not the customer, cancelled the order. */
    boolean cancelledByPlatform(String orderNo) {
        return platformCancelled.contains(orderNo);
    }
}
