package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Stand-in for Huawei's task library (hmf tasks, from Huawei's own repository): runs work in the
// background and joins tasks.
public final class Tasks {
    /** Daemon threads, so idle workers never keep the process alive. */
    private static final Executor BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "hmf-tasks");
        thread.setDaemon(true);
        return thread;
    });

    private Tasks() {
    }

    /** Runs the callable on a background thread; its result or exception completes the task. */
    public static <T> Task<T> call(Callable<T> callable) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        BACKGROUND.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /**
     * Succeeds with the given tasks once every one of them has completed, successfully or not. The
     * count needs no lock: complete listeners all run on the main looper.
     */
    public static Task<List<Task<?>>> allOf(Collection<? extends Task<?>> tasks) {
        TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        List<Task<?>> all = new ArrayList<>(tasks);
        int[] left = {all.size()};
        for (Task<?> task : all) {
            task.addOnCompleteListener(done -> {
                if (--left[0] == 0) {
                    source.setResult(all);
                }
            });
        }
        return source.getTask();
    }
}
