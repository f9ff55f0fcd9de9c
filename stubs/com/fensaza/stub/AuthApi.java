package com.fensaza.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The authentication part of the park API stand-in (ParkApiServer): park auth records kept in
 * memory, one per user (P/org/getAuthMsg, authPersonIdentity, authPersonPark, authCompanyPark,
 * authPhoto, updateAddress; M/userInfo/parkAuthInfo), real-name verification
 * (M/userInfo/authIdentity, authIdentityInfo), the cities with a park map (P/city/getStartParkMap),
 * and the offline
 * messages (P/internalMessage/pullOfflineMessage, each handed out once).
 * It also plays the platform's reviewer: {@link #approve} and {@link #reject} decide a submitted
 * auth, change the user's auth state and send cmid 300001 / 300002 on the long connection, or keep
 * the message for the offline pull when the user's app is not connected.
 */
public class AuthApi {

    /** A park auth record; the fields carry the names of the app's AuthModel and AuthSuccessStateModel. */
    public static class Record {
        public long tid;
        public long userId;
        /** -9 = not submitted, 0 = in review, 1 = passed, -1 = refused. */
        public int state = -9;
        public int parkAuthState = -9;
        /** 1 = company, 2 = personal. */
        public int parkAuthType;
        /** The step reached: personal 2 after the identity, 3 after the park; company 2 after its park. */
        public int step;
        public String applyUserRealName, identificationCard, orgName, companyName, legalName, address, failRemark;
        public double gaodeLng, gaodeLat, parkFeeHouly, highParkFeeHouly;
        public int parkNum, freeParkTime;
        public int businessStart = -1, businessEnd = -1;
        public long createTime;
        public transient List<String> photos = new ArrayList<>();
    }

    /** What M/userInfo/authIdentityInfo answers (the app's UserRealNameModel). */
    static class Identity {
        String realName, idCardNo;
        boolean ifIdentity;
    }


    private final ParkApiServer api;
    private final Gson gson = new Gson();
    private final Map<String, Record> records = new HashMap<>();
    private final Map<String, List<String>> offline = new HashMap<>();
    private final List<String> cities = new ArrayList<>();
    private long lastTid = 30000;

    private AuthApi(ParkApiServer api) {
        this.api = api;
    }

    /** Serves the auth paths on the park API stand-in. */
    public static AuthApi install(ParkApiServer api) {
        AuthApi auth = new AuthApi(api);
        api.handle("/skymap/org/getAuthMsg", r -> auth.record(r.user()));
        api.handle("/skymine/userInfo/parkAuthInfo", r -> auth.record(r.user()));
        api.handle("/skymap/org/authPersonIdentity", auth::authPersonIdentity);
        api.handle("/skymap/org/authPersonPark", auth::authPersonPark);
        api.handle("/skymap/org/authCompanyPark", auth::authCompanyPark);
        api.handle("/skymap/org/authPhoto", auth::authPhoto);
        api.handle("/skymap/org/updateAddress", auth::updateAddress);
        api.handle("/skymine/userInfo/authIdentity", auth::authIdentity);
        api.handle("/skymine/userInfo/authIdentityInfo", r -> auth.identity(r.user()));
        api.handle("/skymap/city/getStartParkMap", auth::startParkMap);
        api.handle("/skymap/internalMessage/pullOfflineMessage", r -> auth.offline.remove(r.user().mobile));
        api.part(AuthApi.class, auth);
        return auth;
    }

    /** The auth stand-in installed on that park API stand-in. */
    public static AuthApi of(ParkApiServer api) {
        return api.part(AuthApi.class);
    }

    /** The platform opens its park map in a city: P/city/getStartParkMap lists it. */
    public void openCity(String name) {
        synchronized (api) {
            cities.add(name);
        }
    }

    /** The user's auth record (a new one, not submitted, before the first step), to read or change. */
    public Record record(ParkUser user) {
        synchronized (api) {
            Record record = records.get(user.mobile);
            if (record == null) {
                record = new Record();
                record.userId = user.userId;
                records.put(user.mobile, record);
            }
            return record;
        }
    }

    /** The reviewer passes the user's submitted auth. */
    public void approve(String phone) {
        decide(phone, 1, null, 300001);
    }

    /** The reviewer refuses the user's submitted auth with a reason. */
    public void reject(String phone, String reason) {
        decide(phone, -1, reason, 300002);
    }

    /** The messages kept for the user's next offline pull. */
    public List<String> offlineMessages(String phone) {
        synchronized (api) {
            List<String> kept = offline.get(phone);
            return kept == null ? new ArrayList<String>() : new ArrayList<>(kept);
        }
    }

    private void decide(String phone, int state, String reason, int cmid) {
        synchronized (api) {
            ParkUser user = api.user(phone);
            Record record = user == null ? null : records.get(phone);
            if (record == null || record.state != 0) {
                throw new IllegalStateException("no auth in review for " + phone);
            }
            setState(user, record, state);
            record.failRemark = reason;
            JsonObject msg = new JsonObject();
            msg.addProperty("cmid", cmid);
            msg.addProperty("msgId", UUID.randomUUID().toString());
            msg.addProperty("data", gson.toJson(record));
            sendOrKeep(phone, msg.toString());
        }
    }

    /** Sends the message to the user's connected app, or keeps it for the user's next offline pull. */
    public void sendOrKeep(String phone, String json) {
        synchronized (api) {
            if (api.sendTo(phone, json) == 0) {
                List<String> kept = offline.get(phone);
                if (kept == null) {
                    offline.put(phone, kept = new ArrayList<>());
                }
                kept.add(json);
            }
        }
    }

