/*
 * Runs submitted Runnables on one lazily created, process-wide ThreadPoolExecutor. getInstance
 * builds the single instance and execute hands each task to the pool.
 */
package com.renvilor.utility;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static volatile TaskExecutor instance = null;
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAX_POOL_SIZE = 8;
    /**
     * Keep-alive covers only threads beyond the five core threads, and these end as soon as they
     * are idle.
     */
    private static final int KEEP_ALIVE_SECONDS = 0;
    private ThreadPoolExecutor executor;

    @SuppressLint({"NewApi"})
    private TaskExecutor() {
        this.executor = null;
        if (this.executor == null) {
            // Because this queue has no bound, the pool adds threads past the five core ones only
            // when the queue rejects a task; it never rejects, so at most five threads run and
            // later tasks wait in the queue.
            BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<>();
            this.executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue);
        }
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                // The second null check under the lock, together with the volatile field, keeps
                // two racing threads from each building a pool.
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public final void execute(Runnable r) {
        this.executor.execute(r);
    }

    private void shutdown() {
        // The pool stops accepting new tasks, but tasks already queued still run.
        this.executor.shutdown();
    }
}
