package com.fensaza.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the park API's team paths (M/teamPerson/...), with the teams kept in memory. A
 * park's team is its administrator (the user of parkRoleId 1 for that parkId) and the people the
 * administrator invited, one record each under a parkUserTid. An invitation (saveTeamPerson) goes
 * to the invited phone's app as cmid 9013; the invited user accepts (state 1: they join the park
 * as parkRoleId 2) or refuses (state -8) through agreeTeamPerson. Removing a member who had joined
 * sends 9011 to them, handing over the administration sends 9012 to the new administrator. A
 * notice that reaches no connected app waits for that user's offline pull (AuthApi).
 */
public class TeamApi {

    /** One invited person of a team: the fields go out as the app's TeamPerson.OrdinaryBean. */
    static class Member {
        String headUrl;
        String mobile;
        String nickName;
        int parkUserTid;
        String realName;
        /** 0 = waiting for the answer, 1 = joined, -8 = refused. */
        int state;
        long userId;
        transient long parkId;
        /** The joined user's own park and role, given back when they leave the team. */
        transient long ownParkId;
        transient int ownRoleId;
    }

    private final ParkApiServer api;
    private final Gson gson = new Gson();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    /** parkId to the phone of the park's administrator, for each park that has invited. */
    private final Map<Long, String> admins = new HashMap<>();
    private int lastTid = 500;

    private TeamApi(ParkApiServer api) {
        this.api = api;
    }

    public static TeamApi install(ParkApiServer api) {
        TeamApi team = new TeamApi(api);
        api.handle("/skymine/teamPerson/teamPersonList", team::list);
        api.handle("/skymine/teamPerson/saveTeamPerson", team::save);
        api.handle("/skymine/teamPerson/delTeamPerson", team::delete);
        api.handle("/skymine/teamPerson/updateTeamPerson", team::rename);
        api.handle("/skymine/teamPerson/handOverAdmin", team::handOver);
        api.handle("/skymine/teamPerson/agreeTeamPerson", team::agree);
        api.part(TeamApi.class, team);
        return team;
    }

    /** The team stand-in installed on that park API stand-in. */
    public static TeamApi of(ParkApiServer api) {
        return api.part(TeamApi.class);
    }

