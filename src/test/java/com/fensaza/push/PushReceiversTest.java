/*
 * Checks that each push vendor's entry point turns a message into the app's own broadcast: Huawei
 * and Xiaomi pass-through messages become push_notification broadcasts, and a Meizu notification
 * click becomes a notification_click broadcast. Each test hands payloads to the vendor classes'
 * deliver methods. sent() then idles the main looper and collects the recorded broadcasts of one
 * action, checking that each is addressed to the app's package. assertModel compares the six
 * PushModel fields one by one.
 */
package com.fensaza.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fensaza.park.AppDriver;
import com.fensaza.push.model.PushModel;
import com.fensaza.stub.StandIns;
import com.huawei.hms.support.api.push.PushReceiver;
import com.meizu.cloud.pushsdk.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A message handed to each push service's receiver, as the service would, comes out as the app's
 * push broadcast carrying a PushModel.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private StandIns standIns;

    /** The app's NotificationCenterReceiver takes these broadcasts: it speaks through the VoiceService that Home binds, and acks to the API's stand-in. */
    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        // Gives every clip empty media info, so Robolectric's shadow player accepts any data
        // source when the voice playback set off by these broadcasts runs.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo());
        AppDriver.startApp();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
        standIns.stop();
    }

    private List<PushModel> sent(String action) {
        // Idling the main looper first runs posted work, so broadcasts sent from it are recorded.
        // The recorded list keeps growing through the test, so a later call also sees earlier
        // broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
        List<PushModel> models = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                // Every matching broadcast must be limited to the app's own package.
                assertEquals(app.getPackageName(), intent.getPackage());
                models.add((PushModel) intent.getParcelableExtra("extra_push_model"));
            }
        }
        return models;
    }

    private static void assertModel(PushModel model, String title, String description, String data,
            String pageCode, String isSMS, String flagId) {
        assertEquals(title, model.getTitle());
        assertEquals(description, model.getDescription());
        assertEquals(data, model.getData());
        assertEquals(pageCode, model.getPageCode());
        assertEquals(isSMS, model.getIsSMS());
        assertEquals(flagId, model.getFlagId());
    }

    @Test
    public void huaweiPassThroughIsBroadcastWithOrWithoutParams() {
        String json = "{\"title\":\"缴费\",\"content\":\"5元\",\"params\":{\"flagId\":\"f2\",\"isSMS\":\"0\","
                + "\"pageCode\":\"payDetail\",\"response\":\"r2\"}}";
        // Huawei hands over the raw UTF-8 bytes of a JSON object; the params' response becomes the
        // model's data.
        PushReceiver.deliverPushMsg(app, json.getBytes(StandardCharsets.UTF_8));
        PushReceiver.deliverPushMsg(app, "{\"title\":\"T\",\"content\":\"C\"}".getBytes(StandardCharsets.UTF_8));

        List<PushModel> models = sent("com.fensaza.park.push_notification");
        assertEquals(2, models.size());
        assertModel(models.get(0), "缴费", "5元", "r2", "payDetail", "0", "f2");
        // Without params, data, page code, SMS flag and flag id all come out null.
        assertModel(models.get(1), "T", "C", null, null, null, null);
    }

    @Test
    public void xiaomiPassThroughIsBroadcastWithOrWithoutContent() {
        MiPushClient.deliverPassThroughMessage(app, "新订单", "粤B12345",
                "{\"flagId\":\"f3\",\"isSMS\":\"1\",\"pageCode\":\"indexPendingOrder\",\"response\":\"r3\"}");
        // An empty content string leaves the same four fields null, as missing params do for
        // Huawei.
        MiPushClient.deliverPassThroughMessage(app, "T", "D", "");

        List<PushModel> models = sent("com.fensaza.park.push_notification");
        assertEquals(2, models.size());
        assertModel(models.get(0), "新订单", "粤B12345", "r3", "indexPendingOrder", "1", "f3");
        assertModel(models.get(1), "T", "D", null, null, null, null);
    }

    /** Meizu's pass-through callbacks only log: its messages reach the app as notification clicks. */
    @Test
    public void meizuNotificationClickIsClickBroadcast() {
        // A Meizu pass-through message, which must produce no broadcast, as checked below.
        PushManager.deliverMessage(app, "{\"title\":\"T\"}", null);
        // The response is nested as escaped JSON and must come out unescaped as the model's data.
        PushManager.deliverNotificationClick(app, "缴费", "5元",
                "{\"pageCode\":\"payDetail\",\"response\":\"{\\\"cmid\\\":8153,\\\"data\\\":{\\\"oderNo\\\":\\\"P1\\\"}}\",\"flagId\":\"f4\"}");

        assertEquals(0, sent("com.fensaza.park.push_notification").size());
        List<PushModel> models = sent("com.fensaza.park.notification_click");
        assertEquals(1, models.size());
        // flagId is in the click's JSON but is expected to be null on the model, and isSMS is
        // absent from it.
        assertModel(models.get(0), "缴费", "5元", "{\"cmid\":8153,\"data\":{\"oderNo\":\"P1\"}}", "payDetail", null, null);
    }
}
