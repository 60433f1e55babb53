/*
 * ROM families a device is classed into, with OTHER for any maker not listed.
 */
package com.belrozo.game.core.enums;

public enum RomType {
    HUAWEI, VIVO, OPPO, XIAOMI, ROM_360, GOOGLE, SAMSUNG, MEIZU, LENOVO, ONE_PLUS, OTHER
}
