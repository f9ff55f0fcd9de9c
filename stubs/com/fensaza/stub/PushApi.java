package com.fensaza.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the push side of the park API server: the messages it has the push services carry to
 * a user's device ({@link #message}, each with its flagId) and their acknowledgements, which the app
 * sends to M/pushMsg/appPushBack.shtml (flagId) for messages that ask for one (isSMS "1"). An ack
 * counts only from the user the message went to (else 1404/1406 for the token, 404 for the flagId).
 */
public class PushApi {


    private final Gson gson = new Gson();
    /** flagId to the phone of the user the message went to. */
    private final Map<String, String> sent = new HashMap<>();
    /** Phone to the flagIds that user's app acknowledged, in order. */
    private final Map<String, List<String>> acks = new HashMap<>();
    private long lastFlagId = 50000;

    public static PushApi install(ParkApiServer api) {
        PushApi push = new PushApi();
        api.handle("/skymine/pushMsg/appPushBack.shtml", push::ack);
        api.part(PushApi.class, push);
        return push;
    }

    /** The push side of the started server. */
    public static PushApi of(ParkApiServer api) {
        return api.part(PushApi.class);
    }

    /**
     * A pass-through message for the user, in the flat shape the GeTui service carries (title,
     * content, flagId, isSMS, pageCode, response). For "payDetail" the response is the order's
     * long-connection message (cmid 8153, user paid) as JSON text.
     */
    public synchronized JsonObject message(String phone, String title, String content, String pageCode,
            String orderNo, boolean askAck) {
        String flagId = String.valueOf(++lastFlagId);
        sent.put(flagId, phone);
        JsonObject message = new JsonObject();
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("flagId", flagId);
        message.addProperty("isSMS", askAck ? "1" : "0");
        message.addProperty("pageCode", pageCode);
        if (orderNo != null) {
            JsonObject order = new JsonObject();
            order.addProperty("oderNo", orderNo);
            JsonObject response = new JsonObject();
            response.addProperty("cmid", 8153);
            response.add("data", order);
            message.addProperty("response", gson.toJson(response));
        }
        return message;
    }

    /** The flagIds the user's app acknowledged. */
    public synchronized List<String> acks(String phone) {
        List<String> list = acks.get(phone);
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    private synchronized Object ack(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        String flagId = r.param("flagId");
        if (!user.mobile.equals(sent.get(flagId))) {
            throw new ParkApiServer.Fail(404, "消息不存在");
        }
        List<String> list = acks.get(user.mobile);
        if (list == null) {
            list = new ArrayList<>();
            acks.put(user.mobile, list);
        }
        list.add(flagId);
        return null;
    }
}
