// Part of the Firebase stand-in (outside code, not rebuilt): the listener of a Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
