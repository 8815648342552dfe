package com.bradetro.alfred.thumbup;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
