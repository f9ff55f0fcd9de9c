/*
 * A process-wide singleton that holds the signed-in user's state: user and auth models, token, ids
 * and push token. It uses that state to gate navigation and permission checks, show dialogs, post
 * or clear the ongoing order notification and check for updates. Being logged in means only that
 * userModel is non-null. setUserModel attaches three message listeners to ClientMsgHandler once.
 * logout detaches them, disconnects, stops three services, clears the user and auth models and
 * returns to the login screen. ParkApplication stores the application context through setContext
 * before the database manager, logout or reconnect code read it.
 */
package com.fensaza.park;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.library.AppManager;
import com.common.library.ui.ShellActivity;
import com.common.library.util.AppRestartUtils;
import com.common.library.util.AppUtils;
import com.common.library.util.Logger;
import com.common.library.util.ToastUtils;
import com.e.a.i.d;
import com.fensaza.connection.ClientMsgHandler;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.connection.service.NettyService;
import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.business.auth.AuthCenterFragment;
import com.fensaza.park.business.login.InterceptConfig;
import com.fensaza.park.business.login.LoginFragment;
import com.fensaza.park.business.mine.pay.SettingPayPasswordActivity;
import com.fensaza.park.business.order.OrderFacade;
import com.fensaza.park.business.order.VoiceManager;
import com.fensaza.park.business.order.service.VoiceService;
import com.fensaza.park.db.DatabaseManager;
import com.fensaza.park.event.LoginStatusEvent;
import com.fensaza.park.model.AuthModel;
import com.fensaza.park.model.TokenModel;
import com.fensaza.park.model.UserModel;
import com.fensaza.park.model.VersionInfoModel;
import com.fensaza.park.net.ResultBean;
import com.fensaza.park.net.ResultBeanCallback;
import com.fensaza.park.push.AuthResultHandler;
import com.fensaza.park.push.ReloginHandler;
import com.fensaza.park.push.TeamMessageHandler;
import com.fensaza.park.widget.dialog.CommonDialog;
import com.fensaza.park.widget.dialog.NewVersionDialog;
import com.fensaza.push.PushManager;
import com.fensaza.push.util.NotificationUtils;

import com.fensaza.park.business.order.OrderService;

public class UserSession {

    private static final String TAG = UserSession.class.getSimpleName();
    /**
     * The application context from setContext. Used to build the database manager, by logout for
     * push unregistering and clearing the notification, and to start the message service.
     */
    private Context context;
    /**
     * Its token string is what reconnectIfNeeded hands to NettyService; a null token or an empty
     * string means no reconnect is tried.
     */
    private TokenModel token;
    /**
     * Held until startPendingIntent launches it once.
     */
    private Intent pendingIntent;
    private String userId;
    /**
     * Non-null exactly while someone is logged in; every login check in this class reads only this
     * field.
     */
    private UserModel userModel;
    /**
     * Kept in step with userModel's auth fields by setAuthModel and setUserModel.
     */
    private AuthModel authModel;
    /**
     * Returned by getDeviceId; logout leaves it as it is.
     */
    private String pushToken;
    private boolean errorState;

    private UserSession() {
    }

    private static UserSession instance;

    /**
     * Creates the instance lazily with double-checked locking on the class, and logs the instance
     * on every call.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        Logger.info(TAG, instance.toString());
        return instance;
    }

    /**
     * Uses the caller's context, while logout uses the stored application context for push and
     * notification work.
     */
    private void stopServices(Context context) {
        context.stopService(new Intent(context, OrderService.class));
        context.stopService(new Intent(context, NettyService.class));
        context.stopService(new Intent(context, VoiceService.class));
    }

    /**
     * The reverse of registerHandlers. It disconnects the socket client, releases order state,
     * removes each listener and nulls its field so a later registerHandlers builds fresh ones,
     * then cancels any playing audio.
     */
    private void unregisterHandlers() {
        NettyClientBootstrap.getInstance().disconnect();

        OrderFacade.getInstance().release();

        ClientMsgHandler.getInstance().removeListener(reloginHandler);
        reloginHandler = null;

        ClientMsgHandler.getInstance().removeListener(teamMessageHandler);
        teamMessageHandler = null;


        ClientMsgHandler.getInstance().removeListener(authResultHandler);
        authResultHandler = null;

        VoiceManager.getInstance().cancelAllAudio();
    }

