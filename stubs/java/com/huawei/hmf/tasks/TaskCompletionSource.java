package com.huawei.hmf.tasks;

// Stand-in for Huawei's task library (hmf tasks, from Huawei's own repository): the side that
// completes a Task.
public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    public Task<T> getTask() {
        return task;
    }
}
