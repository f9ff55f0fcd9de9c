package com.fensaza.park;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.fensaza.stub.StandIns;

import java.io.File;

/**
 * The start (README): the stand-ins up, the app from its manifest (ParkApplication, then the
 * launcher SplashActivity) on to Home; prints what the screen shows and writes target/screens/home.png.
 * Run by `mvn -B test -Dtest=AppStart`; the normal test run leaves it out (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIns standIns = StandIns.start();
        System.out.println("== stand-ins: park API " + System.getProperty("park.api.base")
                + ", long connection " + System.getProperty("park.msg.host") + ":" + System.getProperty("park.msg.port"));
        AppDriver.grantAll();
        Activity home = AppDriver.launch();
        AppDriver.settle(1500);
        System.out.println("== " + home.getClass().getSimpleName() + " shows:");
        System.out.print(AppDriver.screenText(home));
        File png = AppDriver.png(home, "home");
        System.out.println("== screenshot: " + png.getAbsolutePath());
        standIns.stop();
    }
}
