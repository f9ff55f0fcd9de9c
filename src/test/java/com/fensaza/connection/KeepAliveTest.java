/*
 * Checks the keep-alive that the app's boot sets up under Robolectric: a foreground
 * NotificationLiveService, and a screen watch that opens OnePixelActivity while the screen is off.
 * freshProcess clears ConnectionManager's instance before the test's Application boots, so that
 * boot runs as a first start. The test reads the service the boot asked for and runs it. It then
 * sends screen-off and user-present broadcasts, idling the main looper after each so the receivers
 * run.
 */
package com.fensaza.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fensaza.connection.live.NotificationLiveService;
import com.fensaza.connection.live.OnePixelActivity;
import com.fensaza.stub.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Keep-alive: at boot, ParkApplication has ConnectionManager start the foreground service and the screen watch. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    /** Runs before this test's boot: the sandbox keeps statics across tests, a new process does not. */
    @BeforeClass
    public static void freshProcess() throws Exception {
        // The field is static, so set takes null as the target object.
        Field instance = ConnectionManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        com.fensaza.park.AppDriver.reset();
        standIns.stop();
    }

    @Test
    public void screenOffShowsTheOnePixelActivityAndScreenOnClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService also takes the intent off the queue; the first one must be the
        // live service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationLiveService.class.getName(), service.getComponent().getClassName());
        NotificationLiveService live = Robolectric.buildService(NotificationLiveService.class, service).create().startCommand(0, 1).get();
        // The service must have gone to the foreground with notification id 100001.
        assertEquals(100001, shadowOf(live).getLastForegroundNotificationId());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OnePixelActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<OnePixelActivity> onePixel = Robolectric.buildActivity(OnePixelActivity.class, started).setup();
        // A width of 1 shows the window was shrunk to a single pixel.
        assertEquals(1, onePixel.get().getWindow().getAttributes().width);
        assertFalse(onePixel.get().isFinishing());

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // After user-present and an idle of the looper, the same activity must be finishing.
        assertTrue(onePixel.get().isFinishing());
    }
}
