package com.cv.impl.config;

/**
 * 各渠道的顶部图标: 每个渠道一对 (普通 / 选中) 图标, use* 按当前渠道挑选。
 */
public abstract class MyConfig {

    public abstract int getTopIconNormalCSZH();

    public abstract int getTopIconSelCSZH();

    public abstract int getTopIconNormal58();

    public abstract int getTopIconSel58();

    public abstract int getTopIconNormal495();

    public abstract int getTopIconSel495();

    public abstract int getTopIconNormal9BYL();

    public abstract int getTopIconSel9BYL();

    public abstract int getTopIconNormal9BZDR();

    public abstract int getTopIconSel9BZDR();

    public abstract int getTopIconNormalXPJ();

    public abstract int getTopIconSelXPJ();

    public abstract int getTopIconNormalXPJ8160();

    public abstract int getTopIconSelXPJ8160();

    public abstract int useTopIconNormal();

    public abstract int useTopIconSel();
}
