/*
 * Turns off manifest parsing, so Glide skips any GlideModule entries declared in the manifest.
 */
package com.brinovan.cup.health.hainan.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide 配置模块
 */
public class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
