/*
 * Adapter that gives every IResponseCallback method an empty body, so a caller can subclass it and
 * override only the stages it needs, as CommonConfigManager does with onTaskPost.
 */
package com.velralio.taoflight.interfaces;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

/**
 * 接口回调适配器，便于部分需要的选择回调
 */
public abstract class SimpleResponseCallback implements IResponseCallback{
    @Override
    public void onTaskReady(ElongRequest request) {}

    @Override
    public void onTaskDoing(ElongRequest request) {}

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {}

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {}

    /**
     * Empty, so a subclass that does not override this ignores the response.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {}

    @Override
    public void onTaskCancel(ElongRequest request) {}
}
