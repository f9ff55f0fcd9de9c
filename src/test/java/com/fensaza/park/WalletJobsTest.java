/*
 * Drives the park app's wallet screens end to end under Robolectric, with the API answered by
 * StandIns, whose orders, bank cards and withdrawals each test seeds directly. setUp creates an
 * authenticated user with a pay password and a second user in the same park. earn() places and
 * grabs orders back-dated by a given time. The private helpers walk the app from home to the
 * wallet, its chart tabs, the withdrawal form and the pay password. Each click that may start an
 * activity is followed by AppDriver.follow, and asynchronous screens are polled with
 * AppDriver.await, with a 5 s limit in every test. Withdrawal tests hand activity results back by
 * hand, innermost screen first.
 */
package com.fensaza.park;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.fensaza.park.business.mine.burse.BurseFragment;
import com.fensaza.park.business.mine.burse.EarningCartogramChartFragment;
import com.fensaza.park.business.mine.burse.MonthEarningDetailFragment;
import com.fensaza.park.widget.ChartView;
import com.fensaza.park.business.mine.burse.WithdrawDepositDetailFragment;
import com.fensaza.park.business.mine.burse.WithdrawDepositFragment;
import com.fensaza.park.business.mine.burse.WithdrawDepositStatusFragment;
import com.fensaza.stub.BankApi;
import com.fensaza.stub.OrderApi;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;
import com.fensaza.stub.WalletApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, from Mine's grid against the stand-ins (earnings from OrderApi's orders). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * PHONE owns the wallet; MEMBER joins the same park in setUp and is the user the detail filter
     * and aTeamMemberHasNoWallet work with.
     */
    private static final String PHONE = "13800138010";
    private static final String MEMBER = "13800138011";
    /**
     * One day in milliseconds, 86 400 000, the unit earn() back-dates by.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private StandIns standIns;
    private OrderApi orders;
    private WalletApi walletApi;
    private ParkUser user;
    private BankApi bank;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        orders = OrderApi.of(standIns.api);
        walletApi = WalletApi.of(standIns.api);
        user = standIns.api.addUser(PHONE);
        user.parkAuthState = 1;
        bank = BankApi.of(standIns.api);
        // The password every successful withdrawal must type; pay() and the withdrawal test enter
        // these same six digits.
        bank.setPayPassword(user, "123456");
        // The member takes user's park id, so its grabbed orders count toward the park's figures:
        // walletSummaryFollowsTheParksOrders expects its 8.00 inside today's 20.00.
        ParkUser member = standIns.api.addUser(MEMBER);
        member.parkId = user.parkId;
        member.parkRoleId = 2;
        member.parkAuthState = 1;
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.settle(0);
        AppDriver.reset();
        standIns.stop();
    }

    /** An order placed the given time ago and grabbed by the phone's user; returns its number. */
    private String earn(String phone, double fee, double thank, long agoMillis) throws Exception {
        // Plates come from the current order count, so each is unique and predictable: the first
        // order gets 粤B10000, the twelfth 粤B10011, which earningDetailsByPeriodAndMemberPaged
        // looks for. The caller's phone is the same for every order.
        String no = orders.placeOrder("粤B" + (10000 + orders.orders().size()), fee, thank, "13700000000");
        orders.grabBy(phone, no);
        // createTime is in seconds, so the milliseconds are divided by 1000: DAY moves it back 86
        // 400. Only the creation time is moved, after placing and grabbing, and the day, week and
        // month figures in these tests follow it.
        orders.order(no).createTime -= agoMillis / 1000;
        return no;
    }

    private Activity wallet() throws Exception {
        // follow() returns the activity a click started, or the same one when nothing was started,
        // as aTeamMemberHasNoWallet relies on.
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        RecyclerView grid = mine.findViewById(R.id.rv_mine_info);
        AppDriver.click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_mine));
        Activity wallet = AppDriver.follow(mine);
        assertTrue(AppDriver.fragment(wallet) instanceof BurseFragment);
        return wallet;
    }

    @Test
    public void walletSummaryFollowsTheParksOrders() throws Exception {
        earn(PHONE, 10, 2, 0);
        earn(MEMBER, 8, 0, 0);
        earn(PHONE, 6, 2, DAY);
        // The cancelled order is grabbed first, so the figures show that cancelling takes a taken
        // order out of the counts and earnings.
        orders.cancel(earn(PHONE, 50, 0, 0), "不去了");
        // Placed but never grabbed: counted among the day's pushed orders, earns nothing.
        orders.placeOrder("粤B99999", 9, 0, "13700000001");
        Activity wallet = wallet();
        // Today's placed orders are the 10 + 2, the member's 8, the cancelled 50 and the unclaimed
        // 9, so four pushed; the back-dated one makes one yesterday. Only two were taken today,
        // since cancelled and unclaimed ones don't count; today earns 12 + 8 = 20, yesterday 6 + 2
        // = 8, and the balance is 20 + 8 = 28.
        AppDriver.await("summary", 5000, () -> AppDriver.shows(wallet, "今日推单4单", "昨日推单1单", "今日接2单", "昨日接1单",
                "28.00元", "今日收益20.00元", "昨日收益8.00元"));
        assertEquals("28.00", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_can_withdraw).getVisibility());
    }

    @Test
    public void aTeamMemberHasNoWallet() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, MEMBER);
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        RecyclerView grid = mine.findViewById(R.id.rv_mine_info);
        AppDriver.click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_mine));
        // Same route as wallet(), but as MEMBER: the grid tap starts no activity, so follow()
        // gives back Mine itself and a toast refuses instead.
        assertEquals(mine, AppDriver.follow(mine));
        assertEquals("不是管理人员", ShadowToast.getTextOfLatestToast());
    }

    private static float[] chart(Fragment page) throws Exception {
        // Reads ChartView's private values field by reflection; the result may be null, which
        // tab() checks before summing.
        Field values = ChartView.class.getDeclaredField("values");
        values.setAccessible(true);
        return (float[]) values.get(page.getView().findViewById(R.id.chart_view));
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float v : values) sum += v;
        return sum;
    }

    /** Taps the tab of the chart pager (day, week, month) and returns its page once its curve is in. */
    private static Fragment tab(Activity wallet, int index) throws Exception {
        View indicator = wallet.findViewById(R.id.indicator_view);
        // The indicator is taken as three equal tabs and x is the middle of the chosen one: for a
        // 300 px wide indicator, tab 1 is tapped at 300 × 1.5 / 3 = 150. y 5 is just inside its
        // top edge.
        float x = indicator.getWidth() * (index + 0.5f) / 3;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, sent straight to the indicator
        // view rather than through the window.
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        Fragment burse = AppDriver.fragment(wallet);
        // One-element array, so the lambda can hand out the page it finds.
        Fragment[] page = new Fragment[1];
        AppDriver.await("curve " + index, 5000, () -> {
            for (Fragment f : burse.getChildFragmentManager().getFragments()) {
                // Pages carry a 1-based type argument, so tab index 0 matches type 1. Only a
                // resumed page whose curve is set and sums above zero counts, so a tab whose range
                // holds no earnings never passes and the wait fails after 5 s. When several pages
                // match, the last one in the list wins.
                if (f instanceof EarningCartogramChartFragment && f.getArguments().getInt("type") == index + 1
                        && f.isResumed() && chart(f) != null && sum(chart(f)) > 0) page[0] = f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    @Test
    public void earningCurvesByDayWeekAndMonth() throws Exception {
        earn(PHONE, 10, 2, 0);
        earn(MEMBER, 5, 0, 3 * DAY);
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        // The offset is the real length of the last two calendar months rather than a fixed number
        // of days, so the order lands in the month two back.
        earn(PHONE, 7, 0, System.currentTimeMillis() - twoMonthsAgo.getTimeInMillis());
        Activity wallet = wallet();

        Fragment days = tab(wallet, 0);
        // Seven daily points ending today: 12 (10 + 2) at index 6, and the member's 5 from three
        // days back at index 6 − 3 = 3; the two-month-old 7 is outside.
        assertArrayEquals(new float[]{0, 0, 0, 5, 0, 0, 12}, chart(days), 0.001f);
        // The total label reads 12.00, the last point, not the seven days' 17.
        assertEquals("12.00", ((TextView) days.getView().findViewById(R.id.tv_earning)).getText().toString());
        float[] weeks = chart(tab(wallet, 1));
        assertEquals(5, weeks.length);
        // Five weekly points hold 12 + 5 = 17, and the 7 from two months ago is outside them.
        assertEquals(17, sum(weeks), 0.001f);
        // Only a lower bound, because the order from three days back falls in this week or the one
        // before, depending on today's weekday.
        assertTrue(weeks[4] >= 12);
        float[] months = chart(tab(wallet, 2));
        // The month two back sits at index 2, and all three orders fall in the month range: 12 + 5
        // + 7 = 24.
        assertEquals(7, months[2], 0.001f);
        assertEquals(24, sum(months), 0.001f);
    }

    private static BaseRecyclerAdapter<?> rows(Activity activity) {
        // The paging waits count getDataCount, while scrolling uses getItemCount − 1 to reach the
        // list's last item.
        return (BaseRecyclerAdapter<?>) ((RecyclerView) activity.findViewById(R.id.rv_container)).getAdapter();
    }

    @Test
    public void earningDetailsByPeriodAndMemberPaged() throws Exception {
        // Today holds eleven of the user's 10.00 orders and the member's 5 + 1, placed twelfth and
        // so plated 粤B10011. Yesterday holds the member's 4.
        for (int i = 0; i < 11; i++) earn(PHONE, 10, 0, 0);
        earn(MEMBER, 5, 1, 0);
        earn(MEMBER, 4, 0, DAY);
        Activity wallet = wallet();
        Fragment days = tab(wallet, 0);
        AppDriver.click(days.getView().findViewById(R.id.ll_total_earning));
        Activity detail = AppDriver.follow(wallet);
        assertTrue(AppDriver.fragment(detail) instanceof MonthEarningDetailFragment);
        // The first page shows 10 of today's 12 rows; the total 116.00 = 11 × 10 + 5 + 1, and the
        // member's order with its thank appears under the 奖励收入 text with its plate.
        AppDriver.await("today's first page", 5000, () -> rows(detail).getDataCount() == 10
                && AppDriver.shows(detail, "12单", "116.00", "奖励收入 粤B10011", "user8011"));

        RecyclerView list = detail.findViewById(R.id.rv_container);
        // Scrolling to the last item makes the list ask for the next page, which brings the
        // remaining 2 rows.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.await("second page", 5000, () -> rows(detail).getDataCount() == 12);

        // The toolbar's right button opens the member drawer, whose list holds the park's two
        // users.
        AppDriver.click(detail.findViewById(R.id.ll_toolbar_right));
        RecyclerView members = detail.findViewById(R.id.rv_person_list);
        AppDriver.await("members", 5000, () -> members.getAdapter().getItemCount() == 2);
        View confirm = detail.findViewById(R.id.btn_confirm);
        // Robolectric draws no frames: the drawer's slide (run from draw) moves as the window is drawn.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        AppDriver.await("drawer open", 5000, () -> {
            detail.getWindow().getDecorView().draw(frame);
            return confirm.isShown();
        });
        // Rows are picked by their text, so the test doesn't depend on the order the two users are
        // listed in.
        for (int i = 0; i < 2; i++) {
            View row = members.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row).getText().toString().startsWith("user8011")) AppDriver.click(row);
        }
        // Confirm is expected to be enabled only once a member is chosen, so this shows the click
        // above picked one.
        assertTrue("a member chosen", confirm.isEnabled());
        AppDriver.click(confirm);
        // Filtered to the member, today holds one order: 5 + 1 = 6.00.
        AppDriver.await("the member's rows", 5000, () -> rows(detail).getDataCount() == 1 && AppDriver.shows(detail, "1单", "6.00"));

        // The previous-period button steps to yesterday, whose one order is the member's 4.00;
        // once the view has stepped back, the next-period button is enabled.
        AppDriver.click(detail.findViewById(R.id.fl_last_page));
        AppDriver.await("yesterday", 5000, () -> rows(detail).getDataCount() == 1 && AppDriver.shows(detail, "4.00", "+4.00"));
        assertTrue(detail.findViewById(R.id.fl_next_page).isEnabled());
    }

    /** The earning details on a Sunday (en_US counts weeks from Sunday): the week detail shows the week from Monday to that day. */
    @Test
    public void weekDetailOnASundayShowsTheWeekUpToIt() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The device's clock on the coming Sunday: a zone as many days ahead.
        int days = (Calendar.SUNDAY + 7 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) % 7;
        // Raising the default zone's raw offset by those days makes the local date the app reads
        // fall on that Sunday while the clock stays real. At most 6 days, 518 400 000 ms, fits the
        // int cast.
        TimeZone.setDefault(new SimpleTimeZone(zone.getRawOffset() + (int) (days * DAY), "Sunday"));
        try {
            earn(PHONE, 10, 0, 0);
            Activity wallet = wallet();
            AppDriver.click(tab(wallet, 1).getView().findViewById(R.id.ll_total_earning));
            Activity detail = AppDriver.follow(wallet);
            // The order made on that Sunday must be in the week detail, as one row of 10.00.
            AppDriver.await("this week's order", 5000, () -> rows(detail).getDataCount() == 1 && AppDriver.shows(detail, "1单", "10.00"));
        } finally {
            // Restoring the zone in finally keeps the shift from reaching later tests, even when
            // an await fails.
            TimeZone.setDefault(zone);
        }
    }

    /** The wallet's withdraw button: the withdrawal screen once the card list is in. */
    private static Activity withdrawal(Activity wallet) throws Exception {
        AppDriver.click(wallet.findViewById(R.id.ll_withdraw_deposit));
        // The click starts nothing at once, so the wait polls for a queued start before follow()
        // takes it.
        AppDriver.await("withdrawal screen", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity form = AppDriver.follow(wallet);
        assertTrue(AppDriver.fragment(form) instanceof WithdrawDepositFragment);
        return form;
    }

    /** Types the pay password and waits for the status screen. */
    private static Activity pay(Activity form) throws Exception {
        AppDriver.click(form.findViewById(R.id.btn_complete));
        Activity pwd = AppDriver.follow(form);
        ((EditText) pwd.findViewById(R.id.edt_pwd)).setText("123456");
        AppDriver.await("status screen", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity status = AppDriver.follow(pwd);
        assertTrue(AppDriver.fragment(status) instanceof WithdrawDepositStatusFragment);
        return status;
    }

    /** Hands the finished child's result to the activity that started it with the request code. */
    private static void result(Activity child, Activity parent, int requestCode) {
        // Robolectric doesn't pass a finished child's result to its parent by itself, so it is
        // handed over here from the child's shadow, and only once the child has finished itself.
        assertTrue(child.isFinishing());
        shadowOf(parent).callOnActivityResult(requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void withdrawToTheChosenCardWithinTheBalance() throws Exception {
        // Two cards are bound; the form opens on the first, and position 1 of the popup list is
        // the second.
        bank.bind(user, "6222020000001234", 1);
        bank.bind(user, "6214830000005678", 4);
        earn(PHONE, 20, 5, 0);
        Activity wallet = wallet();
        AppDriver.await("balance", 5000, () -> AppDriver.shows(wallet, "25.00"));
        Activity form = withdrawal(wallet);
        // The available amount is the single order's 20 + 5.
        assertTrue(AppDriver.shows(form, "工商银行(1234)", "可提现余额 25.00 元"));
        AppDriver.click(form.findViewById(R.id.ll_bankcard));
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView cards = popup.getContentView().findViewById(R.id.rv_bank_card);
        AppDriver.await("cards", 5000, () -> cards.findViewHolderForAdapterPosition(1) != null);
        AppDriver.click(cards.findViewHolderForAdapterPosition(1).itemView);
        assertFalse(popup.isShowing());
        assertTrue(AppDriver.shows(form, "招商银行(5678)"));

        EditText money = form.findViewById(R.id.edt_money);
        // A lone "." leaves the button off; 30, above the 25 balance, shows the over-limit hint
        // and keeps it off; 10 passes both checks.
        money.setText(".");
        assertFalse("a lone point is no amount", form.findViewById(R.id.btn_complete).isEnabled());
        money.setText("30");
        assertTrue(form.findViewById(R.id.tv_exceed_max).isShown());
        assertFalse(form.findViewById(R.id.btn_complete).isEnabled());
        money.setText("10");
        assertFalse(form.findViewById(R.id.tv_exceed_max).isShown());
        AppDriver.click(form.findViewById(R.id.btn_complete));
        Activity pwd = AppDriver.follow(form);
        EditText password = pwd.findViewById(R.id.edt_pwd);
        password.setText("654321");
        // A wrong password only raises a toast, and the API's balance stays at 25.
        AppDriver.await("wrong password refused", 5000, () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, walletApi.balance(user.parkId), 0.001);
        password.setText("123456");
        AppDriver.await("status screen", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity status = AppDriver.follow(pwd);
        // The status screen shows the chosen second card's masked number and the amount.
        AppDriver.await("under review", 5000, () -> AppDriver.shows(status, "提现申请已提交", "招商银行 **** **** **** 5678", "¥10.00"));

        AppDriver.click(status.findViewById(R.id.btn_complete));
        // Results go back innermost first: result() asserts that the child is finishing, which
        // each parent is expected to be only once its own child's result has reached it. The
        // wallet then shows 25 − 10 = 15.00.
        result(status, pwd, 202);
        result(pwd, form, 201);
        result(form, wallet, 201);
        AppDriver.await("balance lowered", 5000, () -> AppDriver.shows(wallet, "15.00"));

        // The withdrawal's number is in the status fragment's arguments; after approving it,
        // starting the same intent again gives a fresh status screen that reads the new state.
        String orderNo = AppDriver.fragment(status).getArguments().getString("extra_order_no");
        walletApi.approve(orderNo);
        Activity again = AppDriver.start(status.getIntent());
        AppDriver.await("paid out", 5000, () -> AppDriver.shows(again, "提现成功", "¥10.00"));
    }

    @Test
    public void aRefusedWithdrawalShowsItsReasonAndGivesTheMoneyBack() throws Exception {
        bank.bind(user, "6222020000001234", 1);
        earn(PHONE, 20, 5, 0);
        Activity wallet = wallet();
        AppDriver.await("balance", 5000, () -> AppDriver.shows(wallet, "25.00"));
        Activity form = withdrawal(wallet);
        ((EditText) form.findViewById(R.id.edt_money)).setText("25");
        Activity status = pay(form);
        AppDriver.await("under review", 5000, () -> AppDriver.shows(status, "提现申请已提交"));
        // The amount is held as soon as the request is made: the API's balance is 0 before any
        // review.
        assertEquals(0, walletApi.balance(user.parkId), 0.001);
        walletApi.reject(AppDriver.fragment(status).getArguments().getString("extra_order_no"), "银行卡已注销");
        Activity again = AppDriver.start(status.getIntent());
        AppDriver.await("refused", 5000, () -> AppDriver.shows(again, "提现失败", "原因：银行卡已注销"));
        // Rejection gives the 25 back.
        assertEquals(25, walletApi.balance(user.parkId), 0.001);
    }

    @Test
    public void withdrawalHistoryPaged() throws Exception {
        // bind returns the card's record, and its tid is what withdraw takes.
        long card = bank.bind(user, "6222020000001234", 1).tid;
        earn(PHONE, 20, 5, 0);
        // Made through the API: 5 refused and refunded, 4 approved, then nine of 1 left pending,
        // 11 records in all from the 25 balance.
        String first = walletApi.withdraw(user, card, 5);
        walletApi.reject(first, "银行卡已注销");
        walletApi.approve(walletApi.withdraw(user, card, 4));
        for (int i = 0; i < 9; i++) walletApi.withdraw(user, card, 1);
        Activity form = withdrawal(wallet());
        AppDriver.click(form.findViewById(R.id.tv_title_right));
        Activity history = AppDriver.follow(form);
        assertTrue(AppDriver.fragment(history) instanceof WithdrawDepositDetailFragment);
        AppDriver.await("first page", 5000, () -> rows(history).getDataCount() == 10 && AppDriver.shows(history, "提现中", "-1.00"));
        RecyclerView list = history.findViewById(R.id.rv_container);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // At 10 rows per page, the second page brings only the eleventh record.
        AppDriver.await("second page", 5000, () -> rows(history).getDataCount() == 11);
        // A second scroll to the end brings the last rows into view: the paid withdrawal shows
        // −4.00 and the refused one +5.00.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.await("the paid and the refused ones", 5000, () -> AppDriver.shows(history, "提现成功", "-4.00", "提现失败", "+5.00"));
    }
}
