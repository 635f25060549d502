package com.fenvibex.appcore.excutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executors the use cases run on: a background pool whose calls run side by side, and the
 * main thread.
 */
public final class Executors {
    private static final Executor WORKER = java.util.concurrent.Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "worker");
        thread.setDaemon(true);
        return thread;
    });
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private Executors() {
    }

    public static Executor worker() {
        return WORKER;
    }

    public static Executor mainThread() {
        return MAIN_THREAD;
    }
}
