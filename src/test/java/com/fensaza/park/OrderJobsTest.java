/*
 * Drives the app from its logged-in start through the home screen and the order flows, with
 * StandIns serving the back end and OrderApi placing, grabbing, delaying, cancelling and paying
 * orders there. Nearly every test starts from taking(), which goes through home() and switches
 * order-taking on. Results are checked in three places: the screen (list pages read from their
 * adapters, dialogs taken as ShadowDialog's latest), the server's records through OrderApi, and
 * the local order store reached through UserSession. setUp fixes the device position and records
 * each media source whose info the player asks for, so tests can count voice clips; tearDown
 * undoes this.
 */
package com.fensaza.park;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import androidx.test.platform.app.InstrumentationRegistry;
import com.common.library.adapter.BaseRecyclerAdapter;
import com.fensaza.park.business.order.LockScreenActivity;
import com.fensaza.park.business.order.LockScreenDelayActivity;
import com.fensaza.park.business.order.dialog.BonusNotificationDialog;
import com.fensaza.park.business.order.dialog.NewOrderDialog;
import com.fensaza.park.business.order.dialog.OrderCancelDialog;
import com.fensaza.park.business.order.dialog.OrderDelayDialog;
import com.fensaza.park.business.order.dialog.OrderDetailDialog;
import com.fensaza.park.db.dao.OrderDao;
import com.fensaza.park.model.OrderModel;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import static org.robolectric.Shadows.shadowOf;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.fensaza.stub.OrderApi;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home and orders, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The login phone for every test; setUp registers it with StandIns, and home() logs in with
     * it.
     */
    private static final String PHONE = "13800138001";
    private StandIns standIns;
    private OrderApi orders;
    private ParkUser user;
    /**
     * Copy-on-write, so the media-info callback can append while a test is reading the list or
     * calling contains on it.
     */
    private final List<Object> clips = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        orders = OrderApi.of(standIns.api);
        user = standIns.api.addUser(PHONE);
        // Auth state 1 is what lets home() see the order tabs; the test
        // homeShowsTheOrderTabsForAnAuthenticatedPark checks this.
        user.parkAuthState = 1;
        // startAndPauseTakingOrders expects the server to record exactly this position, to within
        // 1e-9.
        AMapLocationClient.setDevicePosition(22.54, 113.95);
        // Asset clips then become data sources keyed only by their offset, so two plays of one
        // clip compare equal, and AppDriver.clip can name the expected one.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Each clip the player opens is recorded before its info is returned: a 100 ms duration
        // with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> {
            clips.add(clip);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @After
    public void tearDown() throws Exception {
        // Undone in this order: position and data-source transform first, then the driver, with
        // the back end stopped last.
        AMapLocationClient.clearDevicePosition();
        DataSource.reset();
        AppDriver.settle(0);
        AppDriver.reset();
        standIns.stop();
    }

    /**
     * Only for TextView ids; any other view type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Activity home() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        // nextReceived with a zero wait only polls, so each await round takes at most one message
        // and checks its cmid. Messages with other cmids are passed over until one with cmid 1100
        // arrives.
        AppDriver.await("token verify", 5000, () -> {
            JsonObject sent = standIns.messages.nextReceived(0, TimeUnit.SECONDS);
            return sent != null && sent.get("cmid").getAsInt() == 1100;
        });
        // The tabs only show after the token round trip, so a visible tab group means the home
        // screen is ready for orders.
        AppDriver.await("order tabs", 5000, () -> home.findViewById(R.id.rg_order_options).getVisibility() == View.VISIBLE);
        return home;
    }

    private Activity taking() throws Exception {
        Activity home = home();
        AppDriver.click(home.findViewById(R.id.btn_action));
        // Both must hold: the server holds a position for this park, and the button's label has
        // switched to pause.
        AppDriver.await("taking orders", 5000, () -> orders.takingAt(user.parkId) != null
                && text(home, R.id.btn_action).equals(home.getString(R.string.btn_pause_order)));
        // A short extra run after the label switch, before a test starts placing orders.
        AppDriver.settle(300);
        return home;
    }

    @Test
    public void homeShowsTheOrderTabsForAnAuthenticatedPark() throws Exception {
        Activity home = home();
        assertEquals(home.getString(R.string.btn_start_order), text(home, R.id.btn_action));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_business_info_layout).getVisibility());
        assertTrue("the toolbar's Mine and Messages entries show", AppDriver.shows(home, "我的", "消息"));
    }

    @Test
    public void startAndPauseTakingOrders() throws Exception {
        Activity home = taking();
        // Compared against the coordinates set in setUp, so the app sends the device's fix as the
        // taking position.
        assertArrayEquals(new double[]{22.54, 113.95}, orders.takingAt(user.parkId), 1e-9);
        assertTrue(UserSession.getInstance().isRevOrderEnabled());
        AppDriver.click(home.findViewById(R.id.btn_action));
        AppDriver.await("paused", 5000, () -> text(home, R.id.btn_action).equals(home.getString(R.string.btn_start_order)));
        assertNull(orders.takingAt(user.parkId));
        assertTrue(AppDriver.screenText(home).contains("您已停止接单"));
    }

    /**
     * Page 0 holds the waiting orders and page 1 the grabbed ones; a grab moves a plate from the
     * first list to the second. Each adapter item is cast to OrderModel.
     */
    private static List<String> plates(Activity home, int page) {
        List<String> plates = new ArrayList<>();
        Fragment list = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(page);
        RecyclerView rv = list.getView().findViewById(R.id.rv_order_list);
        for (Object o : ((BaseRecyclerAdapter<?>) rv.getAdapter()).getData()) {
            plates.add(((OrderModel) o).getPlateNumber());
        }
        return plates;
    }

    private static Dialog dialog(Class<?> type) throws Exception {
        // Only the latest dialog is examined, so a matching dialog that is hidden behind a newer
        // one is never found.
        AppDriver.await(type.getSimpleName(), 5000, () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void newOrderIsStoredAckedVoicedAndShown() throws Exception {
        Activity home = taking();
        // The 10 and 2 show up later as a 12.00 total and a 2.00 emergency fee, once the order is
        // grabbed.
        String no = orders.placeOrder("粤B12345", 10, 2, "13900000000");
        Dialog popup = dialog(NewOrderDialog.class);
        assertEquals("粤B12345", dialogText(popup, R.id.tv_plate_number));
        assertEquals("[粤B12345]", plates(home, 0).toString());
        JsonObject ack;
        // Messages with other cmids are skipped until cmid 7102 arrives, waiting up to five
        // seconds per message.
        do {
            ack = standIns.messages.nextReceived(5, TimeUnit.SECONDS);
        } while (ack.get("cmid").getAsInt() != 7102);
        assertEquals("om1", ack.get("data").getAsString());
        assertEquals(user.parkId, UserSession.getInstance().getDatabaseManager().createOrderDao().findByOrderNo(no).getParkId());
        // Exactly one clip: the new order's voice.
        assertEquals(1, clips.size());
    }

    @Test
    public void grabFromThePopupMovesTheOrderAndCountsInTheFigures() throws Exception {
        Activity home = taking();
        String no = orders.placeOrder("粤B12345", 10, 2, "13900000000");
        AppDriver.click(dialog(NewOrderDialog.class).findViewById(R.id.grab_order_button));
        AppDriver.await("grabbed", 5000, () -> plates(home, 1).contains("粤B12345"));
        assertEquals(user.parkId, orders.order(no).grabOgId);
        assertTrue(plates(home, 0).isEmpty());
        AppDriver.await("figures", 5000, () -> text(home, R.id.tv_order_count).equals("1"));
        // The 10 and 2 given to placeOrder add up to the 12.0 in tv_bonus, and the 2 shows on its
        // own as the emergency fee.
        assertEquals(home.getString(R.string.fee_with_RMB, 12.0), text(home, R.id.tv_bonus));
        assertEquals(home.getString(R.string.fee_with_RMB, 2.0), text(home, R.id.tv_emergency_fee));
    }

    @Test
    public void orderGrabbedElsewhereLeavesTheListAndCannotBeGrabbedAgain() throws Exception {
        Activity home = taking();
        String no = orders.placeOrder("粤B12345", 10, 0, "13900000000");
        Dialog popup = dialog(NewOrderDialog.class);
        // Another phone grabs the order on the server while its popup is still open here, so this
        // park's grab comes too late.
        orders.grabBy("13700000000", no);
        AppDriver.click(popup.findViewById(R.id.grab_order_button));
        AppDriver.await("popup closed", 5000, () -> !popup.isShowing());
        assertEquals("订单已被抢或已取消", ShadowToast.getTextOfLatestToast());
        AppDriver.await("gone", 5000, () -> plates(home, 0).isEmpty());
        // Neither list keeps the order: it leaves the waiting list and never reaches the grabbed
        // one.
        assertTrue(plates(home, 1).isEmpty());
    }

    @Test
    public void listsComeFromTheServerThroughTheStoreAndSearchByPlate() throws Exception {
        // Both orders exist before order-taking starts, so they can reach the list only through
        // the load that follows taking().
        orders.placeOrder("粤B11111", 10, 0, "1");
        orders.placeOrder("粤C22222", 10, 0, "2");
        Activity home = taking();
        AppDriver.await("wait list", 5000, () -> plates(home, 0).size() == 2);
        ((EditText) home.findViewById(R.id.edt_search_key)).setText("C22");
        AppDriver.await("search", 5000, () -> plates(home, 0).toString().equals("[粤C22222]"));
    }

    @Test
    public void rowGrabAndOrderDetailWithCall() throws Exception {
        Activity home = taking();
        orders.placeOrder("粤B12345", 10, 2, "13900000000");
        // Closing the popup without grabbing leaves the order as a row in the waiting list.
        AppDriver.click(dialog(NewOrderDialog.class).findViewById(R.id.iv_close));
        AppDriver.await("row", 5000, () -> plates(home, 0).size() == 1);
        RecyclerView rv = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_order_list);
        // findViewById returns the first matching button; the list holds only one row at this
        // point.
        AppDriver.click(rv.findViewById(R.id.btn_grab_order));
        AppDriver.await("grabbed", 5000, () -> plates(home, 1).size() == 1);
        ((RadioButton) home.findViewById(R.id.rb_have_order)).setChecked(true);
        // Lets the tab switch take effect before page 1's view is read.
        AppDriver.settle(300);
        RecyclerView have = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_order_list);
        AppDriver.click(have.findViewById(R.id.ll_have_order_list_item));
        Dialog detail = dialog(OrderDetailDialog.class);
        AppDriver.await("detail", 5000, () -> dialogText(detail, R.id.tv_plate_number).equals("粤B12345"));
        // The detail joins the sender's name with the 10 + 2 total, formatted to two decimals.
        assertEquals("车主0000 ¥12.00", dialogText(detail, R.id.tv_send_order_user_name) + " " + dialogText(detail, R.id.tv_bonus_total));
        AppDriver.click(detail.findViewById(R.id.btn_contact_clients));
        // The contact button starts a tel: activity for the customer phone given to placeOrder.
        Intent call = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("tel:13900000000", call.getData().toString());
    }

    /** A later order reaches the running single-instance lock screen as a new intent, as the system hands it on. */
    private String laterOrderTo(Activity lock, BiConsumer<Context, String> start) throws Exception {
        String later = orders.placeOrder("粤C22222", 10, 0, "2");
        // The order is stored locally before the lock screen is asked for it.
        AppDriver.await("later stored", 5000, () -> UserSession.getInstance().getDatabaseManager().createOrderDao().findByOrderNo(later) != null);
        start.accept(lock, later);
        // The start call only queues an intent; taking it from the queue and passing it to
        // callActivityOnNewIntent delivers it to the activity that is already running.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(lock, shadowOf(AppDriver.app()).getNextStartedActivity());
        AppDriver.await("later plate", 5000, () -> AppDriver.screenText(lock).contains("粤C22222"));
        return later;
    }

    @Test
    public void lockedScreenShowsTheLockScreenGrab() throws Exception {
        Activity home = taking();
        // With the keyguard locked, a new order starts LockScreenActivity.
        shadowOf((KeyguardManager) home.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        String no = orders.placeOrder("粤B12345", 10, 0, "13900000000");
        AppDriver.await("lock screen", 5000, () -> {
            Intent next = shadowOf(AppDriver.app()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LockScreenActivity.class.getName());
        });
        Activity lock = AppDriver.follow(home);
        AppDriver.await("plate", 5000, () -> AppDriver.screenText(lock).contains("粤B12345"));
        String later = laterOrderTo(lock, LockScreenActivity::startRefresh);
        AppDriver.click(lock.findViewById(R.id.grab_order_button));
        // The grab button acts on the order shown last, the later one.
        AppDriver.await("grabbed", 5000, () -> orders.order(later).grabOgId == user.parkId);
        // 0 means no park has grabbed the first order.
        assertEquals(0, orders.order(no).grabOgId);
    }

    private String grabbed(Activity home) throws Exception {
        String no = orders.placeOrder("粤B12345", 10, 2, "13900000000");
        AppDriver.click(dialog(NewOrderDialog.class).findViewById(R.id.grab_order_button));
        // Waits for both the move to page 1 and the stored state reading 1. Delay, cancel and
        // arrival tests then start from that state.
        AppDriver.await("grab stored", 5000, () -> plates(home, 1).size() == 1
                && UserSession.getInstance().getDatabaseManager().createOrderDao().findByOrderNo(no).getState() == 1);
        return no;
    }

    @Test
    public void customerDelayShowsTheDelayDialogAndVoice() throws Exception {
        Activity home = taking();
        String no = grabbed(home);
        // A 30 sets the row's delay time to 30.
        orders.delay(no, 30, 5);
        Dialog delay = dialog(OrderDelayDialog.class);
        AppDriver.await("delayed row", 5000, () -> {
            RecyclerView have = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_order_list);
            return ((OrderModel) ((BaseRecyclerAdapter<?>) have.getAdapter()).getData().get(0)).getDelayTime() == 30;
        });
        // Two clips: the new order's and the delay's.
        assertEquals(2, clips.size());
        AppDriver.click(delay.findViewById(R.id.iv_close));
        // Once the keyguard is locked, the next delay, of 60, starts a screen instead of showing
        // the dialog.
        shadowOf((KeyguardManager) home.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        orders.delay(no, 60, 5);
        AppDriver.await("delay lock screen", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        // The delay lock screen is fed a later order the same way the order lock screen is.
        laterOrderTo(AppDriver.follow(home), LockScreenDelayActivity::start);
    }

    @Test
    public void cancellationsRemoveTheOrders() throws Exception {
        Activity home = taking();
        String no = grabbed(home);
        // A customer cancel shows OrderCancelDialog; closing it lets the removal from page 1 be
        // observed.
        orders.cancel(no, "行程有变");
        AppDriver.click(dialog(OrderCancelDialog.class).findViewById(R.id.ll_close_layout));
        AppDriver.await("removed", 5000, () -> plates(home, 1).isEmpty());
        String waiting = orders.placeOrder("粤C22222", 10, 0, "2");
        AppDriver.click(dialog(NewOrderDialog.class).findViewById(R.id.iv_close));
        AppDriver.await("listed", 5000, () -> plates(home, 0).size() == 1);
        // A platform cancel on a waiting order empties page 0 and also drops the local record.
        orders.platformCancel(waiting, "平台取消");
        AppDriver.await("removed", 5000, () -> plates(home, 0).isEmpty());
        assertNull(UserSession.getInstance().getDatabaseManager().createOrderDao().findByOrderNo(waiting));
    }

    @Test
    public void arrivalShowsTheBonusAndPaymentEndsTheOrder() throws Exception {
        Activity home = taking();
        String no = grabbed(home);
        orders.confirmArrival(no);
        AppDriver.click(dialog(BonusNotificationDialog.class).findViewById(R.id.ll_close_layout));
        AppDriver.await("arrived", 5000, () -> plates(home, 1).isEmpty());
        OrderDao dao = UserSession.getInstance().getDatabaseManager().createOrderDao();
        // After arrival the record stays in the store with state 4, although the row has left the
        // list.
        assertEquals(4, dao.findByOrderNo(no).getState());
        orders.pay(no, 15);
        // Payment deletes the local record, so findByOrderNo then returns null.
        AppDriver.await("paid", 5000, () -> dao.findByOrderNo(no) == null);
        AppDriver.await("the payment's voice", 5000, () -> clips.contains(AppDriver.clip("voice_pay_park_fee.mp3")));
        Dialog paid = dialog(BonusNotificationDialog.class);
        assertEquals("粤B12345", dialogText(paid, R.id.tv_plate_number));
        AppDriver.click(paid.findViewById(R.id.ll_close_layout));
        String waiting = orders.placeOrder("粤C22222", 10, 0, "2");
        AppDriver.click(dialog(NewOrderDialog.class).findViewById(R.id.iv_close));
        // A thank fee of 3 on a listed waiting order must reach the stored record while the row
        // stays.
        orders.addThankFee(waiting, 3);
        AppDriver.await("fee", 5000, () -> plates(home, 0).size() == 1
                && UserSession.getInstance().getDatabaseManager().createOrderDao().findByOrderNo(waiting).getThankFee() == 3);
    }

}
