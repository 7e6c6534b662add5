package com.BelveTec.Allnewmp3studio;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
