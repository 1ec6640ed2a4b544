package com.huawei.hmf.tasks;

// Stand-in for Huawei's task library (hmf tasks, from Huawei's own repository).
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
