package com.tencent.showticket;

public final class BuildConfig {
}
