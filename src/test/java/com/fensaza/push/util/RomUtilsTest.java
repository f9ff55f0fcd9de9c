/*
 * Checks RomUtils.getRomType against the EMUI API level system property, set through Robolectric's
 * overrides: 9 gives HUAWEI, while 8 or no value gives ANDROID.
 */
package com.fensaza.push.util;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RomUtilsTest {

    @org.junit.After
    public void tearDown() throws Exception {
        com.fensaza.park.AppDriver.reset();
    }

    @Test
    public void emuiLevelNineOrMoreIsHuawei() {
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "9");
        assertEquals(RomUtils.HUAWEI, RomUtils.getRomType());
    }

    /** Below EMUI 9 the keys of /system/build.prop decide; without that file it is plain Android. */
    @Test
    public void lowerOrMissingEmuiLevelWithoutBuildPropIsAndroid() {
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", "8");
        assertEquals(RomUtils.ANDROID, RomUtils.getRomType());
        // Overriding with null stands for a device that lacks the property.
        ShadowSystemProperties.override("ro.build.hw_emui_api_level", null);
        assertEquals(RomUtils.ANDROID, RomUtils.getRomType());
    }
}
