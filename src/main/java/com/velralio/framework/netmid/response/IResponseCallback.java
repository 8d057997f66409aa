package com.velralio.framework.netmid.response;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;

/**
 * 基础回调接口
 * 
 */
public interface IResponseCallback {

	/**
	 * 当任务准备就绪时
	 * 
	 * @param request
	 */
	void onTaskReady(ElongRequest request);

	/**
	 * 当任务处理中时
	 * 
	 * @param request
	 */
	void onTaskDoing(ElongRequest request);

	/**
	 * 当任务正常结束时
	 * 
	 * @param request
	 * @param response
	 */
	void onTaskPost(ElongRequest request, IResponse<?> response);

	/**
	 * 当任务发生错误时
	 * 
	 * @param request
	 * @param error
	 */
	void onTaskError(ElongRequest request, NetFrameworkError error);

	/**
	 * 当任务提示超时时
	 * 
	 * @param request
	 */
	void onTaskTimeoutMessage(ElongRequest request);

	/**
	 * 当任务被取消时
	 * 
	 * @param request
	 */
	void onTaskCancel(ElongRequest request);

}