    private ReloginHandler reloginHandler;
    private TeamMessageHandler teamMessageHandler;
    private AuthResultHandler authResultHandler;

    /**
     * Each listener is created and added only while its field is null, so repeated setUserModel
     * calls never add a second copy to ClientMsgHandler.
     */
    private void registerHandlers() {
        if (reloginHandler == null) {
            reloginHandler = new ReloginHandler();
            ClientMsgHandler.getInstance().addListener(reloginHandler);
        }

        if (teamMessageHandler == null) {
            teamMessageHandler = new TeamMessageHandler();
            ClientMsgHandler.getInstance().addListener(teamMessageHandler);
        }

        if (authResultHandler == null) {
            authResultHandler = new AuthResultHandler();
            ClientMsgHandler.getInstance().addListener(authResultHandler);
        }
    }

    /**
     * Ignored while logged out, because userModel would be null.
     */
    public void setIfRevOrder(int ifRevOrder) {
        if (isLoggedIn()) {
            userModel.setIfRevOrder(ifRevOrder);
        }
    }

    void setContext(Context context) {
        this.context = context;
    }

    /**
     * Posts, or replaces, the ongoing summary notification with id 4096, the same id
     * clearNotification cancels. A tap relaunches HomeActivity through a MAIN/LAUNCHER intent, as
     * the launcher icon would.
     */
    public void showOrderNotification(Context context, int orderCount, double bonus, double rushFee) {
        final Intent mNotificationIntent = new Intent();
        mNotificationIntent.setAction("android.intent.action.MAIN");
        mNotificationIntent.addCategory("android.intent.category.LAUNCHER");
        mNotificationIntent.setComponent(new ComponentName(context.getPackageName(), HomeActivity.class.getCanonicalName()));
        mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // With request code 0 and FLAG_UPDATE_CURRENT, each call reuses the same PendingIntent
        // slot.
        final PendingIntent mContentIntent = PendingIntent.getActivity(context,
                0, mNotificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String tickerText = "萝泊停车";
        // For example, 3 orders, a bonus of 5.0 and a rush fee of 2.5 give "今日接单：3 单
        // 今日奖励：5.0元加急费：2.5元". The doubles print with Java's default formatting.
        String contentText = "今日接单：" + orderCount + " 单 今日奖励：" + bonus + "元加急费：" + rushFee + "元";
        final Notification notification = NotificationUtils.buildNotification(
                context.getApplicationContext(),
                tickerText,
                contentText,
                R.mipmap.ic_launcher, mContentIntent);
        // Ongoing stops the user from swiping it away. Only-alert-once keeps later updates under
        // the same id silent.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        NotificationUtils.postNotification(context.getApplicationContext(),
                notification, 4096);
    }

