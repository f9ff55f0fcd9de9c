package com.fensaza.park;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.business.order.my_order.MyOrderDetailFragment;
import com.fensaza.stub.PushApi;
import com.fensaza.stub.StandIns;
import com.google.gson.JsonObject;
import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push registration by ROM at login, push messages, their acks, voice and clicks. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    private static final String PHONE = "13800138055";
    private StandIns standIns;
    private PushApi push;
    private final List<DataSource> played = new ArrayList<>();
    private static final File SYSTEM = Environment.getRootDirectory();

    /** The voice clips that Home's VoiceService plays are recorded. */
    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        push = PushApi.of(standIns.api);
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(clip -> {
            played.add(clip);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @After
    public void tearDown() throws Exception {
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_ROOT", SYSTEM);
        DataSource.reset();
        AppDriver.reset();
        standIns.stop();
    }

    private String userId() {
        return String.valueOf(standIns.api.user(PHONE).userId);
    }

    /** The logout through the screens: Home's toolbar -> Mine -> Settings -> log out -> confirm. */
    private static void logout(Activity home) throws Exception {
        Activity mine = click(home, R.id.ll_toolbar_left);
        Activity settings = click(mine, R.id.iv_title_right);
        click(settings, R.id.btn_safety_logout);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        AppDriver.await("logged out", 5000, () -> !UserSession.getInstance().isLoggedIn());
    }

    /** A tap (ButterKnife takes the next one only once the main looper has run); returns the screen shown. */
    private static Activity click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
        return AppDriver.follow(activity);
    }

    private static void click(View view) throws Exception {
        AppDriver.click(view);
        AppDriver.settle(50);
    }

    /** The device's ROM as RomUtils reads it: the keys of the system's build.prop and its display id. */
    private static void rom(String buildProp, String displayId) throws Exception {
        File root = new File("target/rom");
        root.mkdirs();
        try (FileWriter out = new FileWriter(new File(root, "build.prop"))) {
            out.write(buildProp);
        }
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_ROOT", root);
        ShadowSystemProperties.override("ro.build.display.id", displayId);
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Notification awaitNotification(String title) throws Exception {
        AppDriver.await("notification " + title, 5000, () -> find(title) != null);
        return find(title);
    }

    private static Notification find(String title) {
        for (Notification n : notifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    /** Push registration on a plain Android ROM: GeTui binds the user id as alias at login, unbinds it at logout; the login sends no device token. */
    @Test
    public void loginBindsTheUserIdAsGeTuiAliasAndLogoutUnbindsIt() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        assertTrue(com.igexin.sdk.PushManager.getInstance().getAliases().contains(userId()));
        assertNull(standIns.api.user(PHONE).deviceToken);

        logout(home);
        assertFalse(com.igexin.sdk.PushManager.getInstance().getAliases().contains(userId()));
    }

    /** Push registration on MIUI: the Xiaomi account is set to the user id once registered, and cleared at logout. */
    @Test
    public void miuiLoginSetsTheXiaomiAccountAndLogoutClearsIt() throws Exception {
        rom("ro.miui.ui.version.name=V12\n", "");
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        assertEquals(Collections.singletonList(userId()), MiPushClient.getAllUserAccount(home));
        logout(home);
        assertTrue(MiPushClient.getAllUserAccount(home).isEmpty());
    }

    /** Push registration on Flyme: the Meizu alias is subscribed with the pushId of the registration. */
    @Test
    public void flymeLoginSubscribesTheUserIdAsMeizuAlias() throws Exception {
        rom("ro.product.brand=meizu\n", "Flyme 8.0.5.0A");
        AppDriver.startLoggedIn(standIns, PHONE);
        assertEquals(userId(), com.meizu.cloud.pushsdk.PushManager.getAlias());
    }

    /** Push registration on EMUI: Home's HMS token goes to the server as the login's device token. */
    @Test
    public void emuiLoginSendsTheHmsTokenAsDeviceToken() throws Exception {
        rom("ro.build.hw_emui_api_level=9\n", "");
        AppDriver.startLoggedIn(standIns, PHONE);
        String token = AppDriver.app().getSharedPreferences("hms_stand_in", Context.MODE_PRIVATE).getString("token", null);
        assertNotNull(token);
        assertEquals(token, standIns.api.user(PHONE).deviceToken);
    }

    /** A pass-through that asks for an ack is shown, acknowledged and spoken; its click opens the order, an older notification's its own. */
    @Test
    public void payDetailPushIsShownAckedSpokenAndItsClickOpensTheOrder() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        JsonObject message = push.message(PHONE, "停车费已支付", "粤B12345 已支付停车费", "payDetail", "P20240001", true);
        com.igexin.sdk.PushManager.deliverTransmitMessage(home, "m1", message.toString().getBytes());

        Notification notification = awaitNotification("停车费已支付");
        assertEquals("粤B12345 已支付停车费", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        AppDriver.await("ack", 5000, () -> !push.acks(PHONE).isEmpty());
        assertEquals(Collections.singletonList(message.get("flagId").getAsString()), push.acks(PHONE));
        assertEquals(Collections.singletonList(AppDriver.clip("voice_pay_park_fee.mp3")), played);
        JsonObject later = push.message(PHONE, "停车费已到账", "粤B67890 已支付停车费", "payDetail", "P20240003", false);
        com.igexin.sdk.PushManager.deliverTransmitMessage(home, "m4", later.toString().getBytes());
        awaitNotification("停车费已到账");

        notification.contentIntent.send();
        AppDriver.settle(100);
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.fragment(detail) instanceof MyOrderDetailFragment);
        assertEquals("P20240001", AppDriver.fragment(detail).getArguments().getString("extra_order_no"));
    }

    /** A push click while logged out: the tapped order waits on Home until the user has logged in. */
    @Test
    public void clickWhileLoggedOutOpensTheOrderAfterLogin() throws Exception {
        Activity home = AppDriver.startApp();
        JsonObject message = push.message(PHONE, "停车费已支付", "粤B12345", "payDetail", "P20240002", false);
        com.meizu.cloud.pushsdk.PushManager.deliverNotificationClick(home, "停车费已支付", "粤B12345", message.toString());
        AppDriver.settle(100);
        Activity shown = AppDriver.follow(home);
        assertTrue(shown instanceof HomeActivity);

        AppDriver.login(standIns, shown, PHONE, true);
        AppDriver.await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        AppDriver.settle(200);
        Activity detail = AppDriver.follow(shown);
        assertTrue(AppDriver.fragment(detail) instanceof MyOrderDetailFragment);
        assertEquals("P20240002", AppDriver.fragment(detail).getArguments().getString("extra_order_no"));
    }

    /** A new-order push without an ack request is shown and spoken, not acknowledged; its click opens Home. */
    @Test
    public void newOrderPushIsNotAckedWithoutRequestAndItsClickOpensHome() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        JsonObject silent = push.message(PHONE, "新订单", "粤B54321", "indexPendingOrder", null, false);
        JsonObject asked = push.message(PHONE, "新订单2", "粤B54322", "indexPendingOrder", null, true);
        com.igexin.sdk.PushManager.deliverTransmitMessage(home, "m2", silent.toString().getBytes());
        com.igexin.sdk.PushManager.deliverTransmitMessage(home, "m3", asked.toString().getBytes());

        Notification notification = awaitNotification("新订单");
        AppDriver.await("ack", 5000, () -> !push.acks(PHONE).isEmpty());
        AppDriver.settle(200);
        assertEquals(Collections.singletonList(asked.get("flagId").getAsString()), push.acks(PHONE));
        assertEquals(AppDriver.clip("voice_new_order.mp3"), played.get(0));

        notification.contentIntent.send();
        AppDriver.settle(100);
        assertTrue(AppDriver.follow(home) instanceof HomeActivity);
    }

    /** A message without params (no page, flag or ack) is still shown, asks no voice, and its click opens Home. */
    @Test
    public void messageWithoutParamsIsShownAndItsClickOpensHome() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        PushReceiver.deliverPushMsg(home, "{\"title\":\"系统通知\",\"content\":\"欢迎\"}".getBytes(StandardCharsets.UTF_8));

        Notification notification = awaitNotification("系统通知");
        AppDriver.settle(200);
        assertTrue(played.isEmpty());
        assertTrue(push.acks(PHONE).isEmpty());
        notification.contentIntent.send();
        AppDriver.settle(100);
        assertTrue(AppDriver.follow(home) instanceof HomeActivity);

        // Params without a response are shown too.
        PushReceiver.deliverPushMsg(home, "{\"title\":\"团队通知\",\"content\":\"欢迎\",\"params\":{}}".getBytes(StandardCharsets.UTF_8));
        awaitNotification("团队通知");
    }
}
