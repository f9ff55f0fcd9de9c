package com.fensaza.park;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.common.library.ui.CrashActivity;
import com.fensaza.park.business.H5Activity;
import com.fensaza.park.business.message.MessageFragment;
import com.fensaza.park.business.mine.AboutOurFragment;
import com.fensaza.park.business.mine.EditUserInfoFragment;
import com.fensaza.park.business.mine.FeedbackFragment;
import com.fensaza.park.business.mine.MineFragment;
import com.fensaza.park.business.mine.SettingFragment;
import com.fensaza.park.business.mine.UserInfoFragment;
import com.fensaza.park.widget.dialog.ImageViewerDialog;
import com.fensaza.park.widget.dialog.NewVersionDialog;
import com.fensaza.park.widget.dialog.OptionsDialog;
import com.fensaza.stub.MineApi;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;
import com.qiniu.android.storage.UploadManager;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-49, 57, 58: announcements, profile and settings, web pages, version update, crashes. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static final String PHONE = "13900139000";
    private StandIns standIns;
    private MineApi mine;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        mine = MineApi.current();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
        standIns.stop();
    }

    /** Taps the view once the main looper has run (ButterKnife's clicks wait for it). */
    private static void tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    /** Taps the view and builds the activity it starts; asserts the fragment it shows. */
    private static Activity open(Activity from, View view, Class<?> fragment) {
        tap(view);
        Activity next = AppDriver.follow(from);
        assertTrue(fragment.getSimpleName(), fragment.isInstance(AppDriver.fragment(next)));
        return next;
    }

    private static Dialog awaitDialog(Class<? extends Dialog> type) throws Exception {
        AppDriver.await(type.getSimpleName(), 5000, () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return "";
        View view = toast.getView();
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        TextView text = view == null ? null : view.findViewById(R.id.tv_message);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private Activity mine() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        return open(home, home.findViewById(R.id.ll_toolbar_left), MineFragment.class);
    }

    // Job 47
    @Test
    public void announcementsShowInMessages() throws Exception {
        mine.announce("停车场通知", "今晚十点后东门关闭");
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        Activity messages = open(home, home.findViewById(R.id.ll_toolbar_right), MessageFragment.class);
        AppDriver.await("announcement", 5000, () -> AppDriver.screenText(messages).contains("今晚十点后东门关闭"));
        assertTrue(AppDriver.screenText(messages).contains("停车场通知"));
    }

    // Job 48: Mine, its grid, the profile and its edit with an avatar upload
    @Test
    public void profileEditUploadsAvatarAndSavesFields() throws Exception {
        Activity mineShell = mine();
        AppDriver.settle(200);
        String mineText = AppDriver.screenText(mineShell);
        assertTrue(mineText, mineText.contains("user9000") && mineText.contains(AppDriver.app().getString(R.string.mine_burse)));
        Activity info = open(mineShell, mineShell.findViewById(R.id.ll_user_info), UserInfoFragment.class);
        Activity edit = open(info, info.findViewById(R.id.tv_title_right), EditUserInfoFragment.class);

        ((EditText) edit.findViewById(R.id.item_nick_name).findViewById(R.id.edt_item_layout_content)).setText("老王");
        tap(edit.findViewById(R.id.item_sex));
        tap(awaitDialog(OptionsDialog.class).findViewById(R.id.btn_affirm));
        tap(edit.findViewById(R.id.item_age));
        tap(awaitDialog(OptionsDialog.class).findViewById(R.id.btn_affirm));

        // The avatar: the camera writes its photo where the app asked, then the upload.
        tap(edit.findViewById(R.id.iv_user_avatar));
        tap(awaitDialog(Dialog.class).findViewById(R.id.tv_selector_photo_from_take_photo));
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(AppDriver.app()).getNextStartedActivity();
        byte[] photo = {1, 2, 3, 4};
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // FileProvider's "park" = Park/ on the storage
        Files.write(new File(Environment.getExternalStorageDirectory(), "Park" + output.getPath().substring(5)).toPath(), photo);
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        tap(awaitDialog(ImageViewerDialog.class).findViewById(R.id.btn_affirm));
        AppDriver.await("avatar uploaded", 5000, () -> !ShadowDialog.getLatestDialog().isShowing());

        tap(edit.findViewById(R.id.tv_title_right));
        ParkUser user = standIns.api.user(PHONE);
        AppDriver.await("profile saved", 5000, edit::isFinishing);
        assertEquals("老王", user.nickName);
        assertEquals("男", user.sex);
        assertEquals("18-25岁", user.age);
        assertArrayEquals(photo, UploadManager.getUploaded(user.headUrl.substring(user.headUrl.indexOf("key=") + 4)));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(AppDriver.screenText(info).contains("老王\n"));
    }
}