    /**
     * If the config asks for interception and nobody is logged in, the login fragment opens with
     * the config as its "intercept" argument instead of the target. Otherwise a fragment target
     * wins over an activity target. If both are null, nothing happens.
     */
    public void navigate(Context context, InterceptConfig config) {
        if (config.isIntercept() && userModel == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("intercept", config);
            ShellActivity.startWithArgs(context, LoginFragment.class, bundle);
        } else {
            if (config.getClzFragment() != null) {
                ShellActivity.startWithArgsForResult(context, config.getClzFragment(), config.getBundle(), config.getRequestCode());
            } else if (config.getClzActivity() != null) {
                Intent intent = new Intent(context, config.getClzActivity());
                if (config.getBundle() != null) intent.putExtras(config.getBundle());
                // Only an Activity can start for a result; from any other context the request code
                // is dropped.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, config.getRequestCode());
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Fetches the newest version and shows the update dialog only when three things hold: a
     * version came back, its force flag isn't UPDATE_FLAG_NO_HINT, and its number is above the
     * installed version code. For example, server 12 against installed 11 shows the dialog, while
     * 11 against 11 falls through. showLoadingDialog is passed negated to the callback. When it is
     * false, the "up to date" toast and error reporting appear; when it is true, both stay silent.
     */
    public void checkVersion(Context context, boolean showLoadingDialog) {
        ParkApiClient.getInstance()
                .getNewestVersion(context,
                        new ResultBeanCallback<ResultBean<VersionInfoModel>>(context, !showLoadingDialog) {
                            @Override
                            public void a(d<ResultBean<VersionInfoModel>> response) {
                                final VersionInfoModel versionInfo = response.a().getRs();
                                if (versionInfo != null
                                        && VersionInfoModel.UPDATE_FLAG_NO_HINT != versionInfo.getIfForce()
                                        && versionInfo.getVersionNum() > AppUtils.getVersionCode(mContext)) {
                                    new NewVersionDialog(mContext)
                                            .setVersionInfo(versionInfo)
                                            .show();
                                } else {
                                    if (!showLoadingDialog) {
                                        ToastUtils.showHint(context, "已经是最新版本了");
                                    }
                                }

                            }

                            @Override
                            public void onError(String error, int code) {
                                if (!showLoadingDialog) {
                                    super.onError(error, code);
                                }
                            }
                        });
    }

    public void setPendingIntent(Intent intent) {
        this.pendingIntent = intent;
    }

    /**
     * When both models exist, copies the auth state and park auth type onto userModel.
     * setUserModel copies the same two fields the other way.
     */
    public void setAuthModel(AuthModel authModel) {
        this.authModel = authModel;

        if (userModel != null && this.authModel != null) {
            userModel.setParkAuthState(authModel.getState());
            userModel.setParkAuthType(authModel.getParkAuthType());
        }
    }

    public void setToken(TokenModel token) {
        this.token = token;
    }

    /**
     * Copies the user's auth fields onto an existing authModel, then calls registerHandlers
     * whether or not the new userModel is null.
     */
    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;

        if (this.userModel != null) {
            if (this.authModel != null) {
                authModel.setState(this.userModel.getParkAuthState());
                authModel.setParkAuthType(this.userModel.getParkAuthType());
            }
        }

        registerHandlers();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * False while logged out; otherwise compares the id with the user's park id.
     */
    public boolean hasParkId(long parkId) {
        return userModel != null && parkId == userModel.getParkId();
    }

    /**
     * Checks in a fixed order: login, then park auth if asked, then the pay password if asked. The
     * first check that fails opens its screen or dialog and returns false. For example, a
     * logged-in, authed user with no pay password and needCheckPayPwd true sees the pay-password
     * dialog and gets false.
     */
    public boolean checkPermission(Context context, boolean needCheckParkAuth, boolean needCheckPayPwd) {
        boolean res = false;
        if (userModel == null) {
            ShellActivity.start(context, LoginFragment.class);
            res = false;
        } else if (needCheckParkAuth && !isAuthed()) {
            showAuthDialog(context);
            res = false;
        } else if (needCheckPayPwd && !isPayPasswordSet()) {
            showPayPasswordDialog(context);
            res = false;
        } else {
            res = true;
        }
        return res;
    }

    /**
     * Builds one DatabaseManager lazily from the context stored by setContext. It locks on the
     * same class lock that getInstance uses.
     */
    public DatabaseManager getDatabaseManager() {
        if (databaseManager == null) {
            synchronized (UserSession.class) {
                if (databaseManager == null) {
                    databaseManager = new DatabaseManager(context);
                }
            }
        }
        return databaseManager;
    }

    private DatabaseManager databaseManager;

    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http:")) {
            return url;
        }
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Launches the stored intent once and clears it, so a second call does nothing.
     */
    public void startPendingIntent(Context context) {
        if (pendingIntent != null) {
            context.startActivity(pendingIntent);
            pendingIntent = null;
        }
    }

    public TokenModel getToken() {
        return token;
    }

    /**
     * Tears down in this order: listeners and connection, then the user and auth models, push
     * registration, the order notification and the three services. It then opens login over the
     * current activity, finishes every activity except HomeActivity and posts LoginStatusEvent(2).
     * token, userId and pushToken are left as they are.
     */
    public void logout(Context context) {
        unregisterHandlers();

        this.userModel = null;
        this.authModel = null;

        PushManager.getInstance().unregister(this.context);

        clearNotification(this.context);
        stopServices(context);
        ShellActivity.start(AppManager.getInstance().currentActivity(), LoginFragment.class);
        AppManager.getInstance().finishAllExcept(HomeActivity.class);

        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatusEvent(2));


    }

    public String getUserId() {
        return userId;
    }

    /**
     * The push token that setPushToken stored (Huawei's HMS token), the login's deviceToken;
     * null on ROMs that give none.
     */
    public String getDeviceId() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * Set when a new token has been fetched (ErrorEvent 1).
     */
    public void setErrorState(Context context, boolean errorState) {
        this.errorState = errorState;
    }

    /**
     * Shows the pay-password dialog and returns true only for a logged-in, authed user with park
     * role id 1 who has no pay password. Anyone else gets false and no UI.
     */
    public boolean promptPayPasswordIfNeeded(Context context) {
        boolean res = false;
        if (isLoggedIn()
                && isAuthed()
                && hasParkRole()
                && !isPayPasswordSet()) {
            showPayPasswordDialog(context);
            res = true;
        }
        return res;
    }

    public UserModel getUserModel() {
        return userModel;
    }


    /**
     * Clear notifications
     */
    public void clearNotification(Context context) {
        NotificationUtils.cancelNotification(
                context.getApplicationContext(),
                4096);
    }

    /**
     * When none is set, returns a new AuthModel that is never stored, so changes made to it do not
     * last.
     */
    public AuthModel getAuthModel() {
        return authModel == null ? new AuthModel() : authModel;
    }

    /**
     * A non-cancelable dialog: confirm opens SettingPayPasswordActivity, and cancel only closes
     * the dialog.
     */
    public void showPayPasswordDialog(Context context) {

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setMessage(R.string.setting_pay_passwode_hint)
                .setCancelable(false)
                .setNegativeButton(R.string.btn_cancel, null)
                .setPositiveButton(R.string.btn_confirm, new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public boolean onButtonClick(CommonDialog dialog, View view) {
                        AppRestartUtils.startActivity(dialog.getContext(), SettingPayPasswordActivity.class);
                        return false;
                    }
                })
                .setPositiveTextColorRes(R.color.color_FF9938)
                .setNegativeTextColor(null);
        builder.show();
    }


