/*
 * Builds the log record for an ad event by copying shared fields from a LogEntry and its
 * AdParamsBuilder, then adding a price. When the global manager reports a Huawei app, the price
 * comes from converting the entry's micro-unit ad value. Otherwise it comes from the id model
 * cached under the entry's posId. Callers get either subtype back as ADBaseLog.
 */
package com.belrozo.game.ad.utils;

import com.belrozo.adn.InitializeManager;
import com.belrozo.adn.base.model.ADIdModel;
import com.belrozo.adn.base.model.ADValue;
import com.belrozo.adn.base.model.AdParamsBuilder;
import com.belrozo.adn.base.model.LogEntry;
import com.belrozo.game.ad.model.ADBaseLog;
import com.belrozo.game.ad.model.ADGNLog;
import com.belrozo.game.ad.model.ADHWLog;
import com.belrozo.game.core.GameCore;

import java.math.BigDecimal;

public final class ADLogUtils {

    public static ADBaseLog getLogParams(LogEntry logEntry, AdParamsBuilder builder) {
        if (GameCore.GLOBAL.isHwApp()) {
            // 华为应用市场
            return buildHWParams(logEntry, builder);
        } else {
            return buildGNParams(logEntry, builder);
        }
    }

    private static ADBaseLog buildHWParams(LogEntry logEntry, AdParamsBuilder builder) {
        ADHWLog hwLog = new ADHWLog();
        buildCommonParams(hwLog, logEntry, builder);

        ADValue adValue = logEntry.getAdValue();
        // With no ad value, the currency, precision and price fields stay unset.
        if (adValue != null) {
            hwLog.currencyCode = adValue.currencyCode;
            hwLog.precisionType = adValue.precisionType;
            hwLog.valueMicros = adValue.valueMicros;
            try {
                BigDecimal micros = new BigDecimal(adValue.valueMicros);
                BigDecimal divisor = new BigDecimal(1000000);
                // Dividing by one million always ends in a finite decimal, so the single-argument
                // divide cannot throw for a non-terminating result; for example 2500000 micros
                // gives 2.5 and 1234567 gives 1.234567.
                BigDecimal price = micros.divide(divisor);
                // Six places only truncate further digits, and stripping trailing zeros makes
                // 2.500000 print as 2.5 before it is parsed.
                String priceStr = price.setScale(6, BigDecimal.ROUND_DOWN).stripTrailingZeros().toEngineeringString();
                hwLog.value = Float.parseFloat(priceStr);
            } catch (Exception e) {
            }
        }
        return hwLog;
    }

    private static ADBaseLog buildGNParams(LogEntry logEntry, AdParamsBuilder builder) {
        ADGNLog gnLog = new ADGNLog();
        buildCommonParams(gnLog, logEntry, builder);

        // 这里price是从缓存根据posId获取的
        ADIdModel adIdModel = InitializeManager.getInstance().getADIdModel(logEntry.getPosId());
        // An unknown posId leaves price unset rather than failing the log.
        if (adIdModel != null) {
            gnLog.price = adIdModel.v;
        }
        return gnLog;
    }

    // 构建通用信息
    private static void buildCommonParams(ADBaseLog dstLog, LogEntry logEntry, AdParamsBuilder builder) {
        // 广告标识
        dstLog.adTag = InitializeManager.getInstance().getADTag();
        // 具体的事件名称
        dstLog.event = logEntry.getLogKey().getValue();
        // 广告的类型（激励、插屏。。。）
        dstLog.adType = builder.getAdType().name();
        // 广告的平台类型
        dstLog.adVendor = logEntry.getVendorType();
        // 广告实际请求的ID
        dstLog.posId = logEntry.getPosId();
        // 广告平台的合作id
        dstLog.platformId = logEntry.getPlatformId();
        // 广告位（代表广告在游戏的具体位置）
        dstLog.slot = builder.getSlotId();
        // 事件错误码
        dstLog.code = logEntry.getCode();
        // 每个错误的具体描述
        dstLog.msg = logEntry.getMsg();
    }
}
