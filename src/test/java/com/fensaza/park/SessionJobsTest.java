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

    private static Fragment homePage(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        Activity home = AppDriver.startApp();
        AppDriver.login(standIns, home, PHONE, true);
        AppDriver.await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        AppDriver.settle(200);

        assertEquals(PHONE, UserSession.getInstance().getUserModel().getMobile());
        assertTrue(homePage(home) instanceof HomeAuthPosterFragment);
    }

    @Test
    public void wrongCodeIsClearedAndKeepsTheUserOut() throws Exception {
        Activity home = AppDriver.startApp();
        Activity vcode = AppDriver.login(standIns, home, PHONE, false);
        AppDriver.await("code cleared", 5000,
                () -> ((EditText) vcode.findViewById(R.id.ed_vcode)).getText().length() == 0);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void deviceTokenLogsTheUserInSilentlyOnTheNextStart() throws Exception {
        Activity home = AppDriver.startApp();
        AppDriver.login(standIns, home, PHONE, true);
        AppDriver.await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        String token = UserSession.getInstance().getToken().getToken();

        AppDriver.restart();
        Activity again = AppDriver.startApp();
        AppDriver.await("silent login", 5000, () -> UserSession.getInstance().isLoggedIn());
        assertEquals(token, UserSession.getInstance().getToken().getToken());
        AppDriver.settle(200);
        assertTrue(homePage(again) instanceof HomeAuthPosterFragment);
    }
}
