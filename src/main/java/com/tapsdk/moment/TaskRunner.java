/*
 * Lazily creates and shares three executors: a fixed pool of five worker threads, a single-thread
 * executor that runs tasks one after another in submission order, and a Handler that posts to the
 * main looper. Each getter uses double-checked locking on the class, and the volatile fields
 * ensure other threads see a fully built instance.
 */
package com.tapsdk.moment;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 简单的全局异步任务执行器。
 */
public class TaskRunner {

    /**
     * Core and maximum sizes are equal and core-thread timeout is not enabled, so this keep-alive
     * never shrinks either pool.
     */
    private static final long KEEP_ALIVE_MS = 300_000L;
    private static final int POOL_SIZE = 5;

    private static volatile ExecutorService workerPool;
    private static volatile ExecutorService serialPool;
    private static volatile Handler mainHandler;

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (TaskRunner.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * 多线程线程池，随机线程执行
     */
    private static ExecutorService getWorkerPool() {
        if (workerPool == null) {
            synchronized (TaskRunner.class) {
                if (workerPool == null) {
                    // The unbounded LinkedBlockingQueue makes tasks beyond the five running ones
                    // wait in line, so execute never rejects them for lack of capacity.
                    workerPool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
                            KEEP_ALIVE_MS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                }
            }
        }
        return workerPool;
    }

    /**
     * 串行执行
     */
    private static ExecutorService getSerialPool() {
        if (serialPool == null) {
            synchronized (TaskRunner.class) {
                if (serialPool == null) {
                    serialPool = new ThreadPoolExecutor(1, 1,
                            KEEP_ALIVE_MS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                }
            }
        }
        return serialPool;
    }

    public static void runOnWorker(Runnable task) {
        getWorkerPool().execute(task);
    }

    public static void runSerial(Runnable task) {
        getSerialPool().execute(task);
    }

    /**
     * post always defers the task to a later turn of the main looper, even when called from the
     * main thread.
     */
    public static void runOnMain(Runnable task) {
        getMainHandler().post(task);
    }
}
