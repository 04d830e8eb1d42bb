package com.huawei.hmf.tasks;

/** Stand-in for Huawei's task completion callback. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
