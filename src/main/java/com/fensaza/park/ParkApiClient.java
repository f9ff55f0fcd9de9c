/*
 * Gathers the app's server calls for the parking-operator side into one lazily created singleton.
 * Most methods check their arguments first. When a required value is empty or zero they show a
 * hint toast and return; otherwise they build a call on an endpoint string, attach name/value
 * pairs and pass the caller's callback last, so the result goes straight back to the caller.
 * fetchToken, refreshToken, getUserInfo, logout and ackPush instead supply their own
 * ResultBeanCallback and write into shared state: UserSession, the cache entry under
 * cache_key_token, the default EventBus or the Netty connection. fetchToken chains into
 * getUserInfo when the returned token's state is 1.
 */
package com.fensaza.park;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.common.library.util.AppUtil;
import com.common.library.util.DeviceUtil;
import com.common.library.util.Logger;
import com.common.library.util.PhoneUtils;
import com.common.library.util.ToastUtils;
import com.e.a.c.b;
import com.e.a.i.d;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.park.event.ErrorEvent;
import com.fensaza.park.event.LoginStatusEvent;
import com.fensaza.park.helper.TripleDesEncryptor;
import com.fensaza.park.model.TokenModel;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;

/**
 * Keeps no instance fields, so the single instance holds no per-call state. Each method works only
 * from its arguments and from singletons such as UserSession.
 */
public class ParkApiClient {
    /**
     * Stays null until the first getInstance call and is never reset afterwards.
     */
    private static ParkApiClient instance;
    private static final String TAG = ParkApiClient.class.getSimpleName();

    /**
     * Private so that instances can only come from getInstance.
     */
    private ParkApiClient() {
    }

