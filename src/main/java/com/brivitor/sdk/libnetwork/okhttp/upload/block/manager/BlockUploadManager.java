/*
 * Keeps a registry of the block uploads in flight and starts each one when its Observable is
 * subscribed.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload.block.manager;

import com.brivitor.sdk.libnetwork.okhttp.upload.block.BlockUploadInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Runs block uploads and keeps the running ones so they can be stopped. */
public final class BlockUploadManager {
    private static final BlockUploadManager INSTANCE = new BlockUploadManager();
    private final List<BlockUploadSource> running = new ArrayList<>();

    public static BlockUploadManager getInstance() {
        return INSTANCE;
    }

    public Observable<BlockUploadInfo> submit(final BlockUploadSource source) {
        // The Observable is cold: each subscription registers the source and starts it again with
        // the new emitter.
        return Observable.create(emitter -> {
            synchronized (running) {
                running.add(source);
            }
            source.start(emitter);
        });
    }

    /** Stops the upload of this info, if one runs. */
    public void stop(BlockUploadInfo info) {
        BlockUploadSource found = null;
        synchronized (running) {
            for (BlockUploadSource s : running) {
                // Sources are matched by identity, not by equals; when several match, the last one
                // is stopped.
                if (s.getUploadInfo() == info) found = s;
            }
        }
        // stop is called after the lock is released, so the lock is not held while the source
        // disposes its call and reports status; stop also removes the source itself.
        if (found != null) found.stop();
    }

    void remove(BlockUploadSource source) {
        synchronized (running) {
            running.remove(source);
        }
    }
}
