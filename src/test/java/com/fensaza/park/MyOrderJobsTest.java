/*
 * Tests the park's order history, an order's detail and its appeal through Robolectric, with
 * OrderApi seeding orders on the StandIns server in whatever state a test needs. setUp registers
 * the park user and points external storage at StoragePaths.externalRoot. grabbed places an order
 * as a customer and has this park grab it, and paid goes on to confirm arrival and payment.
 * history() walks Home to Mine to the list; detail() and appealPage() go deeper by clicking and
 * following each started activity. The keyboard, wheel and drawer helpers drive the app's custom
 * filter widgets.
 */
package com.fensaza.park;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.fensaza.park.business.H5Activity;
import com.fensaza.park.business.ImageDisplayActivity;
import com.fensaza.park.business.mine.MineFragment;
import com.fensaza.park.business.mine.burse.ComplainIssueFragment;
import com.fensaza.park.business.order.my_order.MyOrderDetailFragment;
import com.fensaza.park.business.order.my_order.MyOrderListFragment;
import com.fensaza.park.model.OrderModel;
import com.fensaza.park.widget.dialog.ImageViewerDialog;
import com.fensaza.park.widget.dialog.PlateNumberInputDialog;
import com.fensaza.park.widget.dialog.TimePickerDialog;
import com.fensaza.park.widget.wheelview.WheelView;
import com.fensaza.stub.MineApi;
import com.fensaza.stub.MyOrderApi;
import com.fensaza.stub.OrderApi;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;
import com.qiniu.android.storage.UploadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The park's order history with its filters, an order's detail, and its appeal. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderJobsTest {

    /**
     * The detail shows the default nickname user8009, the word user plus this phone's last four
     * digits.
     */
    private static final String PHONE = "13800138009";
    private StandIns standIns;
    private OrderApi orders;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        orders = OrderApi.of(standIns.api);
        // Every test uses this one user, with park auth passed and ifSetPwd set to 1.
        ParkUser user = standIns.api.addUser(PHONE);
        user.parkAuthState = 1;
        user.ifSetPwd = 1;
        // StoragePaths is read once per process: the photos go where the first test's app put its storage.
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(com.common.library.StoragePaths.externalRoot));
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.settle(0);
        AppDriver.reset();
        standIns.stop();
    }

    /** An order that a customer placed and the user's park grabbed. */
    private String grabbed(String plate) throws Exception {
        // The fee arguments reach the detail as ¥10.00 and ¥5.00; the last argument is the
        // customer's phone, whose last four digits the detail shows.
        String no = orders.placeOrder(plate, 10, 5, "13700001234");
        // Grabbing with this user's phone puts the order in this park's history; orders grabbed by
        // another phone stay out of it.
        orders.grabBy(PHONE, no);
        return no;
    }

    /** An order of the park, the car arrived and paid for. */
    private String paid(String plate, double amount) throws Exception {
        String no = grabbed(plate);
        orders.confirmArrival(no);
        orders.pay(no, amount);
        return no;
    }

    /** Home, Mine, its first cell: the order history, loaded. */
    private Activity history() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        Activity mine = open(home, home.findViewById(R.id.ll_toolbar_left), MineFragment.class);
        RecyclerView cells = mine.findViewById(R.id.rv_mine_info);
        // Mine's cells fill after a load, so child 0 (the order history) is read only once there
        // are children.
        AppDriver.await("mine cells", 5000, () -> cells.getChildCount() > 0);
        Activity list = open(mine, cells.getChildAt(0).findViewById(R.id.ll_mine), MyOrderListFragment.class);
        // Gives the first page time to arrive before the caller reads the list.
        AppDriver.settle(300);
        return list;
    }

    private static Activity open(Activity from, View view, Class<?> fragment) {
        AppDriver.click(view);
        Activity next = AppDriver.follow(from);
        assertTrue(fragment.getSimpleName(), fragment.isInstance(AppDriver.fragment(next)));
        return next;
    }

    /** The plates of the orders the history holds, in order. */
    private static String plates(Activity list) {
        StringBuilder out = new StringBuilder();
        // Reads the adapter's data rather than the drawn rows, so orders scrolled off screen still
        // count.
        for (Object order : ((BaseRecyclerAdapter<?>) ((RecyclerView) list.findViewById(R.id.rv_order_list)).getAdapter()).getData()) {
            out.append(((OrderModel) order).getPlateNumber()).append(' ');
        }
        // trim drops the final space; with no orders the result is empty, and because "".split("
        // ") yields one element, callers use isEmpty for that case.
        return out.toString().trim();
    }

    private static <T extends Dialog> T dialog(Class<T> type) throws Exception {
        AppDriver.await(type.getSimpleName(), 5000, () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        // Same wait as MineJobsTest's awaitDialog, but it returns the dialog cast to the asked
        // type.
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Taps the keys with those labels in the list of keys. */
    private static void keys(Dialog dialog, int listId, String... labels) throws Exception {
        // Lets the dialog's key list lay out its children before they are searched.
        AppDriver.settle(50);
        RecyclerView list = dialog.findViewById(listId);
        for (String label : labels) {
            View key = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView item = list.getChildAt(i).findViewById(R.id.tv_plate_number_keyboard_item);
                // Every key child is scanned; if several share a label the last wins, and the
                // assert fails when none matches.
                if (item.getText().toString().equals(label)) key = list.getChildAt(i);
            }
            assertTrue(label, key != null);
            AppDriver.click(key);
        }
    }

    // The history, paged, its filters (plate, status, dates) and a refresh
    @Test
    public void historyFiltersPagesAndRefreshes() throws Exception {
        // Eleven grabbed but unpaid orders, 京A0000 to 京A0010, with i padded to four digits by the
        // format.
        for (int i = 0; i < 11; i++) grabbed(String.format("京A%04d", i));
        // One completed order, made last, so it heads the newest-first list.
        paid("京B88888", 25);
        // Grabbed by another phone, so it must never appear in this history.
        orders.grabBy("13600000000", orders.placeOrder("京C77777", 10, 0, "13700005678"));
        Activity list = history();
        // Pages hold 10: of this park's 12 orders, page 1 is 京B88888 then 京A0010 down to 京A0002,
        // and page 2 adds 京A0001 and 京A0000.
        assertEquals(10, plates(list).split(" ").length);
        assertTrue(plates(list), plates(list).startsWith("京B88888 京A0010 京A0009"));
        String first = AppDriver.screenText(list);
        // The completed order shows its paid amount with two decimals, 25 becoming ¥25.00.
        assertTrue(first, first.contains("已完成") && first.contains("¥25.00") && first.contains("进行中"));

        // Scrolled to its end, the list loads page 2.
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        // Scrolling to the last row triggers loading the next page.
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.await("page 2", 5000, () -> plates(list).split(" ").length == 12);
        assertTrue(plates(list).endsWith("京A0001 京A0000"));

        // The filters: a plate through the keyboard, the status, then dates through the wheels.
        AppDriver.click(list.findViewById(R.id.ll_toolbar_right));
        // The drawer slides in only as frames are drawn, so drawn() keeps drawing the window until
        // it reports the end drawer open.
        drawn(list, () -> ((DrawerLayout) list.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END));
        // tv_plate_number also names the plate in list rows, so the filter's field is found
        // through the parent of the city view.
        AppDriver.click(((View) list.findViewById(R.id.tv_plate_number_city).getParent()).findViewById(R.id.tv_plate_number));
        PlateNumberInputDialog plate = dialog(PlateNumberInputDialog.class);
        keys(plate, R.id.rv_city_code_list, "京");
        keys(plate, R.id.rv_letter_list, "B", "8", "8", "8", "确定");
        // The city key plus B888 is too short a plate, so confirm is refused with a toast and the
        // dialog stays open.
        assertEquals("请输入正确车牌号", ShadowToast.getTextOfLatestToast());
        // Two more digits complete 京B88888, which the dialog accepts and closes on.
        keys(plate, R.id.rv_letter_list, "8", "8", "确定");
        assertFalse(plate.isShowing());
        // The filters apply only when confirmed.
        AppDriver.click(list.findViewById(R.id.btn_confirm));
        AppDriver.await("plate filter", 5000, () -> plates(list).equals("京B88888"));

        // Reset clears the plate first, so the status filter is tried alone.
        AppDriver.click(list.findViewById(R.id.btn_restart));
        RecyclerView states = list.findViewById(R.id.rv_order_state);
        AppDriver.click(states.getChildAt(0)); // 进行中
        AppDriver.click(list.findViewById(R.id.btn_confirm));
        // The status at child 0 matches the 11 unpaid orders, so the first page holds 10, starting
        // with the newest, 京A0010.
        AppDriver.await("status filter", 5000, () -> plates(list).split(" ").length == 10 && plates(list).startsWith("京A0010"));
        AppDriver.click(states.getChildAt(0)); // unticked: every status again
        AppDriver.click(list.findViewById(R.id.btn_confirm));
        AppDriver.await("no status filter", 5000, () -> plates(list).startsWith("京B88888"));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Start date left on today by confirming the picker as it opens, end date today; every
        // order was made today, so the first page again holds 10.
        pickDate(list, R.id.tv_order_start_time, null);
        pickDate(list, R.id.tv_order_end_time, Calendar.getInstance());
        AppDriver.click(list.findViewById(R.id.btn_confirm));
        AppDriver.settle(300);
        assertEquals(10, plates(list).split(" ").length);
        // An end date of yesterday comes before every order, so the list empties and shows its
        // no-orders text.
        pickDate(list, R.id.tv_order_end_time, yesterday);
        AppDriver.click(list.findViewById(R.id.btn_confirm));
        AppDriver.await("no order before today", 5000, () -> plates(list).isEmpty());
        assertTrue(AppDriver.screenText(list).contains("暂无订单记录"));

        // Reset, and a pull to refresh shows a new order too.
        AppDriver.click(list.findViewById(R.id.btn_restart));
        // Made after the list loaded, so only a refresh can show it.
        grabbed("京D12345");
        ((SwipeRefreshLayout.OnRefreshListener) AppDriver.fragment(list)).onRefresh();
        // onRefresh is called on the fragment directly, as a pull would; the new order must come
        // first.
        AppDriver.await("refreshed", 5000, () -> plates(list).startsWith("京D12345 京B88888"));
    }

    /** Taps the history's row of that plate: the order's detail, loaded. */
    private static Activity detail(Activity list, String plate) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rv_order_list);
        View row = null;
        // Only laid-out rows are searched, so the plate has to be on screen; children without a
        // plate view are skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.tv_plate_number);
            if (shown != null && plate.equals(shown.getText().toString())) row = rows.getChildAt(i);
        }
        assertTrue(plate, row != null);
        Activity detail = open(list, row.findViewById(R.id.ll_my_order_list_item), MyOrderDetailFragment.class);
        AppDriver.settle(300);
        return detail;
    }

    // An order's detail with its fees, a platform's cancel, and the rules page
    @Test
    public void detailShowsFeesStateAndRules() throws Exception {
        String paid = grabbed("京B88888");
        // The delay is seeded before arrival and payment, so the completed order carries a delay
        // entry on its detail.
        orders.delay(paid, 15, 3);
        orders.confirmArrival(paid);
        orders.pay(paid, 25);
        // A second order cancelled by the platform with a reason, for the cancelled layout.
        orders.platformCancel(grabbed("京E55555"), "车主联系不上");
        Activity list = history();

        Activity detail = detail(list, "京B88888");
        String text = AppDriver.screenText(detail);
        // Each piece is asserted on its own, so a failure names the missing piece and prints the
        // whole text.
        for (String shown : new String[]{"已完成", "京B88888", "车主1234", "user8009", "预约费", "¥10.00", "谢礼", "¥5.00", "延时时间", "18.00"}) {
            assertTrue(shown + " in " + text, text.contains(shown));
        }
        AppDriver.click(detail.findViewById(R.id.ll_charging_rules));
        Intent rules = shadowOf(AppDriver.app()).getNextStartedActivity();
        // The rules item starts H5Activity with the page address in extra_load_url; the intent is
        // checked and then built.
        assertEquals(H5Activity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://www.parking-app.example/rules/rules.html", rules.getStringExtra("extra_load_url"));
        assertTrue(AppDriver.start(rules) instanceof H5Activity);

        // The same list is still alive after the first detail opened, so a second detail can be
        // reached from it.
        Activity cancelled = detail(list, "京E55555");
        text = AppDriver.screenText(cancelled);
        assertTrue(text, text.contains("订单已取消") && text.contains("平台取消") && text.contains("车主联系不上"));
    }

    /** The detail's complain button: the appeal page with its tags loaded. */
    private static Activity appealPage(Activity detail) throws Exception {
        Activity page = open(detail, detail.findViewById(R.id.ll_complain_issue), ComplainIssueFragment.class);
        RecyclerView tags = page.findViewById(R.id.rv_issue_list);
        // The page loads five tags from the server; the tests then pick them by child position.
        AppDriver.await("tags", 5000, () -> tags.getChildCount() == 5);
        return page;
    }

    // Appeal an order with a tag, a description and an uploaded photo; the service number
    @Test
    public void appealWithTagDescriptionAndPhoto() throws Exception {
        // The service number shown on the appeal page comes from these contacts.
        MineApi.current().setContacts("400-765-4321", "help@parking.example");
        String no = paid("京B88888", 25);
        Activity detail = detail(history(), "京B88888");
        Activity page = appealPage(detail);
        // Submit stays off until a tag or description is given.
        assertFalse(page.findViewById(R.id.btn_submit_issue).isEnabled());
        AppDriver.click(((RecyclerView) page.findViewById(R.id.rv_issue_list)).getChildAt(2)); // 费用有误
        ((EditText) page.findViewById(R.id.edt_describe)).setText(" 车主少付了延时费 ");

        // A photo from the album, uploaded through the viewer.
        RecyclerView photos = page.findViewById(R.id.selector_photo_view);
        // Child 0 of the photo list is the add cell; one upload makes two items, the photo plus
        // that cell.
        AppDriver.click(photos.getChildAt(0).findViewById(R.id.ll_photo_item));
        AppDriver.click(dialog(Dialog.class).findViewById(R.id.tv_selector_photo_from_album));
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A small real JPEG, so the picked file can be read as an image.
        File picture = new File(AppDriver.app().getCacheDir(), "appeal_1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The pick result carries the file's uri as its data, as an album picker returns.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageViewerDialog viewer = dialog(ImageViewerDialog.class);
        AppDriver.click(viewer.findViewById(R.id.btn_affirm));
        AppDriver.await("uploaded", 5000, () -> !viewer.isShowing() && photos.getAdapter().getItemCount() == 2);

        // The customer-service number, dialled from its dialog.
        AppDriver.await("service number", 5000, () -> AppDriver.screenText(page).contains("400-765-4321"));
        AppDriver.click(page.findViewById(R.id.il_consult_service));
        // The service item asks in a dialog first, and only its positive button dials.
        AppDriver.click(dialog(Dialog.class).findViewById(R.id.btn_positive));
        assertEquals("tel:400-765-4321", String.valueOf(shadowOf(AppDriver.app()).getNextStartedActivity().getData()));

        AppDriver.click(page.findViewById(R.id.btn_submit_issue));
        AppDriver.await("appealed", 5000, page::isFinishing);
        MyOrderApi.Appeal appeal = MyOrderApi.of(standIns.api).appeal(no);
        // The server stores the tag's text as reason and the trimmed description as remark, and
        // the upload is keyed by the file's name.
        assertEquals("费用有误 车主少付了延时费", appeal.reason + " " + appeal.remark);
        assertArrayEquals(Files.readAllBytes(picture.toPath()), UploadManager.getUploaded("appeal_1.jpg"));

        // Back on the detail, reloaded: under appeal with its photo, which opens the image viewer.
        shadowOf(detail).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Handing the page's result back makes the detail reload and show the appeal state, its
        // remark and its photo.
        AppDriver.await("under appeal", 5000, () -> AppDriver.screenText(detail).contains("申诉中"));
        assertTrue(AppDriver.screenText(detail).contains("车主少付了延时费"));
        RecyclerView shown = detail.findViewById(R.id.rv_complain_photo);
        AppDriver.await("appeal photo", 5000, () -> shown.getChildCount() == 1);
        AppDriver.click(shown.getChildAt(0).findViewById(R.id.iv_photo));
        Intent viewerIntent = shadowOf(AppDriver.app()).getNextStartedActivity();
        // The image viewer is started with the appeal's photo URLs under uris.
        assertEquals(appeal.photoUrls, viewerIntent.getStringArrayListExtra("uris"));
        assertTrue(AppDriver.start(viewerIntent) instanceof ImageDisplayActivity);
    }

    // A blank description with no tag keeps submit off; an order already under appeal (its detail not yet reloaded) is refused with the server's message.
    @Test
    public void blankAppealIsNotSentAndASecondIsRefused() throws Exception {
        paid("京B88888", 25);
        Activity detail = detail(history(), "京B88888");
        Activity page = appealPage(detail);
        ((EditText) page.findViewById(R.id.edt_describe)).setText("   ");
        // A description of only spaces counts as empty, so submit stays off.
        assertFalse(page.findViewById(R.id.btn_submit_issue).isEnabled());
        // A tag alone is enough to submit.
        AppDriver.click(((RecyclerView) page.findViewById(R.id.rv_issue_list)).getChildAt(0));
        AppDriver.click(page.findViewById(R.id.btn_submit_issue));
        AppDriver.await("appealed", 5000, page::isFinishing);

        // The detail was not reloaded, so it still offers the complain button; the server refuses
        // the second appeal, and the page shows its message and stays open.
        Activity again = appealPage(detail);
        AppDriver.click(((RecyclerView) again.findViewById(R.id.rv_issue_list)).getChildAt(1));
        AppDriver.click(again.findViewById(R.id.btn_submit_issue));
        AppDriver.settle(500);
        assertEquals("订单已在申诉中", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    /** Waits while the screen draws its frames (the drawer slides as it is drawn) until the condition holds. */
    private static void drawn(Activity activity, Callable<Boolean> condition) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The canvas matches the window size; each poll draws the whole view tree, which moves the
        // drawer's slide on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        AppDriver.await("drawn", 5000, () -> {
            root.draw(canvas);
            return condition.call();
        });
    }

    /** Opens the date field's picker, turns its wheels to the day (none: confirms the first date, today) and confirms. */
    private static void pickDate(Activity list, int field, Calendar day) throws Exception {
        AppDriver.click(list.findViewById(field));
        TimePickerDialog picker = dialog(TimePickerDialog.class);
        // Without a day the picker is confirmed as it opens, on today. Otherwise the wheels are
        // set by index: year minus 2018, Calendar's 0-based month as it is, and day of month minus
        // 1, so the 5th is item 4.
        if (day == null) {
            day = Calendar.getInstance();
        } else {
            ((WheelView) picker.findViewById(R.id.whell_year)).setCurrentItem(day.get(Calendar.YEAR) - 2018);
            ((WheelView) picker.findViewById(R.id.whell_month)).setCurrentItem(day.get(Calendar.MONTH));
            ((WheelView) picker.findViewById(R.id.whell_day)).setCurrentItem(day.get(Calendar.DAY_OF_MONTH) - 1);
        }
        AppDriver.click(picker.findViewById(R.id.btn_affirm));
        // The field shows year-month-day without zero padding, with 1 added to Calendar's 0-based
        // month.
        assertEquals(day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH),
                ((TextView) list.findViewById(field)).getText().toString());
    }
}
