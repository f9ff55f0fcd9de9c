package com.fensaza.stub;

import com.qiniu.android.storage.UploadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The park API stand-in's paths for Mine (a part of ParkApiServer): announcements, the profile's
 * fields, feedback, the customer-service contacts, the newest app version and its download, and
 * the upload token that Qiniu uploads need. State is kept in memory; the outside world's part (an
 * operator posting an announcement or publishing a version) is a public method that a run calls.
 */
public class MineApi {

    /** A feedback as the server stored it. */
    public static class Feedback {
        public final String mobile;
        public final String content;
        public final String imgUrl;
        public final String email;

        Feedback(String mobile, String content, String imgUrl, String email) {
            this.mobile = mobile;
            this.content = content;
            this.imgUrl = imgUrl;
            this.email = email;
        }
    }

    /** The fields of the app's MessageModel. */
    static class Message {
        String title;
        String time;
        String message;
        String imageUrl;
    }

    /** The fields of the app's VersionInfoModel. */
    static class Version {
        long tid;
        long createTime;
        int type = 2;
        String version;
        String description;
        String downloadUrl;
        int ifForce;
        int versionNum;
        String packageName = "com.fensaza.park";
    }

    /** The fields of the app's OurInfoModel. */
    static class OurInfo {
        String companyEmail = "service@parking.example";
        String customerTel = "400-000-0000";
    }

    private static MineApi installed;

    private final ParkApiServer api;
    private final List<Message> messages = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final List<String> sexOptions = Arrays.asList("男", "女");
    private final List<String> ageOptions = Arrays.asList("18-25岁", "26-35岁", "36-45岁", "46-60岁", "60岁以上");
    private final Map<String, byte[]> files = new HashMap<>();
    private final OurInfo ourInfo = new OurInfo();
    private Version newest;

    private MineApi(ParkApiServer api) {
        this.api = api;
    }

    /** Serves Mine's paths on the server; the last one installed answers {@link #current}. */
    static void install(ParkApiServer api) {
        MineApi mine = new MineApi(api);
        api.handle("/skymine/indexB/getMessage", mine::getMessage);
        api.handle("/skymine/userInfo/modifyUserInfo", mine::modifyUserInfo);
        api.handle("/skymine/userInfo/userInfoSex", r -> { r.user(); return mine.sexOptions; });
        api.handle("/skymine/userInfo/userInfoAge", r -> { r.user(); return mine.ageOptions; });
        api.handle("/skymine/suggestion/save", mine::saveSuggestion);
        api.handle("/skymine/res/getCustomerTel", r -> mine.ourInfo);
        api.handle("/skymine/edition/getNewestVer", mine::getNewestVersion);
        api.handle("/skyauth/qiniu/token/get", mine::uploadToken);
        installed = mine;
    }

    /** Mine's part of the running stand-in. */
    public static MineApi current() {
        return installed;
    }

    /** An operator posts an announcement; the newest comes first. */
    public synchronized void announce(String title, String message) {
        Message m = new Message();
        m.title = title;
        m.message = message;
        m.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        messages.add(0, m);
    }

    /**
     * Publishes a release for download: getNewestVer answers with it (ifForce 2 forces the update,
     * 3 asks for no prompt) and its package is served under the download URL it names.
     */
    public synchronized void publishVersion(int versionNum, String version, String description, int ifForce, byte[] apk) {
        Version v = new Version();
        v.tid = versionNum;
        v.createTime = System.currentTimeMillis();
        v.versionNum = versionNum;
        v.version = version;
        v.description = description;
        v.ifForce = ifForce;
        String name = "park-" + version + ".apk";
        files.put(name, apk);
        v.downloadUrl = fileUrl(name);
        newest = v;
    }

    /** The operator's contacts that About shows. */
    public synchronized void setContacts(String customerTel, String companyEmail) {
        ourInfo.customerTel = customerTel;
        ourInfo.companyEmail = companyEmail;
    }

    /** The feedback received so far, oldest first. */
    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private Object getMessage(ParkApiServer.Request r) throws ParkApiServer.Fail {
        r.user();
        return messages;
    }

    private Object modifyUserInfo(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        String headUrl = r.param("headUrl", "");
        String sex = r.param("sex", "");
        String age = r.param("age", "");
        if (!sex.isEmpty() && !sexOptions.contains(sex) || !age.isEmpty() && !ageOptions.contains(age)) {
            throw new ParkApiServer.Fail(400, "参数错误");
        }
        if (!headUrl.isEmpty() && !headUrl.startsWith("http")) {
            headUrl = uploadedUrl(headUrl);
        }
        if (!headUrl.isEmpty()) user.headUrl = headUrl;
        if (!r.param("nickName", "").isEmpty()) user.nickName = r.param("nickName");
        if (!sex.isEmpty()) user.sex = sex;
        if (!age.isEmpty()) user.age = age;
        return user;
    }

    private Object saveSuggestion(ParkApiServer.Request r) throws ParkApiServer.Fail {
        ParkUser user = r.user();
        String img = r.param("imgUrl", "");
        feedbacks.add(new Feedback(user.mobile, r.param("content"), img.isEmpty() ? "" : uploadedUrl(img),
                r.param("email", "")));
        return String.valueOf(feedbacks.size());
    }

    private Object getNewestVersion(ParkApiServer.Request r) {
        // The installed version is sent by name; it gets no newer release than itself.
        if (newest == null || newest.version.equals(r.param("version", null))) return null;
        return newest;
    }

    private Object uploadToken(ParkApiServer.Request r) throws ParkApiServer.Fail {
        r.token();
        return "up-" + r.param("type", "1") + "-" + UUID.randomUUID();
    }

    /** Serves a published package or an uploaded file under /file/KEY and returns its URL. */
    private String fileUrl(final String key) {
        api.handle("/file/" + key, r -> {
            byte[] file = files.containsKey(key) ? files.get(key) : UploadManager.getUploaded(key);
            if (file == null) throw new ParkApiServer.Fail(404, "文件不存在");
            return file;
        });
        return System.getProperty("park.api.base") + "/file/" + key;
    }

    /** The URL of an uploaded file by its key; 400 when nothing was uploaded under the key. */
    private String uploadedUrl(String key) throws ParkApiServer.Fail {
        if (UploadManager.getUploaded(key) == null) throw new ParkApiServer.Fail(400, "文件未上传");
        return fileUrl(key);
    }
}
