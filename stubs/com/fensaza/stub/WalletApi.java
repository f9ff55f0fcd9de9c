package com.fensaza.stub;

import com.fensaza.stub.OrderApi.Order;
import com.fensaza.stub.ParkApiServer.Fail;
import com.fensaza.stub.ParkApiServer.Request;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the park API's wallet paths (served by ParkApiServer): P/income/curveDiagram/getStatData,
 * getCurveDiagram, P/income/getTeamMemberStat, P/income/detail and M/user/drawCash/parking.shtml,
 * getState.shtml, list.shtml. A park earns from each order it grabbed that was not cancelled
 * (OrderApi's orders): the appointment, thank and delay fees, counted at the time the order was
 * placed. Its balance is those earnings less its withdrawals that did not fail. A withdrawal goes
 * to one of the user's bound cards (BankApi), with the pay password, and waits for review (state
 * 0); the bank's side is played by {@link #approve} (state 1) and {@link #reject} (state -1 with
 * its reason, the amount back on the balance). Periods: type 1 day, 2 week (from Monday), 3 month.
 * Times go out in seconds. Error codes: 1504 wrong pay password, 1500 any other refusal.
 */
public class WalletApi {

    private static final int PAGE_SIZE = 10;

    /** A withdrawal, with the Gson names of the app's DrawCashModel. */
    public static class Withdrawal {
        public String oderNo;
        public double amount;
        public String bankName;
        public String bankCardNo;
        public long createTime;
        public int state;
        public String errorMsg;
        transient long parkId;
    }

    /** An earning row, with the Gson names of the app's EarningDetailListModel. */
    static class Earning {
        String oderNo;
        String plateNo;
        String acceptRealName;
        long acceptTime;
        double revenueMoney;

        Earning(Order order) {
            oderNo = order.oderNo;
            plateNo = order.plateNumber;
            acceptRealName = order.grabUserName;
            acceptTime = order.createTime;
            revenueMoney = revenue(order);
        }
    }

    private final ParkApiServer api;
    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private long lastNo = 660000;

    private WalletApi(ParkApiServer api) {
        this.api = api;
    }

    static void install(ParkApiServer api) {
        WalletApi wallet = new WalletApi(api);
        api.handle("/skymap/income/curveDiagram/getStatData", wallet::statData);
        api.handle("/skymap/income/curveDiagram/getCurveDiagram", wallet::curve);
        api.handle("/skymap/income/getTeamMemberStat", wallet::memberStat);
        api.handle("/skymap/income/detail", wallet::detail);
        api.handle("/skymine/user/drawCash/parking.shtml", wallet::drawCash);
        api.handle("/skymine/user/drawCash/getState.shtml", wallet::state);
        api.handle("/skymine/user/drawCash/list.shtml", wallet::list);
        api.part(WalletApi.class, wallet);
    }

    /** The wallet part of the stand-in installed on the server. */
    public static WalletApi of(ParkApiServer api) {
        return api.part(WalletApi.class);
    }

    /** The park's earnings less its withdrawals that did not fail. */
    public double balance(long parkId) {
        synchronized (api) {
            double balance = 0;
            for (Order order : earned(parkId)) balance += revenue(order);
            for (Withdrawal w : withdrawals) {
                if (w.parkId == parkId && w.state != -1) balance -= w.amount;
            }
            return Math.round(balance * 100) / 100.0;
        }
    }

    /** The user asks to withdraw the amount to one of their bound cards: under review, off the balance; returns its number. */
    public String withdraw(ParkUser user, long cardId, double amount) throws Fail {
        synchronized (api) {
            BankApi.Card card = null;
            for (BankApi.Card own : BankApi.of(api).cards(user)) {
                if (own.tid == cardId) card = own;
            }
            if (card == null) throw new Fail(1500, "银行卡不存在");
            if (!(amount > 0)) throw new Fail(1500, "提现金额须大于0");
            if (amount > balance(user.parkId) + 0.001) throw new Fail(1500, "提现金额超过可提现余额");
            Withdrawal w = new Withdrawal();
            w.oderNo = "W" + (++lastNo);
            w.amount = amount;
            w.bankName = card.bankName;
            w.bankCardNo = card.cardNo;
            w.createTime = System.currentTimeMillis() / 1000;
            w.parkId = user.parkId;
            withdrawals.add(w);
            return w.oderNo;
        }
    }

