/*
 * Runs the Mine tab's profile, settings, feedback, about, version-update, message, web-page and
 * crash paths through Robolectric. Each test gets a fresh StandIns, and MineApi seeds
 * announcements, contacts and versions and reads feedback back. open() is the common step: it
 * clicks a view, builds the activity that click started and checks which fragment it hosts.
 * Dialogs are awaited through awaitDialog and toasts read through toastText, because screens
 * answer asynchronously and some toasts use a custom view. tearDown idles the main looper, then
 * resets AppDriver and stops the server.
 */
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

import com.common.library.AppManager;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Announcements, profile and settings, web pages, version update, crashes. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Its last four digits make the default nickname user9000 that the profile test expects on
     * Mine's header.
     */
    private static final String PHONE = "13900139000";
    private StandIns standIns;
    private MineApi mine;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        // Read after StandIns.start, so it belongs to this run's server.
        mine = MineApi.current();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife's last click is let go
        AppDriver.reset();
        standIns.stop();
    }

    /** Taps the view and builds the activity it starts; asserts the fragment it shows. */
    private static Activity open(Activity from, View view, Class<?> fragment) {
        AppDriver.click(view);
        Activity next = AppDriver.follow(from);
        // The assertion message is the expected fragment's simple name, so a wrong screen reports
        // which one was wanted.
        assertTrue(fragment.getSimpleName(), fragment.isInstance(AppDriver.fragment(next)));
        return next;
    }

    private static Dialog awaitDialog(Class<? extends Dialog> type) throws Exception {
        // The newest dialog may be an older or dismissed one, so both its type and isShowing must
        // hold before it is returned.
        AppDriver.await(type.getSimpleName(), 5000, () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String toastText() {
        // The text is looked for in order: a plain TextView view, then a custom layout's
        // tv_message, then Robolectric's recorded text. With no toast at all the result is an
        // empty string, so equality checks don't throw.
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

    @Test
    public void announcementsShowInMessages() throws Exception {
        // Seeded before the app starts, so the message list's first load already holds it.
        mine.announce("停车场通知", "今晚十点后东门关闭");
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        Activity messages = open(home, home.findViewById(R.id.ll_toolbar_right), MessageFragment.class);
        AppDriver.await("announcement", 5000, () -> AppDriver.screenText(messages).contains("今晚十点后东门关闭"));
        assertTrue(AppDriver.screenText(messages).contains("停车场通知"));
        // recreate builds a new instance; the test finds it through AppManager's current activity
        // and requires it to be different and still show the announcement.
        messages.recreate(); // as after a rotation
        AppDriver.settle(300);
        Activity recreated = AppManager.getInstance().currentActivity();
        assertTrue(recreated != messages && AppDriver.screenText(recreated).contains("今晚十点后东门关闭"));
    }

    // Mine, its grid, the profile and its edit with an avatar upload
    @Test
    public void profileEditUploadsAvatarAndSavesFields() throws Exception {
        Activity mineShell = mine();
        AppDriver.settle(200);
        String mineText = AppDriver.screenText(mineShell);
        // The header shows the default nickname, user plus the phone's last four digits, next to
        // the wallet label.
        assertTrue(mineText, mineText.contains("user9000") && mineText.contains(AppDriver.app().getString(R.string.mine_burse)));
        Activity info = open(mineShell, mineShell.findViewById(R.id.ll_user_info), UserInfoFragment.class);
        Activity edit = open(info, info.findViewById(R.id.tv_title_right), EditUserInfoFragment.class);

        ((EditText) edit.findViewById(R.id.item_nick_name).findViewById(R.id.edt_item_layout_content)).setText("老王");
        AppDriver.click(edit.findViewById(R.id.item_sex));
        // The options dialog is confirmed without turning it, so the form takes the value it opens
        // on; the next check expects those first sex and age values.
        AppDriver.click(awaitDialog(OptionsDialog.class).findViewById(R.id.btn_affirm));
        AppDriver.click(edit.findViewById(R.id.item_age));
        AppDriver.click(awaitDialog(OptionsDialog.class).findViewById(R.id.btn_affirm));
        String form = AppDriver.screenText(edit);
        // Values are matched with their trailing newline so whole texts, not prefixes, match, and
        // the default nickname must be gone from the form.
        assertTrue(form, form.contains("老王\n") && form.contains("男\n") && form.contains("18-25岁\n") && !form.contains("user9000"));

        // The avatar: the camera writes its photo where the app asked, then the upload.
        AppDriver.click(edit.findViewById(R.id.iv_user_avatar));
        AppDriver.click(awaitDialog(Dialog.class).findViewById(R.id.tv_selector_photo_from_take_photo));
        // Choosing take-photo starts the camera for a result, whose intent carries the output uri.
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Drops the start also recorded on the application, so later reads of its next started
        // activity begin after this point.
        shadowOf(AppDriver.app()).getNextStartedActivity();
        byte[] photo = {1, 2, 3, 4};
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // FileProvider's "park" = Park/ on the storage
        // The uri path starts with the five characters /park; cutting them and prefixing Park maps
        // /park/x.jpg to Park/x.jpg under external storage, where the photo would have been
        // written.
        Files.write(new File(Environment.getExternalStorageDirectory(), "Park" + output.getPath().substring(5)).toPath(), photo);
        // RESULT_OK makes the app read that file and offer it in the image viewer, whose affirm
        // button uploads it.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.click(awaitDialog(ImageViewerDialog.class).findViewById(R.id.btn_affirm));
        // The viewer closes once the upload finishes.
        AppDriver.await("avatar uploaded", 5000, () -> !ShadowDialog.getLatestDialog().isShowing());
        // Opening the picker again and closing it keeps the uploaded avatar.
        AppDriver.click(edit.findViewById(R.id.iv_user_avatar));
        // Closing the picker without a choice must keep the uploaded avatar, which the saved
        // headUrl checked below confirms.
        AppDriver.click(awaitDialog(Dialog.class).findViewById(R.id.tv_close));

        AppDriver.click(edit.findViewById(R.id.tv_title_right));
        // The user is fetched before saving and checked after it, which works because the server
        // updates this same object in place.
        ParkUser user = standIns.api.user(PHONE);
        AppDriver.await("profile saved", 5000, edit::isFinishing);
        assertEquals("老王", user.nickName);
        assertEquals("男", user.sex);
        assertEquals("18-25岁", user.age);
        // The last path segment of headUrl is the key the upload was stored under, and the bytes
        // there must be the four written as the photo.
        assertArrayEquals(photo, UploadManager.getUploaded(user.headUrl.substring(user.headUrl.lastIndexOf("/") + 1)));
        // The profile started the edit screen for a result; delivering RESULT_OK makes it reload
        // and show the new nickname.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(AppDriver.screenText(info).contains("老王\n"));
    }

    private Activity settings() throws Exception {
        Activity mineShell = mine();
        return open(mineShell, mineShell.findViewById(R.id.iv_title_right), SettingFragment.class);
    }

    // Settings, feedback, about
    @Test
    public void feedbackAndAboutFromSettings() throws Exception {
        // These contacts feed the About page and its dial action below.
        mine.setContacts("400-123-4567", "help@parking.example");
        Activity settings = settings();
        Activity feedback = open(settings, settings.findViewById(R.id.itemLayout_feedback), FeedbackFragment.class);
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("  找不到出口  ");
        // The counter counts every typed character: two leading spaces, five characters and two
        // trailing spaces give 9.
        assertTrue(AppDriver.screenText(feedback).contains(AppDriver.app().getString(R.string.number_limit, 9)));
        ((EditText) feedback.findViewById(R.id.edt_email)).setText("me@mail.example");
        AppDriver.click(feedback.findViewById(R.id.btn_submit));
        AppDriver.await("feedback sent", 5000, feedback::isFinishing);
        MineApi.Feedback sent = mine.feedbacks().get(0);
        // The content arrives trimmed, with the sender's phone attached and the email passed as
        // typed.
        assertEquals(PHONE + " 找不到出口 me@mail.example", sent.mobile + " " + sent.content + " " + sent.email);

        Activity about = open(settings, settings.findViewById(R.id.itemLayout_about_our), AboutOurFragment.class);
        AppDriver.await("contacts", 5000, () -> AppDriver.screenText(about).contains("400-123-4567"));
        assertTrue(AppDriver.screenText(about).contains("help@parking.example"));
        AppDriver.click(about.findViewById(R.id.il_service_tel));
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        // The service item opens the dialer with ACTION_DIAL and a tel: uri instead of placing the
        // call.
        assertEquals(Intent.ACTION_DIAL + " tel:400-123-4567", dial.getAction() + " " + dial.getData());
    }

    // The code checks for empty feedback: a hint, and nothing is sent.
    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        Activity settings = settings();
        Activity feedback = open(settings, settings.findViewById(R.id.itemLayout_feedback), FeedbackFragment.class);
        AppDriver.click(feedback.findViewById(R.id.btn_submit));
        // Waits long enough that a request, had one been sent, would have reached the server
        // before feedbacks() is checked.
        AppDriver.settle(300);
        // toastText is used because this hint may come in a custom-view toast.
        assertEquals(AppDriver.app().getString(R.string.feedback_empty_hint), toastText());
        assertTrue(mine.feedbacks().isEmpty() && !feedback.isFinishing());
    }

    // A newer version, downloaded from the stand-in, then installed
    @Test
    public void versionUpdateDownloadsAndInstalls() throws Exception {
        byte[] apk = "new package".getBytes("UTF-8");
        // Version code 2 is newer than the running app, whose name 1.0.0 settings shows; kind 1 is
        // the dismissible update, as the cancel icon check below shows.
        mine.publishVersion(2, "1.1.0", "修复若干问题", 1, apk);
        Activity settings = settings();
        assertTrue(AppDriver.screenText(settings).contains("1.0.0"));
        AppDriver.click(settings.findViewById(R.id.itemLayout_version_update));
        Dialog dialog = awaitDialog(NewVersionDialog.class);
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_cancel).getVisibility());
        AppDriver.click(dialog.findViewById(R.id.cv_update_now));
        // Update-now downloads the package first and only then starts the installer, so the wait
        // is for that start.
        AppDriver.await("install", 5000, () -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is stored in ParkBase.downloadDir as park- plus the version name plus .apk,
        // with the exact published bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(ParkBase.downloadDir, "park-1.1.0.apk").toPath()));
    }

    // The update's rules: a forced update can't be dismissed; without a newer version the user is told so.
    @Test
    public void forcedUpdateHasNoCancelAndNoNewerVersionSaysSo() throws Exception {
        Activity settings = settings();
        AppDriver.click(settings.findViewById(R.id.itemLayout_version_update));
        // With no version published, the check only shows an up-to-date toast and no dialog.
        AppDriver.await("hint", 5000, () -> "已经是最新版本了".equals(toastText()));
        // Kind 2 is the forced update: its dialog hides the cancel icon as INVISIBLE, which keeps
        // its space in the layout.
        mine.publishVersion(3, "1.2.0", "必须更新", 2, new byte[1]);
        AppDriver.click(settings.findViewById(R.id.itemLayout_version_update));
        assertEquals(View.INVISIBLE, awaitDialog(NewVersionDialog.class).findViewById(R.id.iv_cancel).getVisibility());
    }

    // The login agreement in H5Activity; a page's call of the plugin's "open" reaches Mine
    @Test
    public void webPageShowsProgressTitleAndOpensMine() throws Exception {
        // Started without logging in, so Home's action button leads to the login screen and its
        // agreement link.
        Activity home = AppDriver.startApp();
        AppDriver.click(home.findViewById(R.id.btn_action));
        Activity login = AppDriver.follow(home);
        AppDriver.click(login.findViewById(R.id.tv_login_rule));
        Activity h5 = AppDriver.follow(login);
        assertTrue(h5 instanceof H5Activity);
        android.webkit.WebView web = h5.findViewById(R.id.system_web_view);
        assertEquals("https://docs.example/law_b.html", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = h5.findViewById(R.id.processBar);
        // Progress below 100 shows the bar, and 100 hides it with GONE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // The page's title becomes the screen's title text.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertTrue(AppDriver.screenText(h5).contains("用户协议"));

        // appView is not public, so reflection is needed to reach the web view's plugin manager.
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        ((CordovaWebView) appView.get(h5)).getPluginManager().exec("OpenOriginalActivityPlugin", "open", "cb1", "[]");
        // The plugin's open action starts Mine from the web page.
        assertTrue(AppDriver.fragment(AppDriver.follow(h5)) instanceof MineFragment);
    }

    // An uncaught exception reaches CrashActivity and the report; pages resume and pause in analytics
    @Test
    public void crashShowsCrashActivityAndPagesReachAnalytics() throws Exception {
        // Only entries added after this count are checked, since the list from calls() keeps what
        // earlier tests added.
        int before = com.umeng.a.d.a().calls().size();
        Activity home = AppDriver.startApp();
        // Pausing through the instrumentation runs onPause, which must add a pause entry after the
        // resume entry from start.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        List<String> calls = com.umeng.a.d.a().calls().subList(before, com.umeng.a.d.a().calls().size());
        assertTrue(calls.toString(), calls.contains("resume HomeActivity") && calls.contains("pause HomeActivity"));

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        // The exception is thrown on a separate thread, and join waits for it to end, so the app's
        // uncaught-exception handling has run before the crash screen is followed.
        worker.start();
        worker.join();
        Activity crash = AppDriver.follow(home);
        assertTrue(crash instanceof CrashActivity);
        assertTrue(AppDriver.screenText(crash).contains("boom in a worker"));
        // The crash's message is also recorded in calls() with an error prefix.
        assertTrue(com.umeng.a.d.a().calls().contains("error boom in a worker"));
    }
}
