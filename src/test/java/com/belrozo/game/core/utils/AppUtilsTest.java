/*
 * Checks that AppUtils.exitApp finishes the activity held by the global manager without ending the
 * test JVM. RxJava's computation scheduler is replaced for the length of the test and reset in
 * finally, so later tests get the default scheduler again.
 */
package com.belrozo.game.core.utils;

import android.app.Activity;

import com.belrozo.game.core.manager.GlobalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void exitAppFinishesActivity() {
        // The kill timer lands on a scheduler that is never advanced, so System.exit does not run here.
        final TestScheduler scheduler = new TestScheduler();
        // The handler must be installed before exitApp runs, since the scheduler is looked up when
        // the delayed work is scheduled.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler s) {
                return scheduler;
            }
        });
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            // Stored directly in the manager, bypassing the proxy, so a plain Activity serves
            // here.
            GlobalManager.getInstance().setActivity(activity);

            AppUtils.exitApp();

            assertTrue(activity.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
