package com.fensaza.park;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.Gazetteer;
import com.fensaza.park.business.auth.AuthCenterFragment;
import com.fensaza.park.business.auth.AuthOfCompanyBasicInfoFragment;
import com.fensaza.park.business.auth.AuthOfCompanyFragment;
import com.fensaza.park.business.auth.AuthOfPersonalParkInfoFragment;
import com.fensaza.park.business.auth.AuthOfPersonalRealNameFragment;
import com.fensaza.park.business.auth.AuthPersonalFragment;
import com.fensaza.park.business.auth.AuthPhotoFragment;
import com.fensaza.park.business.auth.AuthRealNameFragment;
import com.fensaza.park.business.auth.AuthSuccessStateFragment;
import com.fensaza.park.business.auth.IdentityCardShootActivity;
import com.fensaza.park.business.auth.ParkMapActivity;
import com.fensaza.park.widget.wheelview.WheelView;
import com.fensaza.stub.AuthApi;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;
import com.google.gson.JsonObject;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Authentication, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    private static final String PHONE = "13800138001";
    private StandIns standIns;
    private AuthApi auth;

    @Before
    public void setUp() throws Exception {
        // Started per test, so no auth record or connected client carries over from an earlier
        // test.
        standIns = StandIns.start();
        auth = AuthApi.of(standIns.api);
        // Fields in order: province, city, district, name, address, latitude, longitude. Tests
        // expect the map at this entry's coordinates to show address then name: "科技南路18号科技园停车场".
        Gazetteer.add("广东省", "深圳市", "南山区", "科技园停车场", "科技南路18号", 22.5405, 113.9532);
        // The second place; the search for "会展" and the moved device position in the status test
        // both resolve to it.
        Gazetteer.add("广东省", "深圳市", "福田区", "会展中心停车场", "福华三路", 22.5333, 114.0550);
        // The device starts on the first place's exact coordinates, so the map opens on that
        // place.
        AMapLocationClient.setDevicePosition(22.5405, 113.9532);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes every static setting made in setUp, so a later test sees no leftover places,
        // device position or driver state.
        AppDriver.reset();
        standIns.stop();
        Gazetteer.clear();
        AMapLocationClient.clearDevicePosition();
    }

    /** Home's auth button: P/org/getAuthMsg, then the auth center. */
    private Activity openAuthCenter(Activity home) throws Exception {
        AppDriver.click(home.findViewById(R.id.btn_action));
        // peekNextStartedActivity only looks at the queued intent without taking it, which leaves
        // it for follow on the next line.
        AppDriver.await("auth center", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity center = AppDriver.follow(home);
        assertTrue(AppDriver.fragment(center) instanceof AuthCenterFragment);
        return center;
    }

    /** The view of the pager page of that class inside the shell's fragment. */
    private static View page(Activity shell, Class<? extends Fragment> cls) {
        // Only pages the pager has already created are children here; a page not yet made fails
        // the test rather than returning null.
        for (Fragment f : AppDriver.fragment(shell).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Hands the result of a finished activity to the one that started it. */
    private static void deliver(Activity caller, Activity started) {
        // The result is read only after the screen has finished. The started screen's own intent
        // is passed as the request so the caller can match it to the request it made.
        assertTrue(started.isFinishing());
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Clicks the view, then opens the map it starts and confirms the place found at the device position. */
    private static void pickOnMap(Activity caller, View opener) throws Exception {
        // The default place is what the first gazetteer entry shows at the starting device
        // position.
        pickOnMap(caller, opener, "科技南路18号科技园停车场");
    }

    private static void pickOnMap(Activity caller, View opener, String place) throws Exception {
        AppDriver.click(opener);
        Activity map = AppDriver.follow(caller);
        assertTrue(map instanceof ParkMapActivity);
        // Confirming before the lookup finishes would hand back a stale or empty place, so the
        // helper waits for the exact text.
        AppDriver.await("address", 5000, () -> text(map.getWindow().getDecorView(), R.id.tv_current_location).equals(place));
        AppDriver.click(map.findViewById(R.id.tv_confirm));
        deliver(caller, map);
    }

    /** The camera screen opened by the slot, its album, and the picture that the album hands back, uploaded from the viewer. */
    private static void pickFromAlbum(Activity shell, View slot, File picture) throws Exception {
        AppDriver.click(slot);
        Activity shoot = AppDriver.follow(shell);
        assertTrue(shoot instanceof IdentityCardShootActivity);
        AppDriver.click(shoot.findViewById(R.id.ll_open_album));
        // getNextStartedActivity consumes the album intent, so a later follow will not pick it up
        // by mistake.
        Intent album = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album's answer is a file Uri to the given picture, delivered to the camera screen,
        // which then finishes with its own result for the shell.
        shadowOf(shoot).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        deliver(shell, shoot);
        // The picture viewer is taken to be the most recently shown dialog; its affirm button
        // starts the upload, which is done once the viewer closes.
        Dialog viewer = latestDialog();
        AppDriver.click(viewer.findViewById(R.id.btn_affirm));
        AppDriver.await("upload", 5000, () -> !viewer.isShowing());
    }

    private static File picture(String name) throws Exception {
        File file = new File(AppDriver.app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The stand-in's record of the logged-in user, set to a step of the auth the user took before. */
    private AuthApi.Record seed(int type, int step, int state) {
        ParkUser user = standIns.api.user(PHONE);
        AuthApi.Record record = auth.record(user);
        record.tid = 30500;
        // The auth type and state are written to both the record and the user, because both are
        // read in these tests.
        record.parkAuthType = user.parkAuthType = type;
        record.step = step;
        record.state = record.parkAuthState = user.parkAuthState = state;
        record.applyUserRealName = "张三";
        record.orgName = "科技园停车场";
        record.address = "科技南路18号科技园停车场";
        record.parkNum = 50;
        return record;
    }

    /** Opens the page's business hours, turns the start and end wheels to those positions and confirms; the dialog. */
    private static Dialog pickHours(View page, int start, int end) {
        // Returns the dialog, so a caller whose hours are refused can still cancel it.
        AppDriver.click(page.findViewById(R.id.ll_selector_business_hours));
        Dialog hours = latestDialog();
        ((WheelView) hours.findViewById(R.id.wheel_view_left)).setCurrentItem(start);
        ((WheelView) hours.findViewById(R.id.wheel_view_right)).setCurrentItem(end);
        AppDriver.click(hours.findViewById(R.id.btn_affirm));
        return hours;
    }

    /** Taps the view with that id in the list row at that position, once the list is laid out. */
    private static void clickRow(RecyclerView list, int position, int id) throws Exception {
        // findViewHolderForAdapterPosition returns null until the row is laid out, hence the wait
        // before the click.
        AppDriver.await("row " + position, 5000, () -> list.findViewHolderForAdapterPosition(position) != null);
        AppDriver.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    private static Activity awaitStarted(Activity from) throws Exception {
        AppDriver.await("a screen", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        return AppDriver.follow(from);
    }

    private static Dialog latestDialog() {
        // ShadowDialog keeps track of the last dialog shown, which may not be the one still open.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void authTypeIsChosenFromHomeMineAndTheDialogs() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        Activity center = openAuthCenter(home);
        // Choosing corporate closes the center and opens the company form, which is followed from
        // the center.
        AppDriver.click(center.findViewById(R.id.tv_corporate_users));
        assertTrue(center.isFinishing());
        assertTrue(AppDriver.fragment(AppDriver.follow(center)) instanceof AuthOfCompanyFragment);

        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        RecyclerView cells = mine.findViewById(R.id.rv_mine_info);
        // On Mine, row 1 opens the auth center at once, while row 2 first shows a dialog whose
        // positive button leads there.
        clickRow(cells, 1, R.id.ll_mine);
        assertTrue(AppDriver.fragment(awaitStarted(mine)) instanceof AuthCenterFragment);
        clickRow(cells, 2, R.id.ll_mine);
        AppDriver.click(latestDialog().findViewById(R.id.btn_positive));
        assertTrue(AppDriver.fragment(AppDriver.follow(mine)) instanceof AuthCenterFragment);
    }

    @Test
    public void personalAuthInThreeSteps() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        Activity center = openAuthCenter(home);
        AppDriver.click(center.findViewById(R.id.tv_individual_users));
        Activity shell = AppDriver.follow(center);
        assertTrue(AppDriver.fragment(shell) instanceof AuthPersonalFragment);
        ViewPager pager = shell.findViewById(R.id.vp_auth_container);

        View realName = page(shell, AuthOfPersonalRealNameFragment.class);
        type(realName, R.id.edt_real_name, "张三");
        // Without a card number the page shows the info_tip toast and the pager stays on page 0.
        AppDriver.click(realName.findViewById(R.id.btn_next_step));
        assertEquals(AppDriver.app().getString(R.string.info_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());
        type(realName, R.id.ed_card_num, "440301199001011234");
        AppDriver.click(realName.findViewById(R.id.btn_next_step));
        // With both fields filled, the pager reaches page 1 only after the server answers, hence
        // the wait.
        AppDriver.await("park page", 5000, () -> pager.getCurrentItem() == 1);

        View park = page(shell, AuthOfPersonalParkInfoFragment.class);
        type(park, R.id.edt_company_name, "科技园停车场");
        pickOnMap(shell, park.findViewById(R.id.ll_park_address));
        type(park, R.id.edt_park_num, "50");
        type(park, R.id.edt_park_money, "5");
        // Start position 8 is recorded as 8, but end position 21 is recorded as 22, as the "8-22"
        // assertion below shows.
        pickHours(park, 8, 21);
        AppDriver.click(park.findViewById(R.id.ll_selector_fee_duration));
        Dialog free = latestDialog();
        ((WheelView) free.findViewById(R.id.whell_view)).setCurrentItem(2);
        AppDriver.click(free.findViewById(R.id.btn_affirm));
        AppDriver.click(park.findViewById(R.id.btn_next_step));
        AppDriver.await("photo page", 5000, () -> pager.getCurrentItem() == 2);

        AuthApi.Record record = auth.record(standIns.api.user(PHONE));
        assertEquals("张三 440301199001011234", record.applyUserRealName + " " + record.identificationCard);
        assertEquals("科技园停车场 科技南路18号科技园停车场 50 8-22 30", record.orgName + " " + record.address + " "
                + record.parkNum + " " + record.businessStart + "-" + record.businessEnd + " " + record.freeParkTime);
        // The longitude comes from the map place, which is the first gazetteer entry.
        assertEquals(113.9532, record.gaodeLng, 1e-6);
        // After the park page the record has moved on to step 3, the photo page.
        assertEquals(3, record.step);
    }

    @Test
    public void companyParkAuth() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        AppDriver.click(openAuthCenter(home).findViewById(R.id.tv_corporate_users));
        Activity shell = AppDriver.follow(home);
        View basic = page(shell, AuthOfCompanyBasicInfoFragment.class);
        type(basic, R.id.edt_company_name, "深圳泊车管理有限公司");
        type(basic, R.id.edt_legal_person_name, "李四");
        type(basic, R.id.edt_company_address_name, "科技园停车场");
        pickOnMap(shell, basic.findViewById(R.id.ll_park_address));
        type(basic, R.id.edt_park_num, "120");
        type(basic, R.id.edt_park_money, "6");
        // End position 6 comes before start 8, so the app refuses with the toast "start time must
        // be before end time".
        Dialog hours = pickHours(basic, 8, 6);
        assertEquals("开始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        AppDriver.click(hours.findViewById(R.id.btn_cancel));
        AppDriver.click(basic.findViewById(R.id.btn_next_step));
        ViewPager pager = shell.findViewById(R.id.vp_auth_container);
        // The company pager reaches photos at page 1, where the personal pager needs page 2.
        AppDriver.await("photo page", 5000, () -> pager.getCurrentItem() == 1);

        AuthApi.Record record = auth.record(standIns.api.user(PHONE));
        // Type 1 with step 2 is the company record after its basic info.
        assertEquals("1 2 深圳泊车管理有限公司 李四 科技园停车场 120", record.parkAuthType + " " + record.step + " "
                + record.companyName + " " + record.legalName + " " + record.orgName + " " + record.parkNum);
        // -1 shows the record got no start hour, because the refused choice was cancelled.
        assertEquals("the refused hours are not sent", -1, record.businessStart);
        assertEquals(View.VISIBLE, page(shell, AuthPhotoFragment.class).findViewById(R.id.ll_basic_data).getVisibility());

        // Reopened from Home, the saved draft shows the company name, not the park name.
        AppDriver.click(shell.findViewById(R.id.ll_toolbar_left));
        // Opening the center again from Home and choosing corporate loads the saved draft into a
        // new form.
        AppDriver.click(openAuthCenter(home).findViewById(R.id.tv_corporate_users));
        View reopened = page(AppDriver.follow(home), AuthOfCompanyBasicInfoFragment.class);
        assertEquals("深圳泊车管理有限公司 科技园停车场", text(reopened, R.id.edt_company_name) + " " + text(reopened, R.id.edt_company_address_name));
    }

    @Test
    public void locationIsPickedOnTheMap() throws Exception {
        // The two cities offered in the map's city list; the test expects row 1 to be 广州市, the
        // second one opened.
        auth.openCity("深圳市");
        auth.openCity("广州市");
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        // Seeded after login, at personal type, step 2 and state -9; the test then reaches the
        // personal park page.
        seed(2, 2, -9);
        AppDriver.click(openAuthCenter(home).findViewById(R.id.tv_individual_users));
        Activity shell = AppDriver.follow(home);
        View park = page(shell, AuthOfPersonalParkInfoFragment.class);
        AppDriver.click(park.findViewById(R.id.ll_park_address));
        Activity map = AppDriver.follow(shell);
        View screen = map.getWindow().getDecorView();
        AppDriver.await("my location", 5000, () -> text(screen, R.id.tv_current_location).equals("科技南路18号科技园停车场"));
        // The city comes from the device position's place.
        assertEquals("深圳市", text(screen, R.id.tv_city));

        AppDriver.click(map.findViewById(R.id.et_search));
        type(screen, R.id.et_search, "会展");
        clickRow(map.findViewById(R.id.rv_location_search_list), 0, R.id.ll_address);
        // The search lists the second gazetteer entry at row 0; tapping it moves the shown place
        // there.
        AppDriver.await("tip's place", 5000, () -> text(screen, R.id.tv_current_location).equals("福华三路会展中心停车场"));

        AppDriver.click(map.findViewById(R.id.tv_city));
        clickRow(map.findViewById(R.id.rv_city_search_list), 1, R.id.tv_city);
        // Changing the city does not change the chosen place, which is what gets confirmed and
        // delivered.
        assertEquals("广州市", text(screen, R.id.tv_city));
        AppDriver.click(map.findViewById(R.id.tv_confirm));
        deliver(shell, map);
        assertEquals("福华三路会展中心停车场", text(park, R.id.tv_park_address));
    }

    @Test
    public void authStatusShowsAndTheLocationChanges() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        // State 0 is the in-review state; with it, Mine's row 1 opens the status screen instead of
        // the auth center.
        AuthApi.Record record = seed(2, 3, 0);
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        clickRow(mine.findViewById(R.id.rv_mine_info), 1, R.id.ll_mine);
        Activity status = awaitStarted(mine);
        assertTrue(AppDriver.fragment(status) instanceof AuthSuccessStateFragment);
        // The status text is laid out as status line, park name, then address on separate lines.
        AppDriver.await("auth status", 5000, () -> AppDriver.screenText(status).contains("个人信息认证中\n科技园停车场\n科技南路18号科技园停车场"));
        assertTrue(AppDriver.screenText(status).contains("停车场规模-约50"));

        // Moving the device makes the map open on the second place, which is then confirmed as the
        // new location.
        AMapLocationClient.setDevicePosition(22.5333, 114.0550);
        pickOnMap(status, status.findViewById(R.id.tv_update_location), "福华三路会展中心停车场");
        AppDriver.await("new address", 5000, () -> AppDriver.screenText(status).contains("\n福华三路会展中心停车场\n"));
        assertEquals(114.0550, record.gaodeLng, 1e-6);
    }

    @Test
    public void realNameVerification() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        AppDriver.click(mine.findViewById(R.id.ll_user_info));
        Activity info = AppDriver.follow(mine);
        AppDriver.click(info.findViewById(R.id.item_real_name));
        Activity form = AppDriver.follow(info);
        assertTrue(AppDriver.fragment(form) instanceof AuthRealNameFragment);
        type(form.findViewById(R.id.item_real_name), R.id.edt_item_layout_content, "王五");
        type(form.findViewById(R.id.item_card), R.id.edt_item_layout_content, "440301198808085678");
        AppDriver.click(form.findViewById(R.id.btn_complete));
        // The form finishes only after the server accepts the name and card, and the user is then
        // marked verified.
        AppDriver.await("verified", 5000, form::isFinishing);
        assertEquals(1, standIns.api.user(PHONE).verifyRealName);

        AppDriver.click(info.findViewById(R.id.item_real_name));
        Activity status = AppDriver.follow(info);
        // Opening real name again shows the status, name and card number line by line.
        AppDriver.await("identity", 5000, () -> AppDriver.screenText(status).contains("实名认证成功\n王五\n440301198808085678"));
    }

    /** Logs in with an auth in review, connected to the long connection. */
    private Activity inReviewAndConnected() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        // The record is set to in review after login; awaitVerified then waits for the app's
        // connection.
        seed(2, 3, 0);
        awaitVerified();
        return home;
    }

    /** The app verified its token on the long connection. */
    private void awaitVerified() throws Exception {
        // Starts the app's connection service by hand; the test fails if it cannot be run.
        assertTrue(AppDriver.runConnectionService());
        JsonObject verify;
        do {
            verify = standIns.messages.nextReceived(5, TimeUnit.SECONDS);
        } while (verify != null && verify.get("cmid").getAsInt() != 1100);
        assertTrue("verified on the long connection", verify != null);
        AppDriver.settle(300);
    }

    /** The notice showing that text; a loading dialog the app opens meanwhile may come after it. */
    private static Dialog awaitNotice(String text) throws Exception {
        // A one-slot array, because the lambda cannot assign a local variable. Every shown dialog
        // is scanned, since a loading dialog may be the latest.
        Dialog[] notice = new Dialog[1];
        AppDriver.await("notice", 5000, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.findViewById(R.id.tv_message);
                if (d.isShowing() && message != null && message.getText().toString().contains(text)) notice[0] = d;
            }
            return notice[0] != null;
        });
        return notice[0];
    }

    @Test
    public void approvalIsNoticedOnTheLongConnection() throws Exception {
        Activity home = inReviewAndConnected();
        // The approval is pushed over the long connection; the test expects the offline queue to
        // be empty afterwards.
        auth.approve(PHONE);
        Dialog notice = awaitNotice("科技园停车场认证成功了");
        assertTrue(UserSession.getInstance().isAuthed());
        assertTrue(auth.offlineMessages(PHONE).isEmpty());
        AppDriver.click(notice.findViewById(R.id.btn_positive));
        Button action = home.findViewById(R.id.btn_action);
        // Once the notice is dismissed, Home's action button changes to the pause-order text.
        AppDriver.await("order buttons", 5000, () -> AppDriver.app().getString(R.string.btn_pause_order).equals(action.getText().toString()));
    }

    @Test
    public void refusalIsNoticedAndLeadsBackToTheAuthCenter() throws Exception {
        Activity home = inReviewAndConnected();
        // After the refusal the session's auth state is -1, and the notice leads back to the auth
        // center.
        auth.reject(PHONE, "照片不清晰");
        Dialog notice = awaitNotice("认证失败,请重新认证");
        assertEquals(-1, UserSession.getInstance().getUserModel().getParkAuthState());
        AppDriver.click(notice.findViewById(R.id.btn_positive));
        assertTrue(AppDriver.fragment(AppDriver.follow(home)) instanceof AuthCenterFragment);
        assertEquals(AppDriver.app().getString(R.string.btn_auth_failed), ((Button) home.findViewById(R.id.btn_action)).getText().toString());
    }

    @Test
    public void resultKeptWhileOfflineIsPulledAfterConnecting() throws Exception {
        AppDriver.startLoggedIn(standIns, PHONE);
        seed(2, 3, 0);
        awaitVerified();
        AppDriver.restart();
        // Waiting for disconnection makes sure the approval below is queued offline instead of
        // pushed live; the queue size of 1 proves it.
        AppDriver.await("disconnected", 5000, () -> standIns.messages.clientCount() == 0);
        auth.approve(PHONE);
        assertEquals(1, auth.offlineMessages(PHONE).size());

        AppDriver.startApp();
        // After a fresh start the queued approval is pulled and shown, emptying the queue; the
        // token message is consumed after the notice.
        Dialog notice = awaitNotice("科技园停车场认证成功了");
        assertTrue(auth.offlineMessages(PHONE).isEmpty());
        awaitVerified();
        AppDriver.click(notice.findViewById(R.id.btn_positive));
        assertTrue(UserSession.getInstance().isAuthed());
    }

    @Test
    public void sitePhotosAreUploadedAndSubmittedForReview() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        // Seeded at personal type, step 3 and state -9, the shell then opens on page 2, the photo
        // page.
        AuthApi.Record record = seed(2, 3, -9);
        Activity center = openAuthCenter(home);
        AppDriver.click(center.findViewById(R.id.tv_individual_users));
        Activity shell = AppDriver.follow(center);
        assertEquals(2, ((ViewPager) shell.findViewById(R.id.vp_auth_container)).getCurrentItem());
        View photos = page(shell, AuthPhotoFragment.class);
        AppDriver.click(photos.findViewById(R.id.btn_submit));
        // Submitting with no photos gives the info_tip toast.
        assertEquals(AppDriver.app().getString(R.string.info_tip), ShadowToast.getTextOfLatestToast());

        File group = picture("auth_group.jpg");
        pickFromAlbum(shell, photos.findViewById(R.id.iv_group_photo), group);
        pickFromAlbum(shell, photos.findViewById(R.id.iv_entry_park_photo), picture("auth_entry.jpg"));
        AppDriver.click(photos.findViewById(R.id.btn_submit));
        // Submitting shows a confirm dialog; its positive button sends the review request.
        AppDriver.click(latestDialog().findViewById(R.id.btn_positive));
        Button action = home.findViewById(R.id.btn_action);
        AppDriver.await("in review", 5000, () -> AppDriver.app().getString(R.string.btn_auth_ing).equals(action.getText().toString()));

        assertEquals(0, record.state);
        assertEquals(0, standIns.api.user(PHONE).parkAuthState);
        // Photos are stored by file name in upload order: group first, then entry.
        assertEquals("[auth_group.jpg, auth_entry.jpg]", record.photos.toString());
        assertArrayEquals(Files.readAllBytes(group.toPath()), UploadManager.getUploaded("auth_group.jpg"));
    }
}
