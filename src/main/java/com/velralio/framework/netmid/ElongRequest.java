/*
 * Bridges the request layer to app callbacks. executeRequest processes the RequestOption, obtains
 * an IRequest from the registered driver with this object as its INetworkCallback, and starts it.
 * Network events are forwarded to the IResponseCallback and then to a static debugger shared by
 * all instances, but only while a response callback is set. The three terminal events null the
 * callback, so later events are dropped, and clear the main-thread handler's queue. getId, cancel,
 * retry and the status checks need executeRequest to have run first.
 */
package com.velralio.framework.netmid;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.netmid.parser.ParseUtils;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

/**
 * Http请求的包装类，不需要处理线程id，可以实现请求的取消或回调事件
 */
public class ElongRequest implements INetworkCallback {
	/**
	 * 超时时间
	 */
	public static final int HTTP_TIMEOUT_MESSAGE = 15 * 1000;

	/**
	 * 事件标识:超时
	 */
	private static final int WHAT_EVENT_TIMEOUT = 0;

	/**
	 * request 真正的请求模块
	 */
	protected IRequest request;

	/**
	 * 请求事件处理Looper
	 */
	protected Handler requestHandler;

	/**
	 * 请求参数
	 */
	protected RequestOption requestOption;

	/**
	 * 响应回调接口
	 */
	private IResponseCallback responseCallback;

	private boolean showDialog;

	/**
	 * Static, so one value set through setDefaultRequestDebuger applies to every instance,
	 * including ones already created.
	 */
	private static IResponseCallback requestDebuger;

	/**
	 * 构造函数
	 * 
	 * @param requestOption
	 *            RequestOption
	 * @param responseCallback
	 *            响应回调接口
	 */
	public ElongRequest(RequestOption requestOption,
			IResponseCallback responseCallback) {
		// Bound to the main looper; every message, including WHAT_EVENT_TIMEOUT, falls through the
		// switch without action.
		this.requestHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case WHAT_EVENT_TIMEOUT:
					break;

				default:
					break;
				}
			}
		};

		this.requestOption = requestOption;
		this.responseCallback = responseCallback;
	}

	/**
	 * 返回请求参数
	 * 
	 * @return RequestOption
	 */
	public RequestOption getRequestOption() {
		return this.requestOption;
	}

	/**
	 * 静态创建方法
	 * 
	 * @param requestOption
	 * @param responseCallback
	 * @return ElongRequest
	 */
	public static ElongRequest create(RequestOption requestOption,
			IResponseCallback responseCallback) {
		return new ElongRequest(requestOption, responseCallback);
	}

	/**
	 * 执行该任务
	 * 
	 * @return ElongRequest
	 */
	public ElongRequest executeRequest() {
		if (this.requestOption == null) {
			throw new IllegalArgumentException(
					"requestOption can not be null.");
		}

		// The driver receives the result of process() rather than the raw option.
		this.request = NetFrameworkManager.getInstance().getRequestDriver()
				.getRequest(requestOption.process(), this);
		this.request.execute();
		return this;
	}

	@Override
	public void onReady(IRequest request) {

		if (this.responseCallback != null) {
			this.responseCallback.onTaskReady(this);
			if(requestDebuger!=null)
				requestDebuger.onTaskReady(this);
		}
	}

	@Override
	public void onDoing(IRequest request) {
		if (this.responseCallback != null) {
			this.responseCallback.onTaskDoing(this);
			if(requestDebuger!=null)
				requestDebuger.onTaskDoing(this);
		}
	}

	@Override
	public void onPost(IRequest request, byte[] response) {
		if (this.responseCallback != null) {
			// Parsing happens only when a callback is set; with no callback the response bytes are
			// never parsed and the debugger is skipped.
			IResponse<?> iResponse = ParseUtils.parse(
					this.requestOption.getBeanClass(), response);
			this.responseCallback.onTaskPost(this, iResponse);
			if(requestDebuger!=null)
				requestDebuger.onTaskPost(this, iResponse);
			// Nulling makes delivery one-shot: a later onPost, onCancel or onError on this
			// instance reaches neither the callback nor the debugger.
			this.responseCallback = null;
		}
		this.requestHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onCancel(IRequest request) {
		if (this.responseCallback != null) {
			this.responseCallback.onTaskCancel(this);
			if(requestDebuger!=null)
				requestDebuger.onTaskCancel(this);
			this.responseCallback = null;
		}
		this.requestHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onError(IRequest request, NetFrameworkError ex) {
		if (this.responseCallback != null) {
			// 102: 超时错误码
			if (ex.getErrorCode() == 102) {
				// The caller sees a timeout here, while the debugger below still gets it as
				// onTaskError.
				this.responseCallback.onTaskTimeoutMessage(this);
			} else {
				this.responseCallback.onTaskError(this, ex);
			}

			if(requestDebuger!=null)
				requestDebuger.onTaskError(this, ex);
			this.responseCallback = null;
		}
		this.requestHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 返回请求的唯一Id值
	 * 
	 * @return int
	 */
	public int getId() {
		// request is set only by executeRequest, so this and the methods below dereference null if
		// called before it.
		return this.request.getId();
	}

	/**
	 * 取消该请求
	 */
	public void cancel() {
		this.request.cancel();
	}

	/**
	 * 重新发送该请求
	 */
	public void retry() {
		this.request.retry();
	}

	/**
	 * 当前请求是否完成
	 * 
	 * @return boolean
	 */
	public boolean isProcess() {
		return this.request.isProcess();
	}

	/**
	 * 当前请求是否在网络请求的过程中
	 * 
	 * @return boolean
	 */
	public boolean isInNetworkProcess() {
		return this.request.isInNetworkProcess();
	}

	/**
	 * The boolean field is boxed into a Boolean on return.
	 */
	public Boolean isShowDialog() {
		return showDialog;
	}

	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	public static  void setDefaultRequestDebuger(IResponseCallback debuger){
		requestDebuger=debuger;
	}


}
