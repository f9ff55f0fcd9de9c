package com.fensaza.push;

import android.app.Activity;
import android.os.Looper;

import com.fensaza.push.huawei.HuaWeiPushManager;
import com.fensaza.push.meizu.MeiZuPushManager;
import com.fensaza.push.xiaomi.XiaomiPushManager;
import com.igexin.sdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration by ROM, and the alias or account each service's answer leads the app to set. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @org.junit.After
    public void tearDown() throws Exception {
        com.fensaza.park.AppDriver.reset();
    }

    @Test
    public void plainAndroidBindsGeTuiAliasUntilUnregister() {
        PushManager2.getInstance().register(activity, "42");
        assertTrue(PushManager.getInstance().getAliases().contains("42"));
        PushManager2.getInstance().unregister(activity);
        assertFalse(PushManager.getInstance().getAliases().contains("42"));
    }

    @Test
    public void huaweiTokenReachesTheCallback() {
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "10");
        final String[] token = new String[1];
        PushManager2.getInstance().initHuawei(activity, new HuaWeiPushManager.TokenCallback() {
            @Override
            public void onTokenReceived(String received) {
                token[0] = received;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(token[0]);
    }

    @Test
    public void xiaomiRegistrationSetsTheAccountAndMeizuTheAlias() {
        XiaomiPushManager.getInstance().init(activity, "42");
        MeiZuPushManager.getInstance().register(activity, "43");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MiPushClient.getAllUserAccount(activity).contains("42"));
        assertEquals("43", com.meizu.cloud.pushsdk.PushManager.getAlias());
    }
}
