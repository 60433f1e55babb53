/*
 * Checks how joinBatteryOptimization opens a settings screen. It expects the system request to
 * ignore battery optimizations for this package first; when that cannot be started, a vendor
 * settings activity chosen by manufacturer; and false when neither exists.
 */
package com.belrozo.game.core.utils;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryOptimizationUtilsTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void opensSystemScreen() {
        // Without activity checking the shadow application starts any intent, so the system screen
        // is used and true returned.
        assertTrue(BatteryOptimizationUtils.joinBatteryOptimization(application));

        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, intent.getAction());
        // The data URI names this app's package in package: scheme form.
        assertEquals("package:" + application.getPackageName(), intent.getDataString());
    }

    @Test
    public void fallsBackToRomScreen() {
        // With checking on, an intent that no activity resolves cannot start, so neither screen is
        // available yet.
        shadowOf(application).checkActivities(true);
        ShadowBuild.setManufacturer("Xiaomi");
        assertFalse("no screen is installed", BatteryOptimizationUtils.joinBatteryOptimization(application));

        ComponentName miui = new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        // Registering the vendor activity makes the manufacturer-specific fallback resolvable.
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(miui);
        assertTrue(BatteryOptimizationUtils.joinBatteryOptimization(application));
        // The started intent targets that explicit component.
        assertEquals(miui, shadowOf(application).getNextStartedActivity().getComponent());
    }
}
