/*
 * Checks GameCore's startup wiring and the values the global manager derives from stored configs:
 * flags, channel, engine, orientation and ROM type. Each test stores app_configs in the shared
 * repository before it queries, since the manager reads the config from there. The channel
 * override is reset after each test, and engine cases build fresh managers by reflection because a
 * resolved engine type is cached per manager.
 */
package com.belrozo.game.core;

import android.app.Activity;
import android.app.Application;

import com.belrozo.game.core.enums.EngineType;
import com.belrozo.game.core.enums.RomType;
import com.belrozo.game.core.manager.GlobalManager;
import com.belrozo.game.core.model.AppConfigs;
import com.belrozo.game.core.model.SDKInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameCoreTest {

    public static class MainActivity extends Activity {
    }

    /**
     * One config with every field set; its bridge names this test's MainActivity so the proxy will
     * track it.
     */
    private static final String CONFIGS = "{\"bridge\":{\"activity\":\"" + MainActivity.class.getName() + "\","
            + "\"engine\":\"unity\",\"engine_method\":\"onNative\"},\"production\":{\"logcat_enable\":true,"
            + "\"release\":true,\"channel\":\"official\",\"hw_app\":true}}";

    private static void store(String json) {
        GameCore.REPOSITORIES.put("app_configs", new Gson().fromJson(json, AppConfigs.class));
    }

    private static void storeEngine(String engine) {
        // Sets only the engine, with an empty production object.
        store("{\"bridge\":{\"engine\":\"" + engine + "\"},\"production\":{}}");
    }

    // GlobalManager is a singleton that caches the engine type, so engine cases use fresh instances.
    private static GlobalManager newManager() throws Exception {
        Constructor<GlobalManager> constructor = GlobalManager.class.getDeclaredConstructor();
        // The constructor is private, so access is opened before it is called.
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @After
    public void tearDown() {
        // Clearing the override lets getChannel fall back to the stored config in later tests.
        GlobalManager.getInstance().setChannel(null);
    }

    @Test
    public void initSetsApplicationAndTracksMainActivity() {
        store(CONFIGS);
        HashMap<String, SDKInfo> sdkConfigs = new HashMap<>();
        sdkConfigs.put("wechat", new SDKInfo());
        // The test expects getSDKConfigs to return this very map instance.
        GameCore.REPOSITORIES.put("sdk_configs", sdkConfigs);
        Application application = RuntimeEnvironment.getApplication();

        GameCore.init(application);

        assertSame(application, GameCore.GLOBAL.obtainApplication());
        assertNotNull(GameCore.GLOBAL.obtainActivityProxy());
        assertSame(sdkConfigs, GameCore.GLOBAL.getSDKConfigs());
        // Creating the activity fires the registered proxy, which records it because its class
        // matches the configured name.
        Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertSame(activity, GameCore.GLOBAL.obtainActivity());
    }

    @Test
    public void configFlagsFollowStoredConfigs() {
        store(CONFIGS);
        // The expectations tie logcat_enable to isDebug and release to isReleaseEnv.
        assertTrue(GameCore.GLOBAL.isDebug());
        assertTrue(GameCore.GLOBAL.isReleaseEnv());
        assertTrue(GameCore.GLOBAL.isHwApp());
        assertEquals("official", GameCore.GLOBAL.getChannel());
        assertEquals("unity", GameCore.GLOBAL.getEngine());
        assertEquals("onNative", GameCore.GLOBAL.getEngineMethod());
        assertEquals(MainActivity.class.getName(), GameCore.GLOBAL.getMainActivityName());
        assertTrue("vertical when the key is absent", GameCore.GLOBAL.isScreenVertical());

        // This store replaces the whole config, so only the orientation is set now and
        // "horizontal" must turn isScreenVertical false.
        store("{\"production\":{\"screen_orientation\":\"horizontal\"}}");
        assertFalse(GameCore.GLOBAL.isScreenVertical());
    }

    @Test
    public void setChannelOverridesAndEmptyFallsBack() {
        store(CONFIGS);
        GlobalManager.getInstance().setChannel("promo");
        assertEquals("promo", GameCore.GLOBAL.getChannel());
        // An empty override counts as unset, so the configured "official" channel is returned
        // again.
        GlobalManager.getInstance().setChannel("");
        assertEquals("official", GameCore.GLOBAL.getChannel());
    }

    @Test
    public void engineTypeFromEngineString() throws Exception {
        String[] engines = {"cocos", "unity", "flutter"};
        EngineType[] types = {EngineType.Cocos, EngineType.Unity, EngineType.Flutter};
        // Each engine string gets a fresh manager so a type cached by an earlier case cannot leak
        // in.
        for (int i = 0; i < engines.length; i++) {
            storeEngine(engines[i]);
            assertEquals(types[i], newManager().getEngineType());
        }

        // One manager is reused on purpose: if Unknown were cached after "godot", storing "cocos"
        // could not change the answer.
        GlobalManager manager = newManager();
        storeEngine("godot");
        assertEquals(EngineType.Unknown, manager.getEngineType());
        storeEngine("cocos");
        assertEquals("Unknown is not cached", EngineType.Cocos, manager.getEngineType());
    }

    @Test
    public void romTypeFromManufacturer() {
        // Expected: manufacturer case is ignored, a vendor's second alias maps to the same family,
        // and an unlisted maker yields OTHER.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(RomType.XIAOMI, GameCore.GLOBAL.getRomType());
        ShadowBuild.setManufacturer("HONOR");
        assertEquals(RomType.HUAWEI, GameCore.GLOBAL.getRomType());
        ShadowBuild.setManufacturer("Nokia");
        assertEquals(RomType.OTHER, GameCore.GLOBAL.getRomType());
    }
}
