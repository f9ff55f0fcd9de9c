package com.fensaza.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The park API stand-in's paths for a park's own order history and its appeals (a part of
 * ParkApiServer, skymap org/parkOrder/getParkOderList, getParkOrderInfo, appeal, and skymine
 * suggestion/getAppealTagForParking). The history is the orders of OrderApi that the user's park
 * grabbed, newest first, PAGE_SIZE a page, each under the Gson names of the app's OrderModel with
 * times in seconds, its fees (castList, totalMoney, realAmount) and, in the detail's reading,
 * state 1 not arrived, 9 delayed, 4 arrived, 2 paid, -1 cancelled by the customer, -4 by the
 * platform, and lifeCycle 0 in progress, 3 done, -1 cancelled, -2 under appeal. An appeal keeps its
 * tags, remark and uploaded photos (served under /file/KEY) in memory.
 */
public class MyOrderApi {

    static final int PAGE_SIZE = 10;

    /** An appeal as the park filed it. */
    public static class Appeal {
        public final String reason;
        public final String remark;
        public final List<String> photoUrls;

        Appeal(String reason, String remark, List<String> photoUrls) {
            this.reason = reason;
            this.remark = remark;
            this.photoUrls = photoUrls;
        }
    }

    /** The fields of the app's IssueModel. */
    static class Tag {
        long tid;
        String tagName;
        int state = 1;
        int systemType = 2;
    }

    /** The fields of the app's CastModel. */
    static class Cast {
        String castCode;
        String castName;
        double castValue;

        Cast(String code, String name, double value) {
            castCode = code;
            castName = name;
            castValue = value;
        }
    }

    /** The fields of the app's PhotoModel. */
    static class Photo {
        String imgUrl;
    }

    /** An order of the history under the app's OrderModel names. */
    static class Entry {
        String oderNo, plateNumber, carColor, carModel, cityName, destination, telphone, realName;
        long createTime, preArrivalTime, confirmArriveTime, cancelTime, grabOgId, grabUserId;
        int state, lifeCycle, delayTime;
        double appointmentMoney, thankFee, delayMoney, payAmount, realAmount, totalMoney;
        String grabUserName, acceptName, cancelReason, cancleName, cancelOrderUserName, reason, complainReason;
        List<Cast> castList = new ArrayList<>();
        List<Photo> list;
    }

    /** The fields of the app's Page. */
    static class Page {
        int count;
        List<Entry> pageList;
    }


    private final ParkApiServer api;
    private final OrderApi orders;
    private final Map<String, Appeal> appeals = new HashMap<>();
    private final List<Tag> tags = new ArrayList<>();

    private MyOrderApi(ParkApiServer api, OrderApi orders) {
        this.api = api;
        this.orders = orders;
        for (String name : Arrays.asList("车主未到达", "车主态度恶劣", "费用有误", "车位被占", "其他")) {
            Tag tag = new Tag();
            tag.tid = tags.size() + 1;
            tag.tagName = name;
            tags.add(tag);
        }
    }

    /** Serves the history and appeal paths on the server, over the orders of its OrderApi. */
    static MyOrderApi install(ParkApiServer api) {
        MyOrderApi mine = new MyOrderApi(api, OrderApi.of(api));
        api.handle("/skymap/org/parkOrder/getParkOderList", mine::list);
        api.handle("/skymap/org/parkOrder/getParkOrderInfo", mine::info);
        api.handle("/skymap/org/parkOrder/appeal", mine::appeal);
        api.handle("/skymine/suggestion/getAppealTagForParking", r -> { r.user(); return mine.tags; });
        api.part(MyOrderApi.class, mine);
        return mine;
    }

    public static MyOrderApi of(ParkApiServer api) {
        return api.part(MyOrderApi.class);
    }

    /** The appeal filed for the order, or null. */
    public Appeal appeal(String orderNo) {
        synchronized (api) {
            return appeals.get(orderNo);
        }
    }

