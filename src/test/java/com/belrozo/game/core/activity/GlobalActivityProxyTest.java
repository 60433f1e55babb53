/*
 * Drives real activity lifecycles through the registered proxy and logs each listener and observer
 * call in order. setUp stores a config naming this test's MainActivity, initializes the SDK and
 * registers one lifecycle listener and one foreground observer. The tests cover call order,
 * ignoring other activities, unregistering, and release, after which no listener is called again.
 */
package com.belrozo.game.core.activity;

import android.app.Activity;
import android.os.Bundle;

import com.belrozo.game.core.GameCore;
import com.belrozo.game.core.external.MainActivityLifecycle;
import com.belrozo.game.core.manager.GlobalManager;
import com.belrozo.game.core.model.AppConfigs;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlobalActivityProxyTest {

    public static class MainActivity extends Activity {
    }

    public static class OtherActivity extends Activity {
    }

    /**
     * Shared log of callback names; the assertions compare its exact order.
     */
    private final List<String> calls = new ArrayList<>();

    private final MainActivityLifecycle lifecycle = new MainActivityLifecycle() {
        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            calls.add("create");
        }

        @Override
        public void onResume(Activity activity) {
            calls.add("resume");
        }

        @Override
        public void onPause(Activity activity) {
            calls.add("pause");
        }

        @Override
        public void onDestroy(Activity activity) {
            calls.add("destroy");
        }
    };

    private final LifecycleObserver observer = new LifecycleObserver() {
        @Override
        public void onForeground() {
            calls.add("foreground");
        }

        @Override
        public void onBackground() {
            calls.add("background");
        }
    };

    @Before
    public void setUp() {
        // Only the main activity name is configured; the proxy compares activity class names
        // against it.
        GameCore.REPOSITORIES.put("app_configs", new Gson().fromJson(
                "{\"bridge\":{\"activity\":\"" + MainActivity.class.getName() + "\"}}", AppConfigs.class));
        GameCore.init(RuntimeEnvironment.getApplication());
        GameCore.GLOBAL.addActivity(lifecycle);
        GameCore.GLOBAL.subscribeLifecycle(observer);
    }

    // The manager is a process-wide singleton: leave its registries empty (and present) for the next test.
    @After
    public void tearDown() throws Exception {
        // Both private fields are replaced by reflection with new lists, discarding this test's
        // listener and observer.
        for (String name : new String[]{"mActivityLifecycle", "mLifecycleSubscribes"}) {
            Field field = GlobalManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(GlobalManager.getInstance(), new ArrayList<>());
        }
    }

    @Test
    public void mainActivityIsTrackedAndListenersCalled() {
        // Create then resume: the proxy records the activity and sets the foreground flag before
        // the listeners fire.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().resume();
        assertSame(controller.get(), GameCore.GLOBAL.obtainActivity());
        assertTrue(GameCore.GLOBAL.isAppForeground());

        controller.pause();
        assertFalse(GameCore.GLOBAL.isAppForeground());
        // Stop is not forwarded by the proxy, so only destroy adds to the log here.
        controller.stop().destroy();

        // At resume and at pause the lifecycle listener comes before the observer.
        assertEquals(Arrays.asList("create", "resume", "foreground", "pause", "background", "destroy"), calls);
    }

    @Test
    public void otherActivityIsIgnored() {
        Activity other = Robolectric.buildActivity(OtherActivity.class).create().resume().get();
        // Checks only that the other activity was not recorded; the empty log shows no callback
        // ran for it.
        assertNotSame(other, GameCore.GLOBAL.obtainActivity());
        assertEquals(0, calls.size());
    }

    @Test
    public void removedListenerIsNoLongerCalled() {
        // Removing the listener before any activity exists leaves only the observer, which logs
        // "foreground" on resume.
        GameCore.GLOBAL.removeActivity(lifecycle);
        Robolectric.buildActivity(MainActivity.class).create().resume();
        assertEquals(Arrays.asList("foreground"), calls);
    }

    @Test
    public void releaseFinishesMainActivityAndCallsNobody() {
        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();
        GlobalManager.getInstance().release();
        // release is expected to finish the recorded main activity.
        assertTrue(main.isFinishing());

        // A second main activity runs create, resume and pause after release, yet the log holds
        // only the first create, so release must leave nobody registered.
        Robolectric.buildActivity(MainActivity.class).create().resume().pause();
        assertEquals(Arrays.asList("create"), calls);
    }
}
