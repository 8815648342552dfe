/*
 * Hands out three process-wide executors for general, network and image-decoding work, each built
 * on the first call to its getter. All three getters are static synchronized, so they share the
 * class lock. The first caller creates a pool, and every later caller on any thread gets that same
 * instance back. Nothing in this class shuts a pool down.
 */
package com.quabevik.aqua.launcher.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process-wide pools for background work, each created on first use.
 */
public class ThreadPoolManager {
    /**
     * Each of these stays null until its getter first runs, and is only read or written under the
     * class lock.
     */
    private static ExecutorService generalExecutor;
    private static ExecutorService networkExecutor;
    private static ExecutorService imageDecodingExecutor;

    /**
     * Names the threads after their pool. They are daemons, so idle pools never keep the process
     * alive.
     */
    private static class PoolThreadFactory implements ThreadFactory {
        private final String poolName;
        /**
         * Numbers a pool's threads from 1 upward, giving names such as general-1 and general-2. It
         * is atomic because threads may be requested from more than one submitting thread at once.
         */
        private final AtomicInteger count = new AtomicInteger();

        PoolThreadFactory(String poolName) {
            this.poolName = poolName;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, poolName + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }

    /**
     * Unbounded, because a general task may wait for another one: getDefaultItems of the app
     * switcher blocks until the all-apps load, which runs here too, completes.
     */
    public static synchronized ExecutorService getGeneralExecutor() {
        // Because the getter is synchronized, this check and the creation after it happen as one
        // step, so two first callers never build two pools.
        if (generalExecutor == null)
            generalExecutor = Executors.newCachedThreadPool(new PoolThreadFactory("general"));
        return generalExecutor;
    }

    /**
     * Unbounded too: network tasks spend their time waiting on sockets.
     */
    public static synchronized ExecutorService getNetworkExecutor() {
        if (networkExecutor == null)
            networkExecutor = Executors.newCachedThreadPool(new PoolThreadFactory("network"));
        return networkExecutor;
    }

    /**
     * Decoding is CPU work, so this pool has one thread per processor.
     */
    public static synchronized ExecutorService getImageDecodingExecutor() {
        if (imageDecodingExecutor == null)
            imageDecodingExecutor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), new PoolThreadFactory("image-decoding"));
        return imageDecodingExecutor;
    }
}
