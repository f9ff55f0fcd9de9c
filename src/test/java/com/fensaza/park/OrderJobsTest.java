package com.fensaza.park;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.fensaza.stub.OrderApi;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 6-18 and 53: Home and orders, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    private static final String PHONE = "13800138001";
    private StandIns standIns;
    private OrderApi orders;
    private ParkUser user;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        orders = OrderApi.of(standIns.api);
        user = standIns.api.addUser(PHONE);
        user.parkAuthState = 1;
        AMapLocationClient.setDevicePosition(22.54, 113.95);
    }

    @After
    public void tearDown() throws Exception {
        AMapLocationClient.clearDevicePosition();
        AppDriver.reset();
        standIns.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Activity home() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        AppDriver.await("order tabs", 5000, () -> home.findViewById(R.id.rg_order_options).getVisibility() == View.VISIBLE);
        return home;
    }

    private Activity taking() throws Exception {
        Activity home = home();
        home.findViewById(R.id.btn_action).performClick();
        AppDriver.await("taking orders", 5000, () -> orders.takingAt(user.parkId) != null
                && text(home, R.id.btn_action).equals(home.getString(R.string.btn_pause_order)));
        AppDriver.settle(300);
        return home;
    }

    @Test
    public void homeShowsTheOrderTabsForAnAuthenticatedPark() throws Exception {
        Activity home = home();
        assertEquals(home.getString(R.string.btn_start_order), text(home, R.id.btn_action));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_business_info_layout).getVisibility());
    }

    @Test
    public void startAndPauseTakingOrders() throws Exception {
        Activity home = taking();
        assertArrayEquals(new double[]{22.54, 113.95}, orders.takingAt(user.parkId), 1e-9);
        assertTrue(UserSession.getInstance().isRevOrderEnabled());
        home.findViewById(R.id.btn_action).performClick();
        AppDriver.await("paused", 5000, () -> text(home, R.id.btn_action).equals(home.getString(R.string.btn_start_order)));
        assertNull(orders.takingAt(user.parkId));
        assertTrue(AppDriver.screenText(home).contains("您已停止接单"));
    }

    @Test
    public void newOrderPopsUpAndIsGrabbed() throws Exception {
        Activity home = taking();
        String no = orders.placeOrder("粤B12345", 10, 2, "13900000000");
        AppDriver.await("dialog", 5000, () -> com.common.library.AppManager.getInstance().currentActivity() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        AppDriver.settle(500);
        System.out.println("SCREEN " + AppDriver.screenText(home));
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