    /** The park's orders, newest first, filtered by plate (part of it), created between the days of beginTime and endTime (seconds) and lifeCycle. */
    private Object list(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        String plate = r.param("plateNumber", "").toUpperCase();
        long begin = number(r, "beginTime", 0);
        long end = number(r, "endTime", 0);
        String lifeCycle = r.param("lifeCycle", null);
        int pageNo = (int) number(r, "pageNo", 1);
        if (pageNo < 1) throw new ParkApiServer.Fail(400, "参数错误 pageNo");
        List<Entry> found = new ArrayList<>();
        for (OrderApi.Order order : orders.orders()) {
            if (order.grabOgId != user.parkId) continue;
            Entry e = entry(order);
            if (order.plateNumber.toUpperCase().contains(plate) && e.createTime >= begin
                    && (end == 0 || e.createTime < end + 24 * 3600)
                    && (lifeCycle == null || String.valueOf(e.lifeCycle).equals(lifeCycle))) {
                found.add(e);
            }
        }
        Collections.reverse(found);
        Page page = new Page();
        page.count = found.size();
        int from = Math.min(found.size(), (pageNo - 1) * PAGE_SIZE);
        page.pageList = new ArrayList<>(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
        return page;
    }

    private Object info(ParkApiServer.Request r) throws ParkApiServer.Fail {
        return entry(own(r.user(), r.param("oderNo")));
    }

    /** The park appeals one of its orders, once: it is then under appeal (lifeCycle -2). */
    private Object appeal(ParkApiServer.Request r) throws ParkApiServer.Fail {
        OrderApi.Order order = own(r.user(), r.param("oderNo"));
        String reason = r.param("reason", "");
        String remark = r.param("reamrk", "");
        if (reason.isEmpty() && remark.isEmpty()) throw new ParkApiServer.Fail(400, "缺少申诉理由");
        if (appeals.containsKey(order.oderNo)) throw new ParkApiServer.Fail(1704, "订单已在申诉中");
        List<String> urls = new ArrayList<>();
        for (String key : r.param("imgs", "").split(",")) {
            if (!key.isEmpty()) urls.add(MineApi.current().uploadedUrl(key));
        }
        appeals.put(order.oderNo, new Appeal(reason, remark, urls));
        return order.oderNo;
    }

    private OrderApi.Order own(ParkUser user, String orderNo) throws ParkApiServer.Fail {
        OrderApi.Order order = orders.order(orderNo);
        if (order == null || order.grabOgId != user.parkId) throw new ParkApiServer.Fail(1701, "订单不存在");
        return order;
    }

    private static long number(ParkApiServer.Request r, String name, long orElse) throws ParkApiServer.Fail {
        try {
            return Long.parseLong(r.param(name, String.valueOf(orElse)));
        } catch (NumberFormatException e) {
            throw new ParkApiServer.Fail(400, "参数错误 " + name);
        }
    }

    private Entry entry(OrderApi.Order o) {
        Entry e = new Entry();
        e.oderNo = o.oderNo;
        e.plateNumber = o.plateNumber;
        e.carColor = o.carColor;
        e.carModel = o.carModel;
        e.cityName = o.cityName;
        e.destination = o.destination;
        e.telphone = o.telphone;
        e.realName = OrderApi.customerName(o);
        e.createTime = o.createTime;
        e.preArrivalTime = o.preArrivalTime;
        e.confirmArriveTime = o.confirmArriveTime;
        e.cancelTime = o.cancelTime;
        e.grabOgId = o.grabOgId;
        e.grabUserId = o.grabUserId;
        e.grabUserName = e.acceptName = o.grabUserName;
        e.delayTime = o.delayTime;
        e.appointmentMoney = o.appointmentMoney;
        e.thankFee = o.thankFee;
        e.delayMoney = o.delayMoney;
        e.payAmount = o.payAmount;
        e.realAmount = o.payAmount;
        e.castList.add(new Cast("appointment", "预约费", o.appointmentMoney));
        if (o.thankFee > 0) e.castList.add(new Cast("thank", "谢礼", o.thankFee));
        if (o.delayMoney > 0) e.castList.add(new Cast("delay", "延时费", o.delayMoney));
        for (Cast cast : e.castList) e.totalMoney += cast.castValue;
        boolean byPlatform = orders.cancelledByPlatform(o.oderNo);
        e.state = o.state == 5 ? 2 : o.state == -1 && byPlatform ? -4 : o.state;
        e.lifeCycle = o.state == -1 ? -1 : o.state == 4 || o.state == 5 ? 3 : 0;
        if (o.state == -1) {
            e.cancelReason = o.cancelReason;
            e.cancleName = e.cancelOrderUserName = byPlatform ? "平台" : e.realName;
        }
        Appeal appeal = appeals.get(o.oderNo);
        if (appeal != null) {
            e.lifeCycle = -2;
            e.reason = appeal.reason;
            e.complainReason = appeal.remark;
            e.list = new ArrayList<>();
            for (String url : appeal.photoUrls) {
                Photo photo = new Photo();
                photo.imgUrl = url;
                e.list.add(photo);
            }
        }
        return e;
    }
}
