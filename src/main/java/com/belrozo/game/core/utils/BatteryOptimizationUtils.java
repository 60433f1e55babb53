/*
 * Tries to open a screen where the user can exempt this app from battery optimization or allow
 * auto-start. It first sends the standard Android request for this package; only if that throws
 * does it try vendor screens chosen by ROM checks, each attempt falling through to the next on
 * failure. A launch counts as success as soon as startActivity returns without throwing, not when
 * the user changes anything.
 */
package com.belrozo.game.core.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 电池优化管理
 *
 */
public class BatteryOptimizationUtils {

    /**
     * 加入白名单
     *
     * @param context
     * @return true:已打开设置页面，false: 未能打开设置页面
     */
    public static boolean joinBatteryOptimization(Context context) {

        // Below Android 6.0 (API 23) the standard request does not exist, so no screen is tried at
        // all, vendor ones included.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        if (launchSystemDefault(context)) {
            return true;
        }

        // ROM checks run in this order and only the first matching branch is tried; a device
        // matched by none returns false.
        if (RomUtils.isHuawei()) {
            if (launchBatterySetting(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")) {
                return true;
            }
            return launchBatterySetting(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        } else if (RomUtils.isXiaomi()) {
            return launchBatterySetting(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (RomUtils.isOppo()) {
            // Package launches open each app's launcher entry; the candidates are tried in order
            // until one starts.
            if (launchBatterySetting(context, "com.coloros.phonemanager")) return true;
            if (launchBatterySetting(context, "com.oppo.safe")) return true;
            if (launchBatterySetting(context, "com.coloros.oppoguardelf")) return true;
            return launchBatterySetting(context, "com.coloros.safecenter");
        } else if (RomUtils.isVivo()) {
            return launchBatterySetting(context, "com.iqoo.secure");
        } else if (RomUtils.isMeizu()) {
            return launchBatterySetting(context, "com.meizu.safe");
        } else if (RomUtils.isSamsung()) {
            if (launchBatterySetting(context, "com.samsung.android.sm_cn")) return true;
            return launchBatterySetting(context, "com.samsung.android.sm");
        } else if (RomUtils.isLeeco()) {
            return launchBatterySetting(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
        } else if (RomUtils.isSmartisan()) {
            return launchBatterySetting(context, "com.smartisanos.security");
        }

        return false;
    }

    /**
     * 以安卓原生方式打开设置页面
     *
     * @param context
     * @return
     */
    private static boolean launchSystemDefault(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The package: URI names this app as the one to exempt.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }


    private static boolean launchBatterySetting(Context context, String packageName) {
        // Delegates with a null class name, which selects the launcher-intent path.
        return launchBatterySetting(context, packageName, null);
    }

    /**
     * 例:com.huawei.systemmanager 和 com.huawei.systemmanager.optimize.bootstart.BootStartActivity
     *
     * @param context
     * @param packageName
     * @param className
     * @return
     */
    private static boolean launchBatterySetting(Context context, String packageName, String className) {
        try {
            Intent intent;
            if (className == null) {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity.
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                ComponentName cn = new ComponentName(packageName, className);
                intent = new Intent();
                intent.setComponent(cn);
                // NEW_TASK lets a non-Activity context, such as the Application, start the screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {

        }
        return false;
    }
}