    /**
     * Auth state 0 gets only a message and a cancel button. Any other state, or no authModel at
     * all, adds a button that opens AuthCenterFragment.
     */
    public void showAuthDialog(Context context) {

        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        if (authModel != null && authModel.getState() == 0) {
            builder.setMessage(R.string.hint_auth_ing);
        } else {
            builder.setMessage(R.string.setting_pay_passwode_auth_hint).setPositiveButton(R.string.btn_go_auth, new CommonDialog.OnDialogButtonClickListener() {
                @Override
                public boolean onButtonClick(CommonDialog dialog, View view) {
                    ShellActivity.start(dialog.getContext(), AuthCenterFragment.class);
                    return false;
                }
            }).setPositiveTextColorRes(R.color.color_FF9938);

        }

        builder.setCancelable(false)
                .setNegativeButton(R.string.btn_cancel, null)
                .setNegativeTextColor(null);


        builder.show();
    }

    /**
     * Token and userId are not consulted here.
     */
    public boolean isLoggedIn() {
        return userModel != null;
    }

    /**
     * State 1 in either the user model or the auth model is enough.
     */
    public boolean isAuthed() {
        return (userModel != null && 1 == userModel.getParkAuthState()) || (authModel != null && 1 == authModel.getState());
    }

    public boolean isParkAuthType() {
        return (userModel != null && 1 == userModel.getParkAuthType()) || (authModel != null && 1 == authModel.getParkAuthType());
    }

    public boolean isRevOrderEnabled() {
        return userModel != null && 1 == userModel.getIfRevOrder();
    }

    /**
     * These flags compare against 1, so 0 or any other value reads as false.
     */
    public boolean isPayPasswordSet() {
        return isLoggedIn() && 1 == userModel.getIfSetPwd();
    }

    public boolean hasParkRole() {
        return isLoggedIn() && 1 == userModel.getParkRoleId();
    }

    /**
     * Starts the message service only when the token string is non-empty and the client isn't
     * already connecting. Host and port come from the system properties park.msg.host and
     * park.msg.port, falling back to the values written here. Integer.getInteger also falls back
     * when the property is not a valid integer.
     */
    public void reconnectIfNeeded() {
        if (token != null && !TextUtils.isEmpty(token.getToken())) {
            Logger.info(TAG, "检查长连接是否连接");
            if (!NettyClientBootstrap.getInstance().isConnecting()) {
                Logger.info(TAG, "准备连接长连接");
                NettyService.start(
                        context,
                        System.getProperty("park.msg.host", "203.0.113.10"),
                        Integer.getInteger("park.msg.port", 25150),
                        token.getToken());
            }
        }
    }
}
