/*
 * Sends an A/B request through the network framework and handles its reply. Before sending, it
 * fills in the response class and endpoint. When a reply is not flagged as an error, a config
 * response is parsed and stored in ABTConfig, which notifies the refresh listener. Report replies
 * are only logged.
 */
package com.velralio.abtest.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.velralio.abtest.ABTUtils;
import com.velralio.abtest.net.ABTConfigResp;
import com.velralio.abtest.net.IABTHusky;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

public class UpLoaderService {

	/**
	 * http请求
	 * 
	 * @param task
	 * @param husky
	 * @param clazz
	 */
	public static void requestHttp(RequestOption task, IHusky husky,
			Class<? extends IResponse<?>> clazz) {
		// A null class falls back to BaseResponse.
		if (clazz != null) {
			task.setBeanClass(clazz);
		} else {
			task.setBeanClass(BaseResponse.class);
		}
		// The endpoint is set before process so the reply callback can read it back and choose a
		// branch.
		task.setHusky(husky);
		RequestExecutor.executeRequest(task.process(),
				new IResponseCallback() {

					@Override
					public void onTaskReady(ElongRequest elongRequest) {
					}

					@Override
					public void onTaskPost(ElongRequest elongRequest,
							IResponse<?> response) {
						// The reply's string form is parsed as JSON; a missing IsError key reads
						// as false, so the reply is handled as a success.
						boolean isEorror = JSON.parseObject(
								response.toString()).getBooleanValue(
								"IsError");
						if (isEorror) {
							return;
						}
						// The cast assumes the request was built with an IABTHusky endpoint.
						IABTHusky key = (IABTHusky) elongRequest
								.getRequestOption().getHusky();
						switch (key) {
						case getABTConfig:
							// Storing the config also fires the listener.
							ABTUtils.getConfig().setABTConfig(JSON.parseObject(response.toString(), ABTConfigResp.class));
							Log.v("ABT", "getABTConfig:"+response.toString());
							break;
						case updataABTConfig:
							Log.v("ABT", "updataABTConfig:"+response.toString());
							break;
						default:
							break;
						}
						

					}

					// Network errors are ignored, so the previous config stays in place.
					@Override
					public void onTaskError(ElongRequest elongRequest,
							NetFrameworkError error) {
					}

					@Override
					public void onTaskDoing(ElongRequest elongRequest) {
					}

					@Override
					public void onTaskTimeoutMessage(ElongRequest elongRequest) {
					}

					@Override
					public void onTaskCancel(ElongRequest elongRequest) {
					}
				});
	}

}
