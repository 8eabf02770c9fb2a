package com.tencent.elife;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