    /** The bank pays the withdrawal out: state 1. */
    public void approve(String orderNo) throws Fail {
        synchronized (api) {
            reviewed(orderNo).state = 1;
        }
    }

    /** The bank refuses the withdrawal: state -1 with the reason, its amount back on the balance. */
    public void reject(String orderNo, String reason) throws Fail {
        synchronized (api) {
            Withdrawal w = reviewed(orderNo);
            w.state = -1;
            w.errorMsg = reason;
        }
    }

    private Withdrawal reviewed(String orderNo) throws Fail {
        for (Withdrawal w : withdrawals) {
            if (w.oderNo.equals(orderNo) && w.state == 0) return w;
        }
        throw new Fail(1500, "提现记录不存在或已处理");
    }

    static double revenue(Order order) {
        return order.appointmentMoney + order.thankFee + order.delayMoney;
    }

    /** The orders the park grabbed and that were not cancelled, newest first. */
    private List<Order> earned(long parkId) {
        List<Order> earned = new ArrayList<>();
        for (Order order : OrderApi.of(api).orders()) {
            if (order.grabOgId == parkId && order.state != -1) earned.add(0, order);
        }
        earned.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return earned;
    }

    /** The start of the period of the type holding the time, moved by the given number of periods. */
    private static long period(int type, long millis, int move) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        if (type == 2) c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (type == 3) c.set(Calendar.DAY_OF_MONTH, 1);
        return shift(type, c.getTimeInMillis(), move);
    }

    /** The time moved by the given number of periods of the type. */
    private static long shift(int type, long millis, int move) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(type == 3 ? Calendar.MONTH : type == 2 ? Calendar.WEEK_OF_YEAR : Calendar.DATE, move);
        return c.getTimeInMillis();
    }

    private static int type(Request r) throws Fail {
        String type = r.param("type", "1");
        if (!type.matches("[123]")) throw new Fail(400, "type 无效");
        return Integer.parseInt(type);
    }

    private static int pageNo(Request r) throws Fail {
        String pageNo = r.param("pageNo", "1");
        if (!pageNo.matches("[1-9]\\d{0,5}")) throw new Fail(400, "pageNo 无效");
        return Integer.parseInt(pageNo);
    }

    /** rs of a paged list, with the Gson names of the app's Page: pageList null past the last row. */
    private static Map<String, Object> page(List<?> rows, int pageNo) {
        Map<String, Object> page = new LinkedHashMap<>();
        int from = (pageNo - 1) * PAGE_SIZE;
        page.put("count", rows.size());
        page.put("pageList", from < rows.size() ? rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)) : null);
        return page;
    }

    /** Today's and yesterday's orders placed (pushed to the parks) and grabbed, the earnings, balance, and 1 while there is something to withdraw. */
    private Object statData(Request r) throws Fail {
        ParkUser user = r.user();
        long now = System.currentTimeMillis();
        long today = period(1, now, 0), yesterday = period(1, now, -1);
        int[] pushed = new int[2], accepted = new int[2];
        double[] earned = new double[2];
        double total = 0;
        for (Order order : OrderApi.of(api).orders()) {
            int day = order.createTime * 1000 >= today ? 0 : order.createTime * 1000 >= yesterday ? 1 : -1;
            if (day >= 0) pushed[day]++;
            if (order.grabOgId != user.parkId || order.state == -1) continue;
            total += revenue(order);
            if (day >= 0) {
                accepted[day]++;
                earned[day] += revenue(order);
            }
        }
        double balance = balance(user.parkId);
        JsonObject rs = new JsonObject();
        rs.addProperty("todayPushOderNo", pushed[0]);
        rs.addProperty("yesterdayPushOderNo", pushed[1]);
        rs.addProperty("todayAcceptOderNo", accepted[0]);
        rs.addProperty("yesterdayAcceptOderNo", accepted[1]);
        rs.addProperty("todayRevenueMoney", earned[0]);
        rs.addProperty("yesterdayRevenueMoney", earned[1]);
        rs.addProperty("totalRevenueMoney", total);
        rs.addProperty("balanceMoney", balance);
        rs.addProperty("drawCashNum", balance > 0 ? 1 : 0);
        return rs;
    }

    /** The earnings of the last 7 days (type 1), 5 weeks (2) or 5 months (3), oldest first. */
    private Object curve(Request r) throws Fail {
        ParkUser user = r.user();
        int type = type(r);
        int slots = type == 1 ? 7 : 5;
        long now = System.currentTimeMillis();
        List<JsonObject> curve = new ArrayList<>();
        for (int i = slots - 1; i >= 0; i--) {
            long from = period(type, now, -i), to = period(type, now, 1 - i);
            double income = 0;
            for (Order order : earned(user.parkId)) {
                if (order.createTime * 1000 >= from && order.createTime * 1000 < to) income += revenue(order);
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("incomeMoney", income);
            curve.add(slot);
        }
        return curve;
    }

    /** Orders grabbed and earnings of each member of the park who grabbed, the app's TeamMemberModel. */
    private Object memberStat(Request r) throws Fail {
        Map<Long, JsonObject> members = new LinkedHashMap<>();
        for (Order order : earned(r.user().parkId)) {
            JsonObject member = members.get(order.grabUserId);
            if (member == null) {
                member = new JsonObject();
                member.addProperty("userId", order.grabUserId);
                member.addProperty("realName", order.grabUserName);
                member.addProperty("acceptOrder", 0);
                member.addProperty("incomeMoney", 0.0);
                members.put(order.grabUserId, member);
            }
            member.addProperty("acceptOrder", member.get("acceptOrder").getAsInt() + 1);
            member.addProperty("incomeMoney", member.get("incomeMoney").getAsDouble() + revenue(order));
        }
        return members.values();
    }

    /** The earnings of the period starting at timestamp (seconds), of one member when userId is given: totals and a page of rows. */
    private Object detail(Request r) throws Fail {
        ParkUser user = r.user();
        int type = type(r);
        long start;
        try {
            start = Long.parseLong(r.param("timestamp")) * 1000;
        } catch (NumberFormatException e) {
            throw new Fail(400, "timestamp 无效");
        }
        long end = shift(type, start, 1);
        String member = r.param("userId", null);
        List<Earning> rows = new ArrayList<>();
        double total = 0;
        for (Order order : earned(user.parkId)) {
            if (order.createTime * 1000 < start || order.createTime * 1000 >= end) continue;
            if (member != null && !member.equals(String.valueOf(order.grabUserId))) continue;
            rows.add(new Earning(order));
            total += revenue(order);
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("acceptOrderCount", rows.size());
        totals.addProperty("totalRevenueMoney", total);
        totals.addProperty("beginTime", start / 1000);
        totals.addProperty("timeInterval", start / 1000);
        Map<String, Object> rs = new LinkedHashMap<>();
        rs.put("myEarningsDetailDTO", totals);
        rs.put("pager", page(rows, pageNo(r)));
        return rs;
    }

    /** A withdrawal with the user's pay password (BankApi's): its number. */
    private Object drawCash(Request r) throws Fail {
        ParkUser user = r.user();
        String password = BankApi.of(api).payPassword(user);
        if (password == null) throw new Fail(1500, "未设置支付密码");
        if (!password.equals(r.param("payPwd"))) throw new Fail(1504, "支付密码错误");
        try {
            return withdraw(user, Long.parseLong(r.param("bankCardId")), Double.parseDouble(r.param("amount")));
        } catch (NumberFormatException e) {
            throw new Fail(400, "银行卡或金额无效");
        }
    }

    private Object state(Request r) throws Fail {
        long parkId = r.user().parkId;
        String orderNo = r.param("oderNo");
        for (Withdrawal w : withdrawals) {
            if (w.parkId == parkId && w.oderNo.equals(orderNo)) return w;
        }
        throw new Fail(1500, "提现记录不存在");
    }

    /** The park's withdrawals, newest first, paged. */
    private Object list(Request r) throws Fail {
        long parkId = r.user().parkId;
        List<Withdrawal> own = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.parkId == parkId) own.add(w);
        }
        Collections.reverse(own);
        return page(own, pageNo(r));
    }
}
