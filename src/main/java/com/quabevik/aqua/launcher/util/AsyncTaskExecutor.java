/*
 * Sends Runnables to one of three ThreadPoolManager executors chosen by task type. The
 * single-argument form always uses the general pool.
 */
package com.quabevik.aqua.launcher.util;

public class AsyncTaskExecutor {
    public static enum TaskType {
        General,
        Network,
        ImageDecoding
    }

    public static void execute(Runnable runnable) {
        execute(TaskType.General, runnable);
    }

    /**
     * A null type matches no branch, so it reaches the IllegalArgumentException.
     */
    public static void execute(TaskType type, Runnable runnable) {
        if (type == TaskType.General)
            ThreadPoolManager.getGeneralExecutor().execute(runnable);
        else if (type == TaskType.Network)
            ThreadPoolManager.getNetworkExecutor().execute(runnable);
        else if (type == TaskType.ImageDecoding)
            ThreadPoolManager.getImageDecodingExecutor().execute(runnable);
        else
            throw new IllegalArgumentException("Unknown type");
    }
}
