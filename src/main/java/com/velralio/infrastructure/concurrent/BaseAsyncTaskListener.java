package com.velralio.infrastructure.concurrent;

/**
 * The owner of a BaseAsyncTask: it gives the task its dialogs and receives its result.
 */
public interface BaseAsyncTaskListener
{
    ICustomDialog getLoadingDialog();

    ICustomDialog getTimeoutDialog();

    /**
     * Called on the main thread with what doInBackground returned.
     */
    void onTaskPost(BaseAsyncTask task, Object result);

    void onTaskCancelled(BaseAsyncTask task);
}