    public static ParkApiClient getInstance() {
        // The unlocked check lets every call after the first skip the monitor entirely.
        if (instance == null) {
            synchronized (ParkApiClient.class) {
                // Checked again under the class lock because two threads can both see null above;
                // only the first to enter creates the instance.
                if (instance == null) {
                    instance = new ParkApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Takes a string resource id, while showToast below takes literal text; the validating methods
     * use both.
     */
    private void showToastById(Context context, int resId) {
        ToastUtils.showHint(context, resId);
    }

    private void showToast(Context context, String info) {
        ToastUtils.showToast(context, info);
    }

    /**
     * 获取收入明细
     */
    public <T> void getIncomeDetail(int type, int pageNo, long timestamp, long userId, b<T> callback) {
        // type, pageNo and timestamp are attached on every call, in that order.
        com.e.a.j.a_2<T> request = com.e.a.a_2.a(" https://lb-map.parking.example/skymap/income/detail");
        request.a("type", type).a("pageNo", pageNo).a("timestamp", timestamp);
        // -1 acts as the "no user" value: userId 42 adds userId=42, while -1 leaves the name out
        // entirely.
        if (-1 != userId) {
            request.a("userId", userId);
        }
        request.a(callback);
    }

    /**
     * 收益曲线图
     */
    public <T> void getCurveDiagram(int type, b<T> callback) {
        // Only the chart type is passed; there is no paging or time argument here.
        com.e.a.j.a_2<T> request = com.e.a.a_2.a(" https://lb-map.parking.example/skymap/income/curveDiagram/getCurveDiagram");
        request.a("type", type).a(callback);
    }

    /**
     * 系统推荐版本
     */
    public <T> void getNewestVersion(Context context, b<T> callback) {
        com.e.a.j.a_2<T> request = com.e.a.a_2.a(" https://lb-mine.parking.example/skymine/edition/getNewestVer");
        // clientType "2" and isRelease "1" go in as strings, systemType 2 as a number, and version
        // is the installed version that AppUtil reads from the context.
        request.a("clientType", "2", new boolean[0]).a("isRelease", "1", new boolean[0])
                .a("version", AppUtil.getVersion(context), new boolean[0])
                .a("systemType", 2).a(callback);
    }

    /**
     * 获取token
     */
    public void fetchToken(final Context context, String imei) {
        // Any token already cached under cache_key_token is put into UserSession before the server
        // is asked. UserSession therefore holds the last known token while this call is in flight,
        // and keeps it if the call yields nothing.
        com.e.a.b.a_2<TokenModel> tokenCache = com.e.a.e.b.c().a("cache_key_token", TokenModel.class);
        if (tokenCache != null) {
            TokenModel cacheTokenModel = tokenCache.c();
            if (cacheTokenModel != null) {
                UserSession.getInstance().setToken(cacheTokenModel);
            }
        }
        // The IMEI is replaced by its TripleDesEncryptor.encryptWithBackupKey form before being
        // attached, and the exception is caught here.
        try {
            imei = TripleDesEncryptor.encryptWithBackupKey(imei);
        } catch (Exception e) {
        }
        // The device is described by clientType 2, systemType 2, the encrypted imei, brand, model,
        // OS version and app version, all read fresh on each call.
        com.e.a.a_2.<ResultBean<TokenModel>>a(" https://lb-auth.parking.example/skyauth/token/get.shtml")
                .a("clientType", 2).a("systemType", 2).a("imei", imei, new boolean[0])
                .a("brand", DeviceUtil.getBrand(), new boolean[0]).a("mobileModel", DeviceUtil.getModel(), new boolean[0])
                .a("systemVersion", DeviceUtil.getOsVersion(), new boolean[0])
                .a("version", AppUtil.getVersion(context), new boolean[0])
                .a(new ResultBeanCallback<ResultBean<TokenModel>>(context, false) {
                    @Override
                    public void a(d<ResultBean<TokenModel>> response) {
                        // getRs() is the payload of the wrapped result; when it is null, the
                        // session, the cache and the event bus are all left untouched.
                        TokenModel tokenModel = response.a().getRs();
                        if (tokenModel != null) {
                            UserSession.getInstance().setToken(tokenModel);
                            // A new cache entry under cache_key_token is written, so the next
                            // fetchToken or refreshToken picks this token up at its start.
                            com.e.a.b.a_2<TokenModel> cache = new com.e.a.b.a_2<>();
                            cache.a("cache_key_token");
                            cache.a(tokenModel);
                            com.e.a.e.b.c().a("cache_key_token", cache);
                            // ErrorEvent(1) is posted only after both UserSession and the cache
                            // hold the new token, so subscribers reacting to it see the updated
                            // token.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ErrorEvent(1));

                            // State 1 chains into getUserInfo with fromLogin false, which posts
                            // LoginStatusEvent(1) once the user model is stored. Any other state
                            // stops after caching.
                            if (1 == tokenModel.getState()) {
                                getUserInfo(context, false);
                            }
                        }
                    }

                    // Only delegates to the superclass, so finish handling is the same as in
                    // ResultBeanCallback.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Sends the same token request with the same cached-token preload as fetchToken. On success it
     * posts no event and never calls getUserInfo; instead it hands the new token string to the
     * open Netty connection.
     */
    public void refreshToken(final Context context, String imei) {
        com.e.a.b.a_2<TokenModel> tokenCache = com.e.a.e.b.c().a("cache_key_token", TokenModel.class);
        if (tokenCache != null) {
            TokenModel cacheTokenModel = tokenCache.c();
            if (cacheTokenModel != null) {
                UserSession.getInstance().setToken(cacheTokenModel);
            }
        }
        try {
            imei = TripleDesEncryptor.encryptWithBackupKey(imei);
        } catch (Exception e) {
        }
        // Parameters match fetchToken's exactly, so both methods reach the server with identical
        // device details.
        com.e.a.a_2.<ResultBean<TokenModel>>a(" https://lb-auth.parking.example/skyauth/token/get.shtml")
                .a("clientType", 2).a("systemType", 2).a("imei", imei, new boolean[0])
                .a("brand", DeviceUtil.getBrand(), new boolean[0]).a("mobileModel", DeviceUtil.getModel(), new boolean[0])
                .a("systemVersion", DeviceUtil.getOsVersion(), new boolean[0])
                .a("version", AppUtil.getVersion(context), new boolean[0])
                .a(new ResultBeanCallback<ResultBean<TokenModel>>(context, false) {
                    @Override
                    public void a(d<ResultBean<TokenModel>> response) {
                        TokenModel tokenModel = response.a().getRs();
                        // A null payload skips the session update, the socket verification and the
                        // cache write.
                        if (tokenModel != null) {
                            UserSession.getInstance().setToken(tokenModel);
                            if (NettyClientBootstrap.getInstance().isConnecting()) { //已经连接不用重新连接，发验证
                                NettyClientBootstrap.getInstance().verifyToken(tokenModel.getToken());
                            }
                            // The cache is written after the socket step, and unlike fetchToken no
                            // ErrorEvent follows.
                            com.e.a.b.a_2<TokenModel> cache = new com.e.a.b.a_2<>();
                            cache.a("cache_key_token");
                            cache.a(tokenModel);
                            com.e.a.e.b.c().a("cache_key_token", cache);
                        }
                    }
                });
    }

    /**
     * 修改用户信息
     */
    public <T> void modifyUserInfo(Context context, String headUrl, String nickName, String sex, String age, b<T> callback) {
        // The call is refused only when all four fields are empty. If even one is set, all four
        // names are attached, empty values included; for example, only nickName "Li" still sends
        // headUrl, sex and age.
        if (TextUtils.isEmpty(headUrl) && TextUtils.isEmpty(nickName) && TextUtils.isEmpty(sex) && TextUtils.isEmpty(age)) {
            showToastById(context, R.string.hint_no_modify_user_info);
            return;
        }
        com.e.a.a_2.<T>b(" https://lb-mine.parking.example/skymine/userInfo/modifyUserInfo")
                .a("headUrl", headUrl, new boolean[0]).a("nickName", nickName, new boolean[0])
                .a("sex", sex, new boolean[0]).a("age", age, new boolean[0]).a(callback);
    }

    /**
     * 用户信息
     */
    public void getUserInfo(Context context, final boolean fromLogin) {
        // The payload from getRs() is stored in UserSession as is, even when null.
        com.e.a.a_2.<ResultBean<UserModel>>a(" https://lb-mine.parking.example/skymine/userInfo/getUserInfo")
                .a(new ResultBeanCallback<ResultBean<UserModel>>(context, true) {
                    @Override
                    public void a(d<ResultBean<UserModel>> response) {
                        UserSession.getInstance().setUserModel(response.a().getRs());
                        // fromLogin true suppresses LoginStatusEvent(1); fetchToken calls this
                        // with false, so that path posts the event.
                        if (!fromLogin) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatusEvent(1));
                        }
                    }
                });
    }

    /**
     * 用户审核信息
     */
    public <T> void authIdentityInfo(b<T> callback) {
        // Takes no arguments beyond the callback; the response type T is chosen by the caller.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/userInfo/authIdentityInfo").a(callback);
    }

    /**
     * 现金池
     */
    public <T> void getParkAuthInfo(b<T> callback) {
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/userInfo/parkAuthInfo").a(callback);
    }

    /**
     * 订单申诉
     *
     * @param oderNo
     * @param reason       申诉理由
     * @param imgs
     * @param reamrk       申诉说明
     * @param callback
     * @param <T>
     */
    public <T> void appealOrder(Context context, String oderNo, String reason, String imgs, String reamrk,
                                b<T> callback) {
        // At least one of reason and reamrk must be non-empty; imgs is optional. For example, an
        // empty reason with reamrk "blocked" goes ahead with only oderNo and reamrk.
        if (TextUtils.isEmpty(reason) && TextUtils.isEmpty(reamrk)) {
            showToastById(context, R.string.feedback_empty_hint);
        } else {
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-map.parking.example/skymap/org/parkOrder/appeal");
            // oderNo is attached without any emptiness check, unlike the three optional fields
            // below.
            request.a("oderNo", oderNo, new boolean[0]);
            if (!TextUtils.isEmpty(reason)) {
                request.a("reason", reason, new boolean[0]);
            }
            if (!TextUtils.isEmpty(imgs)) {
                request.a("imgs", imgs, new boolean[0]);
            }
            if (!TextUtils.isEmpty(reamrk)) {
                request.a("reamrk", reamrk, new boolean[0]);
            }
            request.a(callback);
        }
    }

    /**
     * 提交意见反馈
     */
    public <T> void submitFeedback(Context context, String content, String imgUrl, String email,
                                   b<T> callback) {
        // Only content is required. imgUrl and email are attached as given, even when empty or
        // null.
        if (TextUtils.isEmpty(content)) {
            showToastById(context, R.string.feedback_empty_hint);
        } else {
            com.e.a.a_2.<T>b(" https://lb-mine.parking.example/skymine/suggestion/save")
                    .a("content", content, new boolean[0]).a("imgUrl", imgUrl, new boolean[0])
                    .a("email", email, new boolean[0]).a(callback);
        }
    }

    /**
     * 身份证件审核
     *
     * @param realName
     * @param idCardNo
     * @param callback
     * @param <T>
     */
    public <T> void authIdentity(Context context, String realName, String idCardNo, b<T> callback) {
        // Both checks show the same info_tip hint, so the toast does not tell which field is
        // missing.
        if (TextUtils.isEmpty(realName)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(idCardNo)) {
            showToastById(context, R.string.info_tip);
        } else {
            // Both values are attached without trimming or format checks.
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-mine.parking.example/skymine/userInfo/authIdentity");
            request.a("realName", realName, new boolean[0]).a("idCardNo", idCardNo, new boolean[0]);
            request.a(callback);
        }
    }

    /**
     * 城市抢单地图
     *
     * @param callback
     * @param <T>
     */
    public <T> void getStartParkMap(b<T> callback) {
        // Takes no city or position argument; only the callback is passed.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/city/getStartParkMap").a(callback);
    }

    /**
     * 获取修改用户信息的性别范围
     */
    public <T> void getUserInfoSex(b<T> callback) {
        // getUserInfoSex and getUserInfoAge supply the choices for the matching fields of
        // modifyUserInfo.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/userInfo/userInfoSex").a(callback);
    }

    /**
     * 获取修改用户信息的年龄范围
     */
    public <T> void getUserInfoAge(b<T> callback) {
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/userInfo/userInfoAge").a(callback);
    }

    /**
     * 申诉标签
     *
     * @param callback
     * @param <T>
     */
    public <T> void getAppealTags(b<T> callback) {
        // Tags for appealOrder's reason field; the endpoint takes no arguments.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/suggestion/getAppealTagForParking").a(callback);
    }

    /**
     * 验证码登录
     *
     * @param mobile   手机号
     * @param captcha  验证码
     * @param callback
     * @param <T>
     */
    public <T> void login(Context context, String mobile, String captcha, String deviceToken, b<T> callback) {
        // Checks run in order (empty mobile, then PhoneUtils.isPhoneNumber format, then empty
        // captcha), and only the first failure is toasted.
        if (TextUtils.isEmpty(mobile)) {
            showToast(context, "请输入手机号");
        } else if (!PhoneUtils.isPhoneNumber(mobile)) {
            showToast(context, "请输入正确手机号");
        } else if (TextUtils.isEmpty(captcha)) {
            showToast(context, "请输入验证码");
        } else {
            // loginType "sms" is a string and clientType 2 a number.
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-auth.parking.example/skyauth/oauth/login.shtml");
            request.a("loginType", "sms", new boolean[0]).a("mobile", mobile, new boolean[0])
                    .a("captcha", captcha, new boolean[0]).a("clientType", 2);
            // An empty or null deviceToken leaves the name out rather than sending a blank value.
            if (!TextUtils.isEmpty(deviceToken)) {
                request.a("deviceToken", deviceToken, new boolean[0]);
            }
            request.a(callback);
        }
    }

    /**
     * 获取验证码除了登陆使用其他
     *
     * @param context
     * @param mobile       手机号
     * @param pushType     短信类型
     * @param callback
     * @param <T>
     */
    public <T> void sendSmsCode(Context context, String mobile, String pushType, b<T> callback) {
        if (TextUtils.isEmpty(mobile)) {
            showToast(context, "请输入手机号");
        } else if (!PhoneUtils.isPhoneNumber(mobile)) {
            showToast(context, "请输入正确手机号");
        } else {
            // skytknAnn stays null if anything below throws, including a missing token in
            // UserSession. The exception is only logged and the call still goes out.
            String skytknAnn = null;
            // The plaintext is the current token string followed by the current epoch millis:
            // token "abc" at millis 12345 gives "abc12345", so the value differs on every call.
            try {
                skytknAnn = TripleDesEncryptor.encrypt(
                        UserSession.getInstance().getToken().getToken() + String.valueOf(System.currentTimeMillis()));
                // Carriage returns and newlines that the encrypted text may contain are removed,
                // since the value is sent as a header, and a header value cannot span lines.
                skytknAnn = skytknAnn.replaceAll("\r|\n", "");
            } catch (Exception e) {
                Logger.info(TAG, "vcode get skytknAnn exception");
            }
            // sent as a header, the other values as parameters
            com.e.a.a_2.<T>b(" https://lb-auth.parking.example/skyauth/sms/send.shtml").a("skytknAnn", skytknAnn)
                    .a("type", "mobile", new boolean[0]).a("mobile", mobile, new boolean[0])
                    .a("pushType", pushType, new boolean[0]).a(callback);
        }
    }

    /**
     * 获取客服电话
     *
     * @param callback
     * @param <T>
     */
    public <T> void getCustomerTel(b<T> callback) {
        // Takes no arguments; the phone number comes back through the caller's callback.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/res/getCustomerTel").a(callback);
    }

    /**
     * 退出登录
     *
     * @param context
     */
    public void logout(final Context context) {
        // UserSession.logout runs only from this callback's a method, so local sign-out depends on
        // that method being reached.
        com.e.a.a_2.<ResultBean<Object>>a(" https://lb-auth.parking.example/skyauth/oauth/logout.shtml")
                .a(new ResultBeanCallback<ResultBean<Object>>(context) {
            @Override
            public void a(d<ResultBean<Object>> response) {
                // The captured context is handed to UserSession.logout.
                UserSession.getInstance().logout(context);
            }
        });
    }

    /**
     * 停车订单列表
     *
     * @param plateNumber
     * @param beginTime
     * @param endTime
     * @param lifeCycle
     * @param pageNo
     * @param callback
     * @param <T>
     */
    public <T> void getParkOrderList(String plateNumber, int beginTime, int endTime, Integer lifeCycle, int pageNo,
                                     b<T> callback) {
        // Each filter is optional: an empty plateNumber, a zero beginTime or endTime, or a null
        // lifeCycle is left out. For example, (null, 0, 0, null, 1) sends only pageNo=1.
        com.e.a.j.a_2<T> request = com.e.a.a_2.a(" https://lb-map.parking.example/skymap/org/parkOrder/getParkOderList");
        if (!TextUtils.isEmpty(plateNumber)) {
            request.a("plateNumber", plateNumber, new boolean[0]);
        }
        if (beginTime != 0) {
            request.a("beginTime", beginTime);
        }
        if (endTime != 0) {
            request.a("endTime", endTime);
        }
        // lifeCycle is an Integer so null can mean "all"; it is unboxed only when present.
        if (lifeCycle != null) {
            request.a("lifeCycle", lifeCycle.intValue());
        }
        // pageNo is attached unconditionally, after the optional filters.
        request.a("pageNo", pageNo).a(callback);
    }

    /**
     * 车辆停车详情
     *
     * @param oderNo
     * @param type
     * @param callback
     * @param <T>
     */
    public <T> void getOrderInfo(String oderNo, int type, b<T> callback) {
        // type is attached as a number beside the order number.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/org/parkOrder/getOrderInfo")
                .a("oderNo", oderNo, new boolean[0]).a("type", type).a(callback);
    }

    /**
     * 订单详情
     */
    public <T> void getParkOrderInfo(String oderNo, b<T> callback) {
        // getParkOrderInfo and getIndexOrderInfo take the same single oderNo argument and differ
        // only in endpoint.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/org/parkOrder/getParkOrderInfo")
                .a("oderNo", oderNo, new boolean[0]).a(callback);
    }

    /**
     * 首页订单详情
     */
    public <T> void getIndexOrderInfo(String oderNo, b<T> callback) {
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/org/parkOrder/getIndexOrderInfo")
                .a("oderNo", oderNo, new boolean[0]).a(callback);
    }

    /**
     * 首页统计数据
     */
    public <T> void getStatData(b<T> callback) {
        // Takes no arguments; compare statIncome, which takes none either.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/income/curveDiagram/getStatData").a(callback);
    }

    /**
     * 统计当天，当月，累计收入
     *
     * @param callback
     * @param <T>
     */
    public <T> void statIncome(b<T> callback) {
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/org/parkOrder/statIncome").a(callback);
    }

    /**
     * 挂单
     *
     * @param ifRevOrder 是否立即接受订单 0派单 1立即接受
     * @param location
     * @param callback
     * @param <T>
     */
    public <T> void startOrder(int ifRevOrder, LatLng location, b<T> callback) {
        // ifRevOrder follows the parameter doc: 0 dispatches, 1 accepts immediately.
        com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-map.parking.example/skymap/org/startOrder");
        // A null location sends lng 0 and lat 0 rather than omitting them.
        request.a("ifRevOrder", ifRevOrder).a("lng", location == null ? 0 : location.longitude)
                .a("lat", location != null ? location.latitude : 0).a(callback);
    }

    /**
     * 订单列表
     *
     * @param state
     * @param callback
     * @param <T>
     */
    public <T> void getAllOrders(int state, b<T> callback) {
        // state is passed straight through as a number.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/org/parkOrder/getAllOrder")
                .a("state", state).a(callback);
    }

    /**
     * 抢单
     *
     * @param orderNo
     * @param callback
     * @param <T>
     */
    public <T> void grabOrder(String orderNo, b<T> callback) {
        // The order number is attached under orderNo, unlike the oderNo name used by the other
        // order calls.
        com.e.a.a_2.<T>b(" https://lb-map.parking.example/skymap/org/parkOrder/grab")
                .a("orderNo", orderNo, new boolean[0]).a(callback);
    }

    /**
     * 获取认证信息
     *
     * @param callback
     * @param <T>
     */
    public <T> void getAuthMsg(b<T> callback) {
        // Takes no arguments; the result goes back through the caller's callback.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/org/getAuthMsg").a(callback);
    }

    /**
     * 个人停车场认证
     *
     * @param context
     * @param orgName          停车场名称
     * @param address          地址
     * @param gaodeLng         经度
     * @param gaodeLat         维度
     * @param parkNum          停车数
     * @param parkFeeHouly     基础价格
     * @param tid              停车场id
     * @param businessStart    营业起始时间 HH:mm
     * @param businessEnd      营业结束时间
     * @param freeParkTime     免费停车时间  秒为单位
     * @param highParkFeeHouly 填充价停车费/小时
     * @param callback
     * @param <T>
     */
    public <T> void authPersonPark(Context context, long tid, String orgName, String address, double gaodeLng,
                                   double gaodeLat, String parkNum, String parkFeeHouly,
                                   String businessStart, String businessEnd, String freeParkTime, String highParkFeeHouly,
                                   b<T> callback) {
        // Checks run in order and every failure shows the same info_tip hint: name, address,
        // parkNum, fee, longitude, latitude, then a zero parkNum.
        if (TextUtils.isEmpty(orgName)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(address)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(parkNum)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(parkFeeHouly) || ".".equals(parkFeeHouly)) {
            showToastById(context, R.string.info_tip);
        } else if (0 == gaodeLng) {
            showToastById(context, R.string.info_tip);
        } else if (0 == gaodeLat) {
            showToastById(context, R.string.info_tip);
        } else if (Integer.valueOf(parkNum) == 0) {
            showToastById(context, R.string.info_tip);
        } else {
            // Numbers are parsed before sending: parkNum "12" goes out as 12 and parkFeeHouly
            // "5.5" as 5.5. A lone decimal point, which the amount field lets through, gets the
            // hint above.
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-map.parking.example/skymap/org/authPersonPark");
            request.a("orgName", orgName, new boolean[0]).a("address", address, new boolean[0]).a("gaodeLng", gaodeLng)
                    .a("gaodeLat", gaodeLat).a("parkNum", Integer.valueOf(parkNum).intValue())
                    .a("parkNum", Integer.valueOf(parkNum).intValue())
                    .a("parkFeeHouly", Double.valueOf(parkFeeHouly).doubleValue());
            // tid 0 leaves tid out, so only a non-zero park id is sent.
            if (0 != tid) {
                request.a("tid", tid);
            }
            // Each optional string below is attached only when non-empty; freeParkTime and
            // highParkFeeHouly keep their string form.
            if (!TextUtils.isEmpty(businessStart)) {
                request.a("businessStart", businessStart, new boolean[0]);
            }
            if (!TextUtils.isEmpty(businessEnd)) {
                request.a("businessEnd", businessEnd, new boolean[0]);
            }
            if (!TextUtils.isEmpty(freeParkTime)) {
                request.a("freeParkTime", freeParkTime, new boolean[0]);
            }
            if (!TextUtils.isEmpty(highParkFeeHouly)) {
                request.a("highParkFeeHouly", highParkFeeHouly, new boolean[0]);
            }
            request.a(callback);
        }
    }

    /**
     * 个人停车场地址
     *
     * @param context
     * @param address
     * @param gaodeLng
     * @param gaodeLat
     * @param callback
     * @param <T>
     */
    public <T> void updateAddress(Context context, String address,
                                  double gaodeLng, double gaodeLat,
                                  b<T> callback) {
        // Address must be non-empty, and both coordinates must be non-zero. For example, lng 116.4
        // with lat 0 falls through to the hint in the last branch.
        if (TextUtils.isEmpty(address)) {
            showToastById(context, R.string.info_tip);
        } else if (0 != gaodeLng && 0 != gaodeLat) {
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-map.parking.example/skymap/org/updateAddress");
            request.a("address", address, new boolean[0]).a("gaodeLng", gaodeLng).a("gaodeLat", gaodeLat).a(callback);
        } else {
            showToastById(context, R.string.info_tip);
        }
    }

    /**
     * Requires the applicant's real name and ID card text, each toasting info_tip when empty, and
     * adds tid only when it is non-zero.
     */
    public <T> void authPersonIdentity(Context context, String applyUserRealName, String identificationCard, long tid, b<T> callback) {
        if (TextUtils.isEmpty(applyUserRealName)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(identificationCard)) {
            showToastById(context, R.string.info_tip);
        } else {
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-map.parking.example/skymap/org/authPersonIdentity");
            request.a("applyUserRealName", applyUserRealName, new boolean[0])
                    .a("identificationCard", identificationCard, new boolean[0]);
            if (0 != tid) {
                request.a("tid", tid);
            }
            request.a(callback);
        }
    }

    /**
     * 企业停车场认证
     *
     * @param context
     * @param orgName               停车场名称
     * @param address               地址
     * @param gaodeLng              经度
     * @param gaodeLat              维度
     * @param parkNum               停车数
     * @param parkFeeHouly          基础价格
     * @param tid                   停车场id
     * @param legalName             法人姓名
     * @param callback
     * @param <T>
     */
    public <T> void authCompanyPark(final Context context, String orgName, String address,
                                    double gaodeLng, double gaodeLat, String parkNum, String parkFeeHouly,
                                    long tid, String legalName, String companyName,
                                    String businessStart, String businessEnd, String freeParkTime,
                                    String highParkFeeHouly, b<T> callback) {
        // Validation follows authPersonPark but also requires legalName and companyName. The fee
        // check accepts "." here.
        if (TextUtils.isEmpty(orgName)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(address)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(parkNum)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(parkFeeHouly)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(legalName)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(companyName)) {
            showToastById(context, R.string.info_tip);
        } else if (0 == gaodeLng) {
            showToastById(context, R.string.info_tip);
        } else if (0 == gaodeLat) {
            showToastById(context, R.string.info_tip);
        } else if (Integer.valueOf(parkNum) == 0) {
            // The hint text is resolved with getString and shown through showToast, while the
            // other branches pass the resource id.
            showToast(context, context.getString(R.string.info_tip));
        } else {
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-map.parking.example/skymap/org/authCompanyPark");
            // Unlike the personal form, parkNum and parkFeeHouly are attached as the strings
            // given; only the zero check above parses parkNum.
            request.a("orgName", orgName, new boolean[0]).a("address", address, new boolean[0])
                    .a("gaodeLng", gaodeLng).a("gaodeLat", gaodeLat)
                    .a("parkNum", parkNum, new boolean[0]).a("parkFeeHouly", parkFeeHouly, new boolean[0])
                    .a("legalName", legalName, new boolean[0]).a("companyName", companyName, new boolean[0]);
            // tid and the four optional business fields below follow the same omit-when-zero or
            // omit-when-empty rule as authPersonPark.
            if (0 != tid) {
                request.a("tid", tid);
            }
            if (!TextUtils.isEmpty(businessStart)) {
                request.a("businessStart", businessStart, new boolean[0]);
            }
            if (!TextUtils.isEmpty(businessEnd)) {
                request.a("businessEnd", businessEnd, new boolean[0]);
            }
            if (!TextUtils.isEmpty(freeParkTime)) {
                request.a("freeParkTime", freeParkTime, new boolean[0]);
            }
            if (!TextUtils.isEmpty(highParkFeeHouly)) {
                request.a("highParkFeeHouly", highParkFeeHouly, new boolean[0]);
            }
            request.a(callback);
        }
    }

    /**
     * 修改团队人员信息
     *
     * @param parkUserTid
     * @param nickName
     * @param callback
     * @param <T>
     */
    public <T> void updateTeamPerson(int parkUserTid, String nickName, b<T> callback) {
        // parkUserTid is an int here, whereas agreeTeamPerson takes it as a String.
        com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-mine.parking.example/skymine/teamPerson/updateTeamPerson");
        request.a("parkUserTid", parkUserTid).a("nickName", nickName, new boolean[0]).a(callback);
    }

    /**
     * 用户拍照认证
     *
     * @param context
     * @param pageCode         实景拍摄页面编号
     * @param groupPhotoFile   停车场入口图片 base64 后的字符串
     * @param parkingRoadFile  停车场内部通行道路的图片 base64 后的字符串
     * @param othersPhotoFiles 其他辅助图片
     * @param callback
     * @param <T>
     */
    public <T> void authPhoto(Context context, int pageCode, String groupPhotoFile, String parkingRoadFile,
                              String othersPhotoFiles, b<T> callback) {
        // Entrance and road photos are always required; pageCode itself is never sent.
        if (TextUtils.isEmpty(groupPhotoFile)) {
            showToastById(context, R.string.info_tip);
        } else if (TextUtils.isEmpty(parkingRoadFile)) {
            showToastById(context, R.string.info_tip);
        } else if (2 != pageCode && TextUtils.isEmpty(othersPhotoFiles)) {
            showToastById(context, R.string.info_tip);
        } else {
            // othersPhotoFiles is attached under the name othersPhoto even when empty.
            com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-map.parking.example/skymap/org/authPhoto");
            request.a("groupPhotoFile", groupPhotoFile, new boolean[0])
                    .a("parkingRoadFile", parkingRoadFile, new boolean[0]).a("othersPhoto",
                    othersPhotoFiles, new boolean[0]);
            request.a(callback);
        }
    }

    /**
     * 团队管理列表
     *
     * @param callback
     * @param <T>
     */
    public <T> void getTeamPersonList(b<T> callback) {
        // Takes no arguments; the team list is returned through the callback.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/teamPerson/teamPersonList").a(callback);
    }

    /**
     * 首页数据
     *
     * @param callback
     * @param <T>
     */
    public <T> void getIndexB(b<T> callback) {
        // Unlike every other call here, this one sets the cache key cache_key_default_home and the
        // cache mode FIRST_CACHE_THEN_REQUEST before the callback.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/indexB/getIndexB").a("cache_key_default_home")
                .a(com.e.a.b.b.FIRST_CACHE_THEN_REQUEST).a(callback);
    }

    /**
     * 公告通知
     *
     * @param callback
     * @param <T>
     */
    public <T> void getMessage(b<T> callback) {
        // Takes no arguments; the result goes back through the caller's callback.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/indexB/getMessage").a(callback);
    }

    /**
     * 删除成员
     *
     * @param parkUserTid
     * @param callback
     * @param <T>
     */
    public <T> void deleteTeamPerson(int parkUserTid, b<T> callback) {
        // Built with the a factory, while handOverAdmin and saveTeamPerson below use b for the
        // same service.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/teamPerson/delTeamPerson")
                .a("parkUserTid", parkUserTid).a(callback);
    }

    /**
     * 转让管理
     *
     * @param parkUserTid
     * @param callback
     * @param <T>
     */
    public <T> void handOverAdmin(int parkUserTid, b<T> callback) {
        com.e.a.a_2.<T>b(" https://lb-mine.parking.example/skymine/teamPerson/handOverAdmin")
                .a("parkUserTid", parkUserTid).a(callback);
    }

    /**
     * 保存团队成员
     *
     * @param userInfoVOs
     * @param callback
     * @param <T>
     */
    public <T> void saveTeamPerson(String userInfoVOs, b<T> callback) {
        // userInfoVOs is passed through as one string, with no parsing or emptiness check.
        com.e.a.a_2.<T>b(" https://lb-mine.parking.example/skymine/teamPerson/saveTeamPerson")
                .a("userInfoVOs", userInfoVOs, new boolean[0]).a(callback);
    }

    /**
     * 同意
     *
     * @param parkUserTid
     * @param state
     * @param callback
     * @param <T>
     */
    public <T> void agreeTeamPerson(String parkUserTid, int state, b<T> callback) {
        // parkUserTid is a String here and state a number, each attached without checks.
        com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-mine.parking.example/skymine/teamPerson/agreeTeamPerson");
        request.a("parkUserTid", parkUserTid, new boolean[0]).a("state", state).a(callback);
    }


    /**
     * 团队成员统计
     */
    public <T> void getTeamMemberStat(b<T> callback) {
        // Takes no arguments; compare getStatData, which lives under the same income service.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/income/getTeamMemberStat").a(callback);
    }

    /**
     * 提现
     *
     * @param bankCardId
     * @param amount
     * @param payPwd
     * @param callback
     * @param <T>
     */
    public <T> void drawCash(long bankCardId, String amount, String payPwd, b<T> callback) {
        // amount stays a string and payPwd is attached as given, with no validation in this
        // method.
        com.e.a.j.b<T> request = com.e.a.a_2.b(" https://lb-mine.parking.example/skymine/user/drawCash/parking.shtml");
        request.a("bankCardId", bankCardId).a("amount", amount, new boolean[0])
                .a("payPwd", payPwd, new boolean[0]).a(callback);
    }

    /**
     * 银行卡列表
     *
     * @param callback
     * @param <T>
     */
    public <T> void getBankList(b<T> callback) {
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/userBank/list").a(callback);
    }

    /**
     * 验证支付密码
     *
     * @param payPwd
     * @param callback
     * @param <T>
     */
    public <T> void validatePayPwd(String payPwd, b<T> callback) {
        // Sends the password under the same payPwd name that drawCash uses.
        com.e.a.a_2.<T>b(" https://lb-mine.parking.example/skymine/user/payPwd/validatePwd.shtml")
                .a("payPwd", payPwd, new boolean[0]).a(callback);
    }

    /**
     * 获取提现记录
     *
     * @param pageNo
     * @param callback
     * @param <T>
     */
    public <T> void getDrawCashList(int pageNo, b<T> callback) {
        // Only pageNo is sent; the page size is not set by this method.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/user/drawCash/list.shtml")
                .a("pageNo", pageNo).a(callback);
    }

    /**
     * 查看提现
     *
     * @param oderNo
     * @param callback
     * @param <T>
     */
    public <T> void getDrawCashState(String oderNo, b<T> callback) {
        // Looks up one withdrawal by the same oderNo name that the order calls use.
        com.e.a.a_2.<T>a(" https://lb-mine.parking.example/skymine/user/drawCash/getState.shtml")
                .a("oderNo", oderNo, new boolean[0]).a(callback);
    }

    /**
     * @param context
     * @param id
     */
    public void ackPush(Context context, String id) {
        //上传客户端消息已到达服务器
        if (!TextUtils.isEmpty(id)) {
            // An empty or null id skips the call entirely; otherwise id is sent as flagId.
            com.e.a.a_2.<ResultBean<Object>>b(" https://lb-mine.parking.example/skymine/pushMsg/appPushBack.shtml")
                    .a("flagId", id, new boolean[0])
                    .a(new ResultBeanCallback<ResultBean<Object>>(context, false) {
                        @Override
                        public void a(d<ResultBean<Object>> response) {
                        }

                        // Both overrides have empty bodies, so this call leaves local state
                        // unchanged whether it succeeds or fails.
                        @Override
                        public void onError(String msg, int errorId) {
                        }
                    });
        }
    }

    /**
     * 长连接消息
     *
     * @param callback
     * @param <T>
     */
    public <T> void pullOfflineMessage(b<T> callback) {
        // Takes no arguments; any pending messages come back through the callback.
        com.e.a.a_2.<T>a(" https://lb-map.parking.example/skymap/internalMessage/pullOfflineMessage").a(callback);
    }

    /**
     * 绑定银行卡
     *
     * @param bankCardId
     * @param amount
     * @param callback
     * @param <T>
     */
    public <T> void authBankCard(long bankCardId, double amount, b<T> callback) {
        // amount is a double here, while drawCash takes its amount as a string.
        com.e.a.a_2.<T>b(" https://lb-mine.parking.example/skymine/userBank/authComponyBankCard")
                .a("bankCardId", bankCardId).a("amount", amount).a(callback);
    }
}
