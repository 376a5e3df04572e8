package com.weltano.red.rose.flower.all.zipper.screen.lock;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
