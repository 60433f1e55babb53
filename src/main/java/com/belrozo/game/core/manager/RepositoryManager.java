/*
 * Untyped map from key to object: putting a key again replaces its value, obtain returns null when
 * the key is absent, and callers cast the result.
 */
package com.belrozo.game.core.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置仓库，按key存取对象
 */
public class RepositoryManager {

    private final Map<String, Object> mRepositories = new HashMap<>();

    public void put(String key, Object value) {
        mRepositories.put(key, value);
    }

    public Object obtain(String key) {
        return mRepositories.get(key);
    }
}
