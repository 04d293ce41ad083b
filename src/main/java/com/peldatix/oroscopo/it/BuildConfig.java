package com.peldatix.oroscopo.it;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
