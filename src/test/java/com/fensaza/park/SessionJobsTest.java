/*
 * Drives the app end to end under Robolectric against a StandIns set that is started before each
 * test and stopped after AppDriver.reset. The tests cover login by SMS code, the phone-number
 * checks, silent login from a kept token, token refresh, a login forced off by the server, and
 * logout. Each test starts the app through AppDriver and taps real views. It then polls with
 * AppDriver.await until it sees the expected state in UserSession, on the long connection
 * (NettyClientBootstrap, ClientMsgHandler) or in the StandIns API and message log.
 */
package com.fensaza.park;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.library.ui.ShellActivity;
import com.fensaza.connection.ClientMsgHandler;
import com.fensaza.connection.NettyClientBootstrap;
import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.business.HomeAuthPosterFragment;
import com.fensaza.park.business.HomeNotLoginFragment;
import com.fensaza.park.business.login.LoginFragment;
import com.fensaza.park.business.login.VCodeFragment;
import com.fensaza.park.push.OrderInterceptor;
import com.fensaza.stub.StandIns;

import com.fensaza.park.widget.dialog.CommonDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The session, from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * Eleven digits, the length the phone field needs before Next turns on; the first test checks
     * that the logged-in user's mobile equals it.
     */
    private static final String PHONE = "13800138000";
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        // A new StandIns for every test, so the codes, tokens and messages a test checks are the
        // ones it caused.
        standIns = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        // The app driver is reset while the StandIns are still running; only then are they
        // stopped.
        AppDriver.reset();
        standIns.stop();
    }

    /**
     * Home's current page is the first fragment of its support fragment manager:
     * HomeAuthPosterFragment when logged in, HomeNotLoginFragment when not.
     */
    private static Fragment homePage(Activity home) {
        // An empty fragment list makes get(0) throw, so callers let the looper settle before
        // asking.
        return ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        Activity home = AppDriver.startApp();
        // The last argument picks the code to enter: true the right one, false a wrong one, as the
        // next test shows.
        AppDriver.login(standIns, home, PHONE, true);
        AppDriver.await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        // Lets the main looper run so Home can swap its page after the session changes, before
        // homePage reads it.
        AppDriver.settle(200);

        assertEquals(PHONE, UserSession.getInstance().getUserModel().getMobile());
        assertTrue(homePage(home) instanceof HomeAuthPosterFragment);
    }

    @Test
    public void wrongCodeIsClearedAndKeepsTheUserOut() throws Exception {
        Activity home = AppDriver.startApp();
        // login hands back the code-entry screen, which is kept to read its code field.
        Activity vcode = AppDriver.login(standIns, home, PHONE, false);
        // A wrong code shows up as the code field being emptied, so the test waits for a length of
        // 0.
        AppDriver.await("code cleared", 5000,
                () -> ((EditText) vcode.findViewById(R.id.ed_vcode)).getText().length() == 0);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void nextNeedsElevenDigitsAndTheAgreement() throws Exception {
        Activity home = AppDriver.startApp();
        AppDriver.click(home.findViewById(R.id.btn_action));
        Activity shell = AppDriver.follow(home);
        EditText phone = shell.findViewById(R.id.ed_phone_number);
        // Digits go in one at a time through append, as typing does, so the field's formatting
        // reacts to each one.
        for (char digit : "1380013800".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        Button next = shell.findViewById(R.id.btn_next);
        // Ten digits, e.g. 1380013800, are one short, so Next stays off.
        assertFalse("ten digits", next.isEnabled());
        phone.append("0");
        // At eleven digits the field shows the number in groups of 3, 4 and 4, separated by
        // spaces.
        assertEquals("138 0013 8000", phone.getText().toString());
        // The agreement box was never touched and Next is on, so the box starts checked.
        assertTrue(next.isEnabled());
        ((CheckBox) shell.findViewById(R.id.cb_agreement)).setChecked(false);
        assertFalse("agreement unchecked", next.isEnabled());

        // A 199 number is a mobile number too: it gets a code and the code screen.
        ((CheckBox) shell.findViewById(R.id.cb_agreement)).setChecked(true);
        // The field is emptied before the second number, so its formatted text does not run into
        // the new digits.
        phone.setText("");
        for (char digit : "19912345678".toCharArray()) {
            phone.append(String.valueOf(digit));
        }
        AppDriver.click(next);
        assertTrue(AppDriver.fragment(AppDriver.follow(shell)) instanceof VCodeFragment);
        // The API records an SMS code per number; a non-null code means the app asked for one for
        // this number.
        AppDriver.await("SMS code", 5000, () -> standIns.api.smsCode("19912345678") != null);
    }

    @Test
    public void deviceTokenLogsTheUserInSilentlyOnTheNextStart() throws Exception {
        Activity home = AppDriver.startApp();
        AppDriver.login(standIns, home, PHONE, true);
        AppDriver.await("logged in", 5000, () -> UserSession.getInstance().isLoggedIn());
        String token = UserSession.getInstance().getToken().getToken();

        // Restarting the app keeps only what the app stores, so the second startApp has to log in
        // from the kept token.
        AppDriver.restart();
        Activity again = AppDriver.startApp();
        AppDriver.await("silent login", 5000, () -> UserSession.getInstance().isLoggedIn());
        // The token must be the one from the first run, not a newly issued one.
        assertEquals(token, UserSession.getInstance().getToken().getToken());
        AppDriver.settle(200);
        assertTrue(homePage(again) instanceof HomeAuthPosterFragment);
    }

    /** Waits until the long connection verified the token (cmid 1100 with it reached the stand-in). */
    private void awaitVerify(String token) throws Exception {
        // The wait is at most 8 s; each round runs the main looper 50 ms, then waits up to 50 ms
        // for one message the StandIns received.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            AppDriver.settle(50);
            JsonObject msg = standIns.messages.nextReceived(50, TimeUnit.MILLISECONDS);
            // The token is looked for anywhere in the message's JSON text, not in one named field;
            // messages with any other cmid are passed over.
            if (msg != null && msg.get("cmid").getAsInt() == 1100 && msg.toString().contains(token)) {
                return;
            }
        }
        throw new AssertionError("no verify with " + token);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheConnectionVerifiedAgain() throws Exception {
        AppDriver.startLoggedIn(standIns, PHONE);
        String old = UserSession.getInstance().getToken().getToken();
        // Waiting for the first verify makes sure the connection is up before the token is made to
        // expire.
        awaitVerify(old);

        // From here the API treats the old token as expired.
        standIns.api.expireToken(old);
        // A user-info request with the expired token; the new token checked next has to come out
        // of it.
        ParkApiClient.getInstance().getUserInfo(AppDriver.app(), true);
        AppDriver.await("new token", 5000, () -> !old.equals(UserSession.getInstance().getToken().getToken()));
        String fresh = UserSession.getInstance().getToken().getToken();
        // The new token must be sent over the long connection too, not only used for HTTP.
        awaitVerify(fresh);
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void forcedReloginDisconnectsAndLeadsToLogin() throws Exception {
        AppDriver.startLoggedIn(standIns, PHONE);
        awaitVerify(UserSession.getInstance().getToken().getToken());

        // The server pushes a cmid 1300 message with empty data to this phone; the app answers it
        // with the dialog awaited next.
        standIns.api.sendTo(PHONE, "{\"cmid\":1300,\"msgId\":\"m1\",\"data\":\"\"}");
        AppDriver.await("relogin dialog", 5000, () -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The app has already ended the connection itself before the user answers the dialog.
        assertTrue(NettyClientBootstrap.getInstance().isInitiativeDisconnect());
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        AppDriver.settle(100);

        assertFalse(UserSession.getInstance().isLoggedIn());
        // With null, follow takes the activity that was started next without naming a source
        // screen; after the dialog it must be the login screen.
        Activity login = AppDriver.follow(null);
        assertTrue(AppDriver.fragment(login) instanceof LoginFragment);
    }

    @Test
    public void logoutFromSettingsStopsTheSessionAndHomeShowsLoggedOut() throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, PHONE);
        String token = UserSession.getInstance().getToken().getToken();
        awaitVerify(token);
        // The order interceptor has to be a listener on the message handler while logged in; after
        // logout it has to be gone.
        OrderInterceptor orders = OrderInterceptor.getInstance();
        assertTrue(ClientMsgHandler.getInstance().hasListener(orders));

        // Home's toolbar left button opens Mine, Mine's title right button opens Settings, and
        // Settings has the logout button.
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        AppDriver.click(mine.findViewById(R.id.iv_title_right));
        Activity settings = AppDriver.follow(mine);
        AppDriver.click(settings.findViewById(R.id.btn_safety_logout));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        AppDriver.await("logged out", 5000, () -> !UserSession.getInstance().isLoggedIn());
        AppDriver.settle(200);

        // The API no longer maps the old token to a phone, so the logout reached the server.
        assertNull(standIns.api.phoneOf(token));
        assertTrue(NettyClientBootstrap.getInstance().isInitiativeDisconnect());
        assertFalse("the stopped OrderService's interceptor is let go", ClientMsgHandler.getInstance().hasListener(orders));
        assertTrue(homePage(home) instanceof HomeNotLoginFragment);
        // Besides Home's page changing, the Settings screen goes on to the login screen.
        assertTrue(AppDriver.fragment(AppDriver.follow(settings)) instanceof LoginFragment);
    }
}
