package com.ixlera.easymediaplayer;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
