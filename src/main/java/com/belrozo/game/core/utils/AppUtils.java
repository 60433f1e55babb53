/*
 * Ends the app by finishing the main activity, if any, and killing the process 200 ms later off
 * the calling thread.
 */
package com.belrozo.game.core.utils;

import android.app.Activity;
import android.os.Process;

import com.belrozo.game.core.GameCore;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * app工具类
 *
 */
public class AppUtils {

    /**
     * 退出游戏 kill进程
     */
    public static void exitApp() {
        try {
            Activity mainActivity = GameCore.GLOBAL.obtainActivity();
            if (mainActivity != null) {
                mainActivity.finish();
            }
            killProcess();
        } catch (Exception e) {
            // Killing still happens if reading or finishing the activity throws.
            killProcess();
        }
    }

    /**
     * kill应用进程，通过rxjava延时200毫秒执行，不阻塞当前线程
     */
    public static void killProcess() {
        // Observable.timer runs the callback on RxJava's computation scheduler by default, so the
        // caller returns at once and finish can proceed before the process ends.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        });
    }
}
