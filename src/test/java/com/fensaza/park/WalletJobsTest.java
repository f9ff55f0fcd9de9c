package com.fensaza.park;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.common.library.adapter.BaseRecyclerAdapter;
import com.fensaza.park.business.mine.burse.BurseFragment;
import com.fensaza.park.business.mine.burse.EarningCartogramChartFragment;
import com.fensaza.park.business.mine.burse.MonthEarningDetailFragment;
import com.fensaza.park.widget.ChartView;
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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 22-26: the wallet, from Mine's grid against the stand-ins (earnings from OrderApi's orders). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private static final String PHONE = "13800138010";
    private static final String MEMBER = "13800138011";
    private static final long DAY = 24 * 3600 * 1000L;
    private StandIns standIns;
    private OrderApi orders;
    private WalletApi wallet;
    private ParkUser user;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        orders = OrderApi.of(standIns.api);
        wallet = WalletApi.of(standIns.api);
        user = standIns.api.addUser(PHONE);
        user.parkAuthState = 1;
        user.ifSetPwd = 1;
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
        String no = orders.placeOrder("粤B" + (10000 + orders.orders().size()), fee, thank, "13700000000");
        orders.grabBy(phone, no);
        orders.order(no).createTime -= agoMillis;
        return no;
    }

    private Activity wallet() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        RecyclerView grid = mine.findViewById(R.id.rv_mine_info);
        AppDriver.click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_mine));
        Activity wallet = AppDriver.follow(mine);
        assertTrue(AppDriver.fragment(wallet) instanceof BurseFragment);
        return wallet;
    }

    private static boolean shows(Activity activity, String... texts) {
        String screen = AppDriver.screenText(activity);
        for (String text : texts) {
            if (!screen.contains(text)) return false;
        }
        return true;
    }

    // Job 22
    @Test
    public void walletSummaryFollowsTheParksOrders() throws Exception {
        earn(PHONE, 10, 2, 0);
        earn(MEMBER, 8, 0, 0);
        earn(PHONE, 6, 2, DAY);
        orders.cancel(earn(PHONE, 50, 0, 0), "不去了");
        orders.placeOrder("粤B99999", 9, 0, "13700000001");
        Activity wallet = wallet();
        AppDriver.await("summary", 5000, () -> shows(wallet, "今日推单4单", "昨日推单1单", "今日接2单", "昨日接1单",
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
        assertEquals(mine, AppDriver.follow(mine));
        assertEquals("不是管理人员", ShadowToast.getTextOfLatestToast());
    }

    private static float[] chart(Fragment page) throws Exception {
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
        float x = indicator.getWidth() * (index + 0.5f) / 3;
        long now = SystemClock.uptimeMillis();
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        Fragment burse = AppDriver.fragment(wallet);
        Fragment[] page = new Fragment[1];
        AppDriver.await("curve " + index, 5000, () -> {
            for (Fragment f : burse.getChildFragmentManager().getFragments()) {
                if (f instanceof EarningCartogramChartFragment && f.getArguments().getInt("type") == index + 1
                        && f.isResumed() && chart(f) != null && sum(chart(f)) > 0) page[0] = f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    // Job 23
    @Test
    public void earningCurvesByDayWeekAndMonth() throws Exception {
        earn(PHONE, 10, 2, 0);
        earn(MEMBER, 5, 0, 3 * DAY);
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        earn(PHONE, 7, 0, System.currentTimeMillis() - twoMonthsAgo.getTimeInMillis());
        Activity wallet = wallet();

        Fragment days = tab(wallet, 0);
        assertArrayEquals(new float[]{0, 0, 0, 5, 0, 0, 12}, chart(days), 0.001f);
        assertEquals("12.00", ((TextView) days.getView().findViewById(R.id.tv_earning)).getText().toString());
        float[] weeks = chart(tab(wallet, 1));
        assertEquals(5, weeks.length);
        assertEquals(17, sum(weeks), 0.001f);
        assertTrue(weeks[4] >= 12);
        float[] months = chart(tab(wallet, 2));
        assertEquals(7, months[2], 0.001f);
        assertEquals(24, sum(months), 0.001f);
    }

    private static BaseRecyclerAdapter<?> rows(Activity activity) {
        return (BaseRecyclerAdapter<?>) ((RecyclerView) activity.findViewById(R.id.rv_container)).getAdapter();
    }

    // Job 24
    @Test
    public void earningDetailsByPeriodAndMemberPaged() throws Exception {
        for (int i = 0; i < 11; i++) earn(PHONE, 10, 0, 0);
        earn(MEMBER, 5, 1, 0);
        earn(MEMBER, 4, 0, DAY);
        Activity wallet = wallet();
        Fragment days = tab(wallet, 0);
        AppDriver.click(days.getView().findViewById(R.id.ll_total_earning));
        Activity detail = AppDriver.follow(wallet);
        assertTrue(AppDriver.fragment(detail) instanceof MonthEarningDetailFragment);
        AppDriver.await("today's first page", 5000, () -> rows(detail).getDataCount() == 10
                && shows(detail, "12单", "116.00", "奖励收入 粤B10011", "user8011"));

        RecyclerView list = detail.findViewById(R.id.rv_container);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.await("second page", 5000, () -> rows(detail).getDataCount() == 12);

        AppDriver.click(detail.findViewById(R.id.ll_toolbar_right));
        RecyclerView members = detail.findViewById(R.id.rv_person_list);
        AppDriver.await("members", 5000, () -> members.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = members.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row).getText().toString().startsWith("user8011")) row.performClick();
        }
        View confirm = detail.findViewById(R.id.btn_confirm);
        // Robolectric draws no frames: the drawer's slide (run from draw) moves as the window is drawn.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        AppDriver.await("drawer open, a member chosen", 5000, () -> {
            detail.getWindow().getDecorView().draw(frame);
            return confirm.isShown() && confirm.isEnabled();
        });
        AppDriver.click(confirm);
        AppDriver.await("the member's rows", 5000, () -> rows(detail).getDataCount() == 1 && shows(detail, "1单", "6.00"));

        AppDriver.click(detail.findViewById(R.id.fl_last_page));
        AppDriver.await("yesterday", 5000, () -> rows(detail).getDataCount() == 1 && shows(detail, "4.00", "+4.00"));
        assertTrue(detail.findViewById(R.id.fl_next_page).isEnabled());
    }
}
