package com.bravazo.feelthebass;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
