package com.fensaza.park;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensaza.park.business.login.LoginFragment;
import com.fensaza.park.business.login.SplashActivity;
import com.fensaza.park.business.login.VCodeFragment;
import com.fensaza.stub.StandIns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would under Robolectric: the launcher from the manifest, then each
 * activity the app starts, with the main looper run until the answers of the stand-ins are in.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Singletons that a real start makes anew in a new process. */
    private static final String[] SINGLETONS = {
            "com.common.library.AppManager", "com.fensaza.park.util.ContactReader",
            "com.fensaza.park.UserSession", "com.fensaza.park.business.auth.AuthHelper",
            "com.fensaza.park.business.team.NoticeDialogManager", "com.fensaza.park.business.order.OrderFacade",
            "com.fensaza.park.business.order.OrderManager", "com.fensaza.park.business.order.OrderServiceManager",
            "com.fensaza.park.business.order.VoiceManager", "com.fensaza.park.manager.OurInfoManager",
            "com.fensaza.park.helper.QiniuUploader", "com.fensaza.park.push.OrderInterceptor",
            "com.fensaza.park.ParkApiClient", "com.fensaza.push.getui.GeTuiManager", "com.fensaza.push.PushManager",
            "com.fensaza.push.xiaomi.XiaomiPushManager", "com.fensaza.push.huawei.HuaWeiPushManager",
            "com.fensaza.push.meizu.MeiZuPushManager", "com.fensaza.connection.NettyClientBootstrap",
            "com.fensaza.connection.ScreenManager", "com.fensaza.connection.ClientMsgHandler",
            "com.fensaza.connection.ConnectionManager", "org.greenrobot.eventbus.EventBus"};

    /**
     * Robolectric keeps static fields from one test to the next while each test gets a new
     * Application: called after a test, this drops the singletons and cached entries so that the
     * next test starts as a new process would.
     */
    public static void reset() throws Exception {
        com.fensaza.connection.NettyClientBootstrap client = com.fensaza.connection.NettyClientBootstrap.getInstance();
        // A process ends with its threads, while here the service's connect thread would run on
        // into the disconnect (between its init and its start it fails, and the crash screen
        // opens in a later start): a connection under way is let come up first.
        long end = System.currentTimeMillis() + 5000;
        while (SERVICES.containsKey(com.fensaza.connection.service.NettyService.class.getName())
                && !client.isConnecting() && !client.isInitiativeDisconnect() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        client.disconnect();
        // The process ends with its threads: the long connection's heartbeat loop sees the
        // disconnect once woken, before a new singleton could keep it going into the next start.
        // So does the loop of a service that was stopped earlier in the test.
        for (Service netty : CREATED) {
            if (!(netty instanceof com.fensaza.connection.service.NettyService)) continue;
            Field field = com.fensaza.connection.service.NettyService.class.getDeclaredField("heartbeatThread");
            field.setAccessible(true);
            Thread heartbeat = (Thread) field.get(netty);
            if (heartbeat != null) {
                heartbeat.interrupt();
                heartbeat.join(2000);
                assertTrue("heartbeat ended", !heartbeat.isAlive());
            }
        }
        CREATED.clear();
        SERVICES.clear();
        // ButterKnife takes no click until a runnable on the main looper lets it go again; a test
        // that ends after a click leaves it shut, as no new process would.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        for (String name : SINGLETONS) {
            Class<?> cls = Class.forName(name);
            for (Field field : cls.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == cls) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field entries = com.e.a.e.b.class.getDeclaredField("entries");
        entries.setAccessible(true);
        ((java.util.Map<?, ?>) entries.get(com.e.a.e.b.c())).clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The permissions the app asks for, granted as a user taps "allow". */
    public static void grantAll() {
        shadowOf(app()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
                "android.permission.READ_CONTACTS");
    }

    /**
     * The next start of the app on the same device: the process's singletons go, and the
     * Application runs its onCreate again; what the app stored on the device stays.
     */
    public static void restart() throws Exception {
        reset();
        Application app = app();
        app.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) app);
        app.onCreate();
    }

    /** Services the app has started, as the system keeps them. */
    private static final Map<String, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    /** Every service created since the last reset, stopped ones included. */
    private static final java.util.List<Service> CREATED = new java.util.ArrayList<>();

    /**
     * Does what the system does with the services the app started or stopped since: creates each
     * (once) and hands it the start command, or destroys it. Binding goes to the same instance.
     */
    @SuppressWarnings("unchecked")
    public static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = service(intent.getComponent().getClassName());
            service.withIntent(intent).startCommand(0, 0);
        }
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = SERVICES.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ServiceController<? extends Service> service(String name) throws Exception {
        ServiceController<? extends Service> service = SERVICES.get(name);
        if (service == null) {
            service = Robolectric.buildService((Class<? extends Service>) Class.forName(name)).create();
            SERVICES.put(name, service);
            CREATED.add(service.get());
        }
        return service;
    }

    /** The app's bound services answer binds with their binder, as the system would connect them. */
    private static void bindable(Class<? extends Service> cls) throws Exception {
        Intent intent = new Intent(app(), cls);
        IBinder binder = service(cls.getName()).get().onBind(intent);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** Starts the launcher activity and follows the activities it starts; returns the last one. */
    public static Activity launch() {
        // Robolectric gives each test its own storage folder, while StoragePaths is read once per JVM.
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(com.common.library.StoragePaths.externalRoot));
        try {
            bindable(com.fensaza.park.business.order.service.VoiceService.class);
            bindable(com.fensaza.park.business.order.OrderService.class);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return follow(activity);
    }

    /** Builds every activity the app has asked to start since, and returns the last one shown. */
    public static Activity follow(Activity current) {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            current = start(next);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds, or fails after the timeout. */
    public static void await(String what, long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runServices();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * A tap: ButterKnife's DebouncingOnClickListener takes one click until the main looper runs
     * again, as it does between two taps of a user, so the looper runs before and after.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("tapped view is shown", view != null && view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the stand-ins answer what is in flight: the main looper runs for the given time. */
    public static void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runServices();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, one line each, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Whether the screen shows every one of the texts. */
    public static boolean shows(Activity activity, String... texts) {
        String screen = screenText(activity);
        for (String text : texts) {
            if (!screen.contains(text)) return false;
        }
        return true;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the window into target/screens/NAME.png (needs GraphicsMode NATIVE to draw more than backgrounds). */
    public static File png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
    /** The app fetched its device token at start. */
    public static Activity startApp() throws Exception {
        grantAll();
        Activity home = launch();
        await("device token", 5000, () -> UserSession.getInstance().getToken() != null);
        return home;
    }

    /** The login through the screens: Home's login button, phone and agreement, the SMS code. */
    public static Activity login(StandIns standIns, Activity home, String phone, boolean rightCode) throws Exception {
        click(home.findViewById(R.id.btn_action));
        Activity shell = follow(home);
        assertTrue(fragment(shell) instanceof LoginFragment);
        EditText phoneField = shell.findViewById(R.id.ed_phone_number);
        for (char digit : phone.toCharArray()) {
            phoneField.append(String.valueOf(digit));
        }
        assertTrue(((CheckBox) shell.findViewById(R.id.cb_agreement)).isChecked());
        Button next = shell.findViewById(R.id.btn_next);
        assertTrue("next is enabled for a phone number and the agreement", next.isEnabled());
        String before = standIns.api.smsCode(phone);
        click(next);
        Activity vcode = follow(shell);
        assertTrue(fragment(vcode) instanceof VCodeFragment);
        await("SMS code", 5000, () -> standIns.api.smsCode(phone) != null && standIns.api.smsCode(phone) != before);
        String code = standIns.api.smsCode(phone);
        EditText codeField = vcode.findViewById(R.id.ed_vcode);
        codeField.setText(rightCode ? code : wrong(code));
        return vcode;
    }

    /** The clip that VoiceService plays for that asset, where the test names file descriptors "asset@" + offset. */
    public static DataSource clip(String asset) throws Exception {
        return DataSource.toDataSource("asset@" + app().getAssets().openFd(asset).getStartOffset());
    }

    public static Fragment fragment(Activity shell) {
        return ((FragmentActivity) shell).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String wrong(String code) {
        return code.equals("0000") ? "1111" : "0000";
    }


    /** Starts the app and logs the phone's user in through the screens; returns Home. */
    public static Activity startLoggedIn(StandIns standIns, String phone) throws Exception {
        Activity home = startApp();
        login(standIns, home, phone, true);
        await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        settle(200);
        return home;
    }

    /** Runs the long-connection service (NettyService) the app asked to start, as Android would; returns false when it asked none. */
    public static boolean runConnectionService() throws Exception {
        runServices();
        return SERVICES.containsKey(com.fensaza.connection.service.NettyService.class.getName());
    }
}
