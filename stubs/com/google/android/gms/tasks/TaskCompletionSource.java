// Stand-in for Play services' TaskCompletionSource: the producer side of a Task (a c.e.a.d.j.k).
package com.google.android.gms.tasks;

import c.e.a.d.j.k;

public class TaskCompletionSource<TResult> {
    private final k<TResult> task = new k<TResult>() {};

    public k<TResult> getTask() { return task; }
    public void setResult(TResult result) { task.finish(result, null); }
    public void setException(Exception e) { task.finish(null, e); }
}
