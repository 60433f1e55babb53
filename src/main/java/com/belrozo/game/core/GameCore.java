/*
 * Static entry point that holds the shared global manager and the config repository. init wires
 * the SDK to the host Application: it stores the application, creates one activity proxy and
 * registers it for every activity's lifecycle.
 */
package com.belrozo.game.core;

import android.app.Application;

import com.belrozo.game.core.activity.GlobalActivityProxy;
import com.belrozo.game.core.external.IGlobalManager;
import com.belrozo.game.core.manager.GlobalManager;
import com.belrozo.game.core.manager.RepositoryManager;

/**
 * SDK入口：游戏在Application中调用init，并把配置存入REPOSITORIES
 */
public class GameCore {

    // 全局管理
    public static final IGlobalManager GLOBAL = GlobalManager.getInstance();

    // 配置仓库："app_configs"(AppConfigs) 和 "sdk_configs"(HashMap<String, SDKInfo>)
    public static final RepositoryManager REPOSITORIES = new RepositoryManager();

    public static void init(Application application) {
        GlobalManager.getInstance().setApplication(application);
        GlobalActivityProxy proxy = new GlobalActivityProxy();
        // The proxy is stored before it is registered so the manager can hand it out; registering
        // it is what starts main-activity tracking.
        GlobalManager.getInstance().setActivityProxy(proxy);
        application.registerActivityLifecycleCallbacks(proxy);
    }
}
