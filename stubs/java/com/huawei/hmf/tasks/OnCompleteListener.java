package com.huawei.hmf.tasks;

// Stand-in for Huawei's task library (hmf tasks, from Huawei's own repository).
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
