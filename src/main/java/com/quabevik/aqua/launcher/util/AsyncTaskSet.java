/*
 * Tracks AsyncTasks in one set guarded by the instance lock, so a group of tasks can be cancelled
 * together.
 */
package com.quabevik.aqua.launcher.util;

import android.os.AsyncTask;

import java.util.HashSet;
import java.util.Set;

public class AsyncTaskSet {
    
    private final Set<AsyncTask> taskSet = new HashSet<AsyncTask>();
    
    public synchronized void addTask(AsyncTask asyncTask) {
        taskSet.add(asyncTask);
    }
    
    public synchronized void removeTask(AsyncTask asyncTask) {
        taskSet.remove(asyncTask);
    }
    
    @SuppressWarnings("rawtypes")
    public synchronized void cancelAll() {
        // cancel(false) does not interrupt a task that is already running. Removing a task after
        // clearing is harmless because HashSet.remove ignores absent elements.
        for (AsyncTask asyncTask : taskSet)
            asyncTask.cancel(false);
        
        taskSet.clear();
    }
}