    private Object list(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        Map<String, Object> team = new HashMap<>();
        List<Map<String, Object>> admin = new ArrayList<>();
        ParkUser head = user.parkRoleId == 1 ? user : null;
        List<Member> ordinary = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.parkId == user.parkId) {
                ordinary.add(m);
                if (head == null && m.state == 1) head = adminOf(m);
            }
        }
        if (head != null) {
            Map<String, Object> bean = new HashMap<>();
            bean.put("headUrl", head.headUrl);
            bean.put("mobile", head.mobile);
            bean.put("realName", head.realName == null ? head.nickName : head.realName);
            bean.put("state", 1);
            bean.put("userId", head.userId);
            admin.add(bean);
        }
        team.put("admin", admin);
        team.put("ordinary", ordinary);
        return team;
    }

    private Object save(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser admin = administrator(r.user());
        try {
            invite(admin, new JsonParser().parse(r.param("userInfoVOs")).getAsJsonArray());
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new ParkApiServer.Fail(400, "userInfoVOs 不是 JSON 数组");
        }
        return null;
    }

    /** The outside world: the administrator with that phone invites one person from another device. */
    public void invite(String adminPhone, String mobile, String nickName) throws ParkApiServer.Fail {
        JsonObject person = new JsonObject();
        person.addProperty("mobile", mobile);
        person.addProperty("nickName", nickName);
        JsonArray people = new JsonArray();
        people.add(person);
        synchronized (api) {
            invite(administrator(api.user(adminPhone)), people);
        }
    }

    /** The outside world: the administrator with that phone removes the member with that mobile. */
    public void remove(String adminPhone, String mobile) throws ParkApiServer.Fail {
        synchronized (api) {
            ParkUser admin = administrator(api.user(adminPhone));
            Member m = find(admin.parkId, mobile);
            delete(admin, m == null ? 0 : m.parkUserTid);
        }
    }

    /** The outside world: the administrator with that phone hands the park over to the member with that mobile. */
    public void handOver(String adminPhone, String mobile) throws ParkApiServer.Fail {
        synchronized (api) {
            ParkUser admin = administrator(api.user(adminPhone));
            Member m = find(admin.parkId, mobile);
            handOver(admin, m == null ? 0 : m.parkUserTid);
        }
    }

    private void invite(ParkUser admin, JsonArray people) throws ParkApiServer.Fail {
        admins.put(admin.parkId, admin.mobile);
        List<Member> invited = new ArrayList<>();
        for (JsonElement e : people) {
            JsonObject person = e.getAsJsonObject();
            String mobile = person.has("mobile") ? person.get("mobile").getAsString() : "";
            String nickName = person.has("nickName") ? person.get("nickName").getAsString().trim() : "";
            if (!mobile.matches("1\\d{10}") || nickName.isEmpty()) {
                throw new ParkApiServer.Fail(400, "请填写姓名和正确的手机号: " + mobile);
            }
            if (mobile.equals(admin.mobile)) {
                throw new ParkApiServer.Fail(400, "不能邀请自己");
            }
            Member m = find(admin.parkId, mobile);
            if (m != null && m.state != -8) {
                continue;
            }
            if (m == null) {
                m = new Member();
                m.parkUserTid = ++lastTid;
                m.parkId = admin.parkId;
                m.mobile = mobile;
            }
            m.nickName = nickName;
            m.state = 0;
            invited.add(m);
        }
        for (Member m : invited) {
            members.put(m.parkUserTid, m);
            JsonObject info = new JsonObject();
            info.addProperty("code", admin.nickName + "(" + admin.mobile + ")邀请您加入TA的团队");
            info.addProperty("label", String.valueOf(m.parkUserTid));
            notify(m.mobile, 9013, info.toString());
        }
    }

    private Object agree(ParkApiServer.Request r) throws ParkApiServer.Fail {
        try {
            return agree(r.user(), tid(r), Integer.parseInt(r.param("state")));
        } catch (NumberFormatException e) {
            throw new ParkApiServer.Fail(400, "state 不是数字");
        }
    }

    /** The outside world: the user with that phone answers (1 accept, -8 refuse) the latest invitation on their own phone. */
    public void answer(String mobile, int state) throws ParkApiServer.Fail {
        synchronized (api) {
            int tid = 0;
            for (Member m : members.values()) {
                if (m.mobile.equals(mobile) && m.state == 0) tid = m.parkUserTid;
            }
            agree(api.user(mobile), tid, state);
        }
    }

    private Object agree(ParkUser user, int parkUserTid, int state) throws ParkApiServer.Fail {
        Member m = members.get(parkUserTid);
        if (m == null || user == null || !m.mobile.equals(user.mobile)) {
            throw new ParkApiServer.Fail(400, "邀请不存在");
        }
        if (m.state != 0) {
            throw new ParkApiServer.Fail(400, "邀请已处理");
        }
        if (state == 1) {
            ParkUser admin = adminOf(m);
            m.userId = user.userId;
            m.realName = user.realName;
            m.headUrl = user.headUrl;
            m.ownParkId = user.parkId;
            m.ownRoleId = user.parkRoleId;
            user.parkId = m.parkId;
            user.parkRoleId = 2;
            if (admin != null) {
                user.parkAuthState = admin.parkAuthState;
                user.parkAuthType = admin.parkAuthType;
            }
        } else if (state != -8) {
            throw new ParkApiServer.Fail(400, "state 只能是 1 或 -8");
        }
        m.state = state;
        return null;
    }

    private Object delete(ParkApiServer.Request r) throws ParkApiServer.Fail {
        return delete(administrator(r.user()), tid(r));
    }

    private Object delete(ParkUser admin, int parkUserTid) throws ParkApiServer.Fail {
        Member m = memberOf(admin, parkUserTid);
        members.remove(m.parkUserTid);
        if (m.state == 1) {
            leave(m);
            notify(m.mobile, 9011, "您已被移出" + admin.nickName + "的团队");
        }
        return null;
    }

    private Object rename(ParkApiServer.Request r) throws ParkApiServer.Fail {
        Member m = memberOf(administrator(r.user()), tid(r));
        m.nickName = r.param("nickName").trim();
        return null;
    }

    private Object handOver(ParkApiServer.Request r) throws ParkApiServer.Fail {
        return handOver(administrator(r.user()), tid(r));
    }

    private Object handOver(ParkUser admin, int parkUserTid) throws ParkApiServer.Fail {
        Member m = memberOf(admin, parkUserTid);
        if (m.state != 1) {
            throw new ParkApiServer.Fail(400, "该成员尚未加入团队");
        }
        ParkUser next = api.user(m.mobile);
        next.parkRoleId = 1;
        next.parkId = admin.parkId;
        admin.parkRoleId = 2;
        admins.put(admin.parkId, next.mobile);
        // The old administrator stays in the team as an ordinary member in the new one's place.
        m.mobile = admin.mobile;
        m.nickName = admin.nickName;
        m.realName = admin.realName;
        m.headUrl = admin.headUrl;
        m.userId = admin.userId;
        notify(next.mobile, 9012, "您已成为" + admin.nickName + "团队的管理员");
        return null;
    }

    private void leave(Member m) {
        ParkUser user = api.user(m.mobile);
        if (user != null) {
            user.parkId = m.ownParkId;
            user.parkRoleId = m.ownRoleId;
        }
    }

    private void notify(String phone, int cmid, String data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("cmid", cmid);
        msg.addProperty("code", 200);
        msg.addProperty("msgId", UUID.randomUUID().toString());
        msg.addProperty("data", data);
        AuthApi.of(api).sendOrKeep(phone, msg.toString());
    }

    /** The user, who must administer a park (parkRoleId 1), else 400. */
    private ParkUser administrator(ParkUser user) throws ParkApiServer.Fail {
        if (user == null || user.parkRoleId != 1) {
            throw new ParkApiServer.Fail(400, "不是管理人员");
        }
        return user;
    }

    private Member memberOf(ParkUser admin, int parkUserTid) throws ParkApiServer.Fail {
        Member m = members.get(parkUserTid);
        if (m == null || m.parkId != admin.parkId) {
            throw new ParkApiServer.Fail(400, "不是团队成员");
        }
        return m;
    }

    private int tid(ParkApiServer.Request r) throws ParkApiServer.Fail {
        try {
            return Integer.parseInt(r.param("parkUserTid"));
        } catch (NumberFormatException e) {
            throw new ParkApiServer.Fail(400, "parkUserTid 不是数字");
        }
    }

    private Member find(long parkId, String mobile) {
        for (Member m : members.values()) {
            if (m.parkId == parkId && m.mobile.equals(mobile)) return m;
        }
        return null;
    }

    private ParkUser adminOf(Member m) {
        String phone = admins.get(m.parkId);
        return phone == null ? null : api.user(phone);
    }
}
