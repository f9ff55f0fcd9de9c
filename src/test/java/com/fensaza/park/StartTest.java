/*
 * Checks that the manifest's application class is ParkApplication and that launching with every
 * permission granted lands on HomeActivity, showing HomeNotLoginFragment with a login button.
 */
package com.fensaza.park;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.fensaza.park.business.HomeActivity;
import com.fensaza.park.business.HomeNotLoginFragment;

import com.fensaza.stub.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start's path: the manifest's application and launcher lead to Home, logged out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    @Test
    public void bootsFromTheManifestToHomeLoggedOut() throws Exception {
        assertTrue(AppDriver.app() instanceof ParkApplication);
        AppDriver.grantAll();
        Activity home = AppDriver.launch();
        // Runs the main looper 300 ms so Home has attached its first fragment before
        // getFragments().get(0) reads it.
        AppDriver.settle(300);

        assertTrue(home instanceof HomeActivity);
        assertTrue(((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0)
                instanceof HomeNotLoginFragment);
        Button action = home.findViewById(R.id.btn_action);
        // The action button's text must equal the login string resource.
        assertEquals(home.getString(R.string.btn_login), action.getText().toString());
    }
}
