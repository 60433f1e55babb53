/*
 * Engine kinds the configured engine string resolves to, with Unknown for any other string.
 */
package com.belrozo.game.core.enums;

public enum EngineType {
    Unknown, Cocos, Unity, Flutter
}
