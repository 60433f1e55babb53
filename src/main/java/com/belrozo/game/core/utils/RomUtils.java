/*
 * Classifies the device by comparing fixed lowercase vendor names with Build.MANUFACTURER and
 * Build.BRAND, ignoring case. Each public check passes one or more aliases and is true as soon as
 * any alias equals either field.
 */
package com.belrozo.game.core.utils;

import android.os.Build;

/**
 * 根据厂商(MANUFACTURER)和品牌(BRAND)判断手机ROM，不区分大小写
 */
public class RomUtils {

    public static boolean isHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    public static boolean is360() {
        return is("360", "qiku");
    }

    public static boolean isGoogle() {
        return is("google");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }

    public static boolean isMeizu() {
        return is("meizu");
    }

    public static boolean isLenovo() {
        return is("lenovo");
    }

    public static boolean isOneplus() {
        return is("oneplus");
    }

    public static boolean isLeeco() {
        return is("letv", "leeco", "lemobile");
    }

    public static boolean isSmartisan() {
        return is("smartisan");
    }

    /**
     * Called on the literal, equalsIgnoreCase returns false for a null field instead of throwing;
     * it needs the whole string to match, so a brand that only contains a name, such as
     * "oppo-lite" for "oppo", does not count.
     */
    private static boolean is(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }
}
