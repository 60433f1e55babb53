/*
 * Lets a caller close whatever activity the implementer holds without touching the holder itself.
 */
package com.belrozo.game.core.external;

public interface IActivityHolder {
    void shutdown();
}
