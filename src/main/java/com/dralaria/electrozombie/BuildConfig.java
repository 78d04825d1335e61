package com.dralaria.electrozombie;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
