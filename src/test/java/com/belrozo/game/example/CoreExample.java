/*
 * Runs the SDK end to end under Robolectric and prints what it observes instead of asserting. It
 * stores configs and initializes the core, drives the main activity through resume and pause, and
 * prints derived settings and a cache path. It then builds an ad log twice, as an HW record and
 * then as a GN record after clearing hw_app, and finally feeds a successful payment response to a
 * PayListener whose callbacks print what reaches the game.
 */
package com.belrozo.game.example;

import android.app.Activity;
import android.app.Application;

import com.belrozo.adn.InitializeManager;
import com.belrozo.adn.base.model.ADIdModel;
import com.belrozo.adn.base.model.ADValue;
import com.belrozo.adn.base.model.AdParamsBuilder;
import com.belrozo.adn.base.model.LogEntry;
import com.belrozo.game.ad.utils.ADLogUtils;
import com.belrozo.game.core.GameCore;
import com.belrozo.game.core.model.AppConfigs;
import com.belrozo.game.core.model.SDKInfo;
import com.belrozo.game.core.utils.FileUtils;
import com.belrozo.game.core.utils.SDCardUtils;
import com.google.gson.Gson;
import com.norrovex.game.engine.callback.NativeCallbacks;
import com.norrovex.game.plugin.wechat.callback.PayListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;

/**
 * Plays the game app: stores its configs, starts the SDK and drives its main activity.
 * Run by the README's example command; the test command does not pick it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreExample {

    public static class MainActivity extends Activity {
    }

    @Test
    public void run() {
        // Cocos engine and horizontal orientation, so the engine type should print Cocos and
        // vertical screen false.
        String json = "{\"bridge\":{\"activity\":\"" + MainActivity.class.getName() + "\","
                + "\"engine\":\"cocos\",\"engine_method\":\"onNative\"},"
                + "\"production\":{\"channel\":\"official\",\"release\":true,\"hw_app\":true,"
                + "\"screen_orientation\":\"horizontal\"}}";
        GameCore.REPOSITORIES.put("app_configs", new Gson().fromJson(json, AppConfigs.class));
        // An empty SDK map; none of the following steps needs plugin settings.
        GameCore.REPOSITORIES.put("sdk_configs", new HashMap<String, SDKInfo>());
        Application application = RuntimeEnvironment.getApplication();
        // Configs are stored before the activity is created below, which is when the proxy matches
        // its class name.
        GameCore.init(application);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().resume();
        System.out.println("main activity: " + GameCore.GLOBAL.obtainActivity());
        System.out.println("foreground after resume: " + GameCore.GLOBAL.isAppForeground());
        // After pause the foreground flag should print false.
        controller.pause();
        System.out.println("foreground after pause: " + GameCore.GLOBAL.isAppForeground());
        System.out.println("channel: " + GameCore.GLOBAL.getChannel());
        System.out.println("engine type: " + GameCore.GLOBAL.getEngineType());
        System.out.println("vertical screen: " + GameCore.GLOBAL.isScreenVertical());
        // The ROM type follows the build values Robolectric reports.
        System.out.println("ROM type: " + GameCore.GLOBAL.getRomType());
        System.out.println("cache file: " + SDCardUtils.getCacheFile(FileUtils.DirEnum.IMAGE_CACHE, "avatar.png"));

        // The ad SDK (a stand-in here) has started with its tag and ad ids; one ad was shown.
        InitializeManager.getInstance().init("ad-tag", Collections.singletonMap("pos-1", new ADIdModel(0.35)));
        // REWARD type and "shop" slot, the same params the ad log tests use.
        AdParamsBuilder builder = new AdParamsBuilder(AdParamsBuilder.AdType.REWARD, "shop");
        LogEntry shown = new LogEntry(LogEntry.LogKey.SHOW, "vendor-a", "p-9", "pos-1", 0, "ok",
                new ADValue("USD", 2, 1234567L));
        // hw_app is true, so this prints an HW record with value 1.234567 from 1234567 micros.
        System.out.println("HW ad log: " + new Gson().toJson(ADLogUtils.getLogParams(shown, builder)));
        // Clears hw_app on the config object the manager returns, so the next call takes the GN
        // branch and prices from the 0.35 cached for pos-1.
        GameCore.GLOBAL.getAppConfigs().production.isHWApp = false;
        System.out.println("GN ad log: " + new Gson().toJson(ADLogUtils.getLogParams(shown, builder)));

        // WeChat answers a payment; the game side prints what it receives.
        PayListener payListener = new PayListener("wx-app-id", "onPayResult", new NativeCallbacks() {
            @Override
            public void onNativeCall(String method, String result) {
                System.out.println("game received: " + method + " " + result);
            }
        });
        PayResp payResp = new PayResp();
        payResp.errCode = BaseResp.ErrCode.ERR_OK;
        // BaseListener.onResp hands every response straight to onSuccess; ERR_OK marks this one as
        // a successful payment.
        payListener.onResp(payResp);
    }
}
