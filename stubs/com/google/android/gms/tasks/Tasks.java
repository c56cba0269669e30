// Stand-in for Play services' Tasks: already completed tasks.
package com.google.android.gms.tasks;

import c.e.a.d.j.k;

public final class Tasks {
    private Tasks() {}

    public static <T> k<T> forResult(T result) {
        TaskCompletionSource<T> s = new TaskCompletionSource<>();
        s.setResult(result);
        return s.getTask();
    }

    public static <T> k<T> forException(Exception e) {
        TaskCompletionSource<T> s = new TaskCompletionSource<>();
        s.setException(e);
        return s.getTask();
    }
}