    private static void setState(ParkUser user, Record record, int state) {
        record.state = record.parkAuthState = user.parkAuthState = state;
        user.parkAuthType = record.parkAuthType;
    }

    /** The user's record for a step: the tid sent must be its own; a record in review or passed can't be changed. */
    private Record editable(ParkApiServer.Request r, int type) throws ParkApiServer.Fail {
        Record record = record(r.user());
        String tid = r.param("tid", null);
        if (tid != null && Long.parseLong(tid) != record.tid) {
            throw new ParkApiServer.Fail(400, "认证记录不存在");
        }
        if (record.state == 0 || record.state == 1) {
            throw new ParkApiServer.Fail(400, "认证已提交");
        }
        if (record.tid == 0) {
            record.tid = ++lastTid;
            record.createTime = System.currentTimeMillis();
        }
        if (record.parkAuthType != type) {
            record.parkAuthType = type;
            record.step = 1;
        }
        return record;
    }

    private Object authPersonIdentity(ParkApiServer.Request r) throws ParkApiServer.Fail {
        Record record = editable(r, 2);
        record.applyUserRealName = r.param("applyUserRealName");
        record.identificationCard = r.param("identificationCard");
        record.step = Math.max(record.step, 2);
        ParkUser user = r.user();
        user.realName = user.nickName = record.applyUserRealName;
        user.cardNo = record.identificationCard;
        user.verifyRealName = 1;
        return record.tid;
    }

    private Object authPersonPark(ParkApiServer.Request r) throws ParkApiServer.Fail {
        Record record = editable(r, 2);
        if (record.step < 2) {
            throw new ParkApiServer.Fail(400, "请先填写实名信息");
        }
        park(r, record);
        record.step = 3;
        return record.tid;
    }

    private Object authCompanyPark(ParkApiServer.Request r) throws ParkApiServer.Fail {
        Record record = editable(r, 1);
        park(r, record);
        record.legalName = r.param("legalName");
        record.companyName = r.param("companyName");
        record.step = 2;
        return record.tid;
    }

    /** The park's fields, as authPersonPark and authCompanyPark send them. */
    private static void park(ParkApiServer.Request r, Record record) throws ParkApiServer.Fail {
        record.orgName = r.param("orgName");
        record.address = r.param("address");
        record.gaodeLng = Double.parseDouble(r.param("gaodeLng"));
        record.gaodeLat = Double.parseDouble(r.param("gaodeLat"));
        record.parkNum = Integer.parseInt(r.param("parkNum"));
        record.parkFeeHouly = Double.parseDouble(r.param("parkFeeHouly"));
        record.businessStart = Integer.parseInt(r.param("businessStart", "-1"));
        record.businessEnd = Integer.parseInt(r.param("businessEnd", "-1"));
        record.freeParkTime = Integer.parseInt(r.param("freeParkTime", "0"));
        record.highParkFeeHouly = Double.parseDouble(r.param("highParkFeeHouly", "0"));
    }

    private Object authPhoto(ParkApiServer.Request r) throws ParkApiServer.Fail {
        Record record = record(r.user());
        if (record.state == 0 || record.state == 1 || record.step < (record.parkAuthType == 2 ? 3 : 2)) {
            throw new ParkApiServer.Fail(400, "请先填写停车场信息");
        }
        List<String> photos = new ArrayList<>();
        photos.add(r.param("groupPhotoFile"));
        photos.add(r.param("parkingRoadFile"));
        for (String other : r.param("othersPhoto", "").split(",")) {
            if (!other.isEmpty()) photos.add(other);
        }
        if (record.parkAuthType == 1 && photos.size() < 3) {
            throw new ParkApiServer.Fail(400, "缺少其它照片");
        }
        for (String key : photos) {
            if (UploadManager.getUploaded(key) == null) {
                throw new ParkApiServer.Fail(400, "照片未上传: " + key);
            }
        }
        record.photos = photos;
        record.failRemark = null;
        setState(r.user(), record, 0);
        return record.tid;
    }

    private Object updateAddress(ParkApiServer.Request r) throws ParkApiServer.Fail {
        Record record = record(r.user());
        if (record.state != 0 && record.state != 1) {
            throw new ParkApiServer.Fail(400, "尚未提交认证");
        }
        record.address = r.param("address");
        record.gaodeLng = Double.parseDouble(r.param("gaodeLng"));
        record.gaodeLat = Double.parseDouble(r.param("gaodeLat"));
        return null;
    }

    private Object authIdentity(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        user.realName = user.nickName = r.param("realName");
        user.cardNo = r.param("idCardNo");
        user.verifyRealName = 1;
        return identity(user);
    }

    private static Identity identity(ParkUser user) {
        Identity identity = new Identity();
        identity.realName = user.realName;
        identity.idCardNo = user.cardNo;
        identity.ifIdentity = user.verifyRealName == 1;
        return identity;
    }

    private Object startParkMap(ParkApiServer.Request r) throws ParkApiServer.Fail {
        r.token();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            Map<String, Object> city = new HashMap<>();
            city.put("id", i + 1);
            city.put("name", cities.get(i));
            city.put("ifOpen", "1");
            city.put("ifStartParkMap", "1");
            answer.add(city);
        }
        return answer;
    }
}
