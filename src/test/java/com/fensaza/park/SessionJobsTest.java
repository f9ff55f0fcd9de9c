package com.fensaza.park;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.library.ui.ShellActivity;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.business.HomeAuthPosterFragment;
import com.fensaza.park.business.HomeNotLoginFragment;
import com.fensaza.park.business.login.LoginFragment;
import com.fensaza.park.business.login.VCodeFragment;
import com.fensaza.stub.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-5: the session, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    private static final String PHONE = "13800138000";
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
        standIns.stop();
    }

    /** The app fetched its device token at start (job 1's first half). */
    static Activity startApp() throws Exception {
        AppDriver.grantAll();
        Activity home = AppDriver.launch();
        AppDriver.await("device token", 5000, () -> UserSession.getInstance().getToken() != null);
        return home;
    }

    /** Job 2 through the screens: Home's login button, phone and agreement, the SMS code. */
    static Activity login(StandIns standIns, Activity home, String phone, boolean rightCode) throws Exception {
        home.findViewById(R.id.btn_action).performClick();
        Activity shell = AppDriver.follow(home);
        assertTrue(fragment(shell) instanceof LoginFragment);
        EditText phoneField = shell.findViewById(R.id.ed_phone_number);
        for (char digit : phone.toCharArray()) {
            phoneField.append(String.valueOf(digit));
        }
        assertTrue(((CheckBox) shell.findViewById(R.id.cb_agreement)).isChecked());
        Button next = shell.findViewById(R.id.btn_next);
        assertTrue("next is enabled for a phone number and the agreement", next.isEnabled());
        next.performClick();
        Activity vcode = AppDriver.follow(shell);
        assertTrue(fragment(vcode) instanceof VCodeFragment);
        AppDriver.await("SMS code", 5000, () -> standIns.api.smsCode(phone) != null);
        String code = standIns.api.smsCode(phone);
        EditText codeField = vcode.findViewById(R.id.ed_vcode);
        codeField.setText(rightCode ? code : wrong(code));
        return vcode;
    }

    static Fragment fragment(Activity shell) {
        return ((FragmentActivity) shell).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String wrong(String code) {
        return code.equals("0000") ? "1111" : "0000";
    }

    private static Fragment homePage(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        Activity home = startApp();
        login(standIns, home, PHONE, true);
        AppDriver.await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        AppDriver.settle(200);

        assertEquals(PHONE, UserSession.getInstance().getUserModel().getMobile());
        assertTrue(homePage(home) instanceof HomeAuthPosterFragment);
    }

    @Test
    public void wrongCodeIsClearedAndKeepsTheUserOut() throws Exception {
        Activity home = startApp();
        Activity vcode = login(standIns, home, PHONE, false);
        AppDriver.await("code cleared", 5000,
                () -> ((EditText) vcode.findViewById(R.id.ed_vcode)).getText().length() == 0);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void deviceTokenLogsTheUserInSilentlyOnTheNextStart() throws Exception {
        Activity home = startApp();
        login(standIns, home, PHONE, true);
        AppDriver.await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        String token = UserSession.getInstance().getToken().getToken();

        AppDriver.restart();
        Activity again = startApp();
        AppDriver.await("silent login", 5000, () -> UserSession.getInstance().isLoggedIn());
        assertEquals(token, UserSession.getInstance().getToken().getToken());
        AppDriver.settle(200);
        assertTrue(homePage(again) instanceof HomeAuthPosterFragment);
    }
}
