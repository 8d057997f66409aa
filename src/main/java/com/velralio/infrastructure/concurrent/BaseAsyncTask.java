/*
 * Wraps AsyncTask so that its start and end drive UI state. onPreExecute shows the optional
 * progress view and disables every registered block view, and onPostExecute or onCancelled undo
 * both. The type and id passed to the constructor are fixed, and they let one listener that
 * receives onTaskPost tell its tasks apart. The views and the listener must be set before execute,
 * because the callbacks read them on the main thread.
 */
package com.velralio.infrastructure.concurrent;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An AsyncTask with a type and an id, so one listener can tell its tasks apart. While it runs, the
 * progress view is shown and the block views are disabled; the result goes to the listener.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object>
{
    private final int m_type;
    private final int m_id;
    private BaseAsyncTaskListener m_listener;
    private View m_progressView;
    /**
     * Views disabled while the task runs; null entries are never added, so the loop in
     * setRunningViews needs no null check.
     */
    private final List<View> m_blockViews = new ArrayList<View>();

    public BaseAsyncTask(int asyncType, int taskId)
    {
        m_type = asyncType;
        m_id = taskId;
    }

    public int getType()
    {
        return m_type;
    }

    public int getId()
    {
        return m_id;
    }

    public void setListener(BaseAsyncTaskListener listener)
    {
        m_listener = listener;
    }

    public void setProgressView(View progressView)
    {
        m_progressView = progressView;
    }

    /**
     * Replaces all earlier block views with this one; passing null leaves the list empty.
     */
    public void setBlockView(View blockView)
    {
        m_blockViews.clear();
        addBlockView(blockView);
    }

    public void addBlockView(View blockView)
    {
        if (blockView != null)
        {
            m_blockViews.add(blockView);
        }
    }

    private void setRunningViews(boolean running)
    {
        if (m_progressView != null)
        {
            m_progressView.setVisibility(running ? View.VISIBLE : View.GONE);
        }
        for (View view : m_blockViews)
        {
            view.setEnabled(!running);
        }
    }

    @Override
    public void onPreExecute()
    {
        setRunningViews(true);
    }

    @Override
    public void onPostExecute(Object result)
    {
        setRunningViews(false);
        if (m_listener != null)
        {
            m_listener.onTaskPost(this, result);
        }
    }

    @Override
    public void onCancelled()
    {
        // AsyncTask calls this instead of onPostExecute after a cancel, so the views are still
        // restored and the listener gets no result.
        setRunningViews(false);
    }
}
