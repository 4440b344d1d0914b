/*
 * Glide finds this class by name and builds it with a Context. It forwards component registration
 * and the manifest-parsing flag to one StickerGlideModule. Its factory builds each RequestManager
 * as a GlideStickerRequestManager, which is why GlideStorageTest can cast the result of Glide.with
 * to that class.
 */
package com.bumptech.glide;

import android.content.Context;

import c.a.a.loader.GlideStickerRequestManager;
import c.a.a.loader.StickerGlideModule;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide looks up by this name (Class.forName, constructor taking a Context): wraps the
 * app's StickerGlideModule and makes every RequestManager a GlideStickerRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final StickerGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new StickerGlideModule();
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set leaves every library module in use.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // All four arguments are passed straight through, so the subclass keeps the normal
                // lifecycle and tree wiring.
                return new GlideStickerRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
