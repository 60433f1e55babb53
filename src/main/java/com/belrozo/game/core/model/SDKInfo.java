package com.belrozo.game.core.model;

/**
 * "sdk_configs"中一个SDK的配置
 */
public class SDKInfo {
}
