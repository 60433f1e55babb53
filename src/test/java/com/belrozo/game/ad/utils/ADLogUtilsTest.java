/*
 * Checks how ADLogUtils.getLogParams turns an ad SDK log entry and ad params into a log record,
 * choosing the record type from the hw_app production flag. With the flag on it expects an ADHWLog
 * carrying the entry's revenue; with it off, an ADGNLog priced from the ad id cached when the ad
 * SDK was initialized. Each test stores its own app_configs first, because the repository is
 * shared by all tests.
 */
package com.belrozo.game.ad.utils;

import com.belrozo.adn.InitializeManager;
import com.belrozo.adn.base.model.ADIdModel;
import com.belrozo.adn.base.model.ADValue;
import com.belrozo.adn.base.model.AdParamsBuilder;
import com.belrozo.adn.base.model.LogEntry;
import com.belrozo.game.ad.model.ADGNLog;
import com.belrozo.game.ad.model.ADHWLog;
import com.belrozo.game.core.GameCore;
import com.belrozo.game.core.model.AppConfigs;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ADLogUtilsTest {

    /**
     * Shared by every test; its REWARD type and "shop" slot reappear in the record as adType and
     * slot.
     */
    private final AdParamsBuilder builder = new AdParamsBuilder(AdParamsBuilder.AdType.REWARD, "shop");

    private static void storeHwApp(boolean hwApp) {
        // Builds AppConfigs from JSON that sets only production.hw_app, so the bridge stays null.
        GameCore.REPOSITORIES.put("app_configs",
                new Gson().fromJson("{\"production\":{\"hw_app\":" + hwApp + "}}", AppConfigs.class));
    }

    private static LogEntry entry(String posId, ADValue adValue) {
        // A fixed SHOW entry with vendor, platform id, code 3 and a message; only the position and
        // ad value vary between tests. SHOW is expected to come out as the event "ad_show".
        return new LogEntry(LogEntry.LogKey.SHOW, "vendor-a", "p-9", posId, 3, "shown", adValue);
    }

    @Before
    public void setUp() {
        // Caches 0.35 for pos-1 under tag "tag-1"; pos-2 is left uncached for the default-price
        // case.
        InitializeManager.getInstance().init("tag-1", Collections.singletonMap("pos-1", new ADIdModel(0.35)));
    }

    @Test
    public void hwAppGivesHwLogWithRevenue() {
        storeHwApp(true);

        // The cast itself checks which record type was chosen from hw_app.
        ADHWLog log = (ADHWLog) ADLogUtils.getLogParams(entry("pos-1", new ADValue("USD", 2, 1234567L)), builder);

        assertEquals("tag-1", log.adTag);
        assertEquals("ad_show", log.event);
        assertEquals("REWARD", log.adType);
        assertEquals("vendor-a", log.adVendor);
        assertEquals("pos-1", log.posId);
        assertEquals("p-9", log.platformId);
        assertEquals("shop", log.slot);
        assertEquals(3, log.code);
        assertEquals("shown", log.msg);
        assertEquals("USD", log.currencyCode);
        assertEquals(2, log.precisionType);
        assertEquals(1234567L, log.valueMicros);
        // 1234567 micros divided by 10^6 gives 1.234567; the zero delta demands the exact float.
        assertEquals(1.234567f, log.value, 0f);

        // The smallest amount, 1 micro, must still come out as 0.000001 rather than rounding to
        // zero.
        log = (ADHWLog) ADLogUtils.getLogParams(entry("pos-1", new ADValue("USD", 2, 1L)), builder);
        assertEquals(0.000001f, log.value, 0f);
    }

    @Test
    public void noAdValueLeavesRevenueUnset() {
        storeHwApp(true);

        // A null ad value must not throw; the revenue fields keep their Java defaults.
        ADHWLog log = (ADHWLog) ADLogUtils.getLogParams(entry("pos-1", null), builder);

        assertNull(log.currencyCode);
        assertEquals(0L, log.valueMicros);
        assertEquals(0f, log.value, 0f);
    }

    @Test
    public void otherAppGivesGnLogPricedFromCache() {
        storeHwApp(false);

        ADGNLog log = (ADGNLog) ADLogUtils.getLogParams(entry("pos-1", null), builder);

        assertEquals("tag-1", log.adTag);
        assertEquals("pos-1", log.posId);
        // The price comes from the cache filled in setUp, not from the entry, which carries no
        // value.
        assertEquals(0.35, log.price, 0);
    }

    @Test
    public void noCachedAdIdLeavesPriceAtDefault() {
        storeHwApp(false);

        // pos-2 has no cached ad id, so the price stays 0.
        ADGNLog log = (ADGNLog) ADLogUtils.getLogParams(entry("pos-2", null), builder);

        assertEquals(0, log.price, 0);
    }
}
