/*
 * Adds request tracking and one shared, non-cancelable loading dialog to the payment base
 * activity. requestHttp starts a request with this activity as its callback and records it in
 * runningList. onTaskReady shows the dialog for requests flagged showDialog. Each post, error,
 * timeout or cancel removes the request through finishTask, which hides the dialog once no flagged
 * request remains. checkResponseIsError is the common JSON error check for subclasses, and
 * onDestroy cancels requests still in progress.
 */
package com.velralio.payment.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带网络请求的支付页基类
 */
public abstract class BaseNetActivity<T extends IResponse<?>> extends BaseActivity implements IResponseCallback {

	private final List<ElongRequest> runningList = new ArrayList<ElongRequest>();

	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The dialog is built before super.onCreate because that call runs requestServerData,
		// whose requests may reach onTaskReady and need the dialog already in place.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.payment_loading));
		loadingDialog.setCancelable(false);
		super.onCreate(savedInstanceState);
	}

	/**
	 * 发起请求，结果回到 onTaskPost
	 */
	public ElongRequest requestHttp(RequestOption option, IHusky husky,
			Class<? extends IResponse<?>> beanClass, boolean showDialog) {
		option.setHusky(husky);
		option.setBeanClass(beanClass);
		ElongRequest request = null;
		try {
			// If executeRequest throws, the failure is logged under the husky's name and null is
			// returned, with nothing added to runningList, so callers must handle a null request.
			request = RequestExecutor.executeRequest(option, this);
			request.setShowDialog(showDialog);
			// Only requests tracked here count toward the dialog in finishTask and get cancelled
			// in onDestroy.
			runningList.add(request);
		} catch (Exception e) {
			PaymentLogWriter.logException("BaseNetActivity", husky.getName(), e);
		}
		return request;
	}

	@Override
	public void onTaskReady(ElongRequest request) {
		// The dialog is not shown while the activity is finishing, and it is not shown a second
		// time if it is already up.
		if (request.isShowDialog() && !isFinishing() && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	@Override
	public void onTaskDoing(ElongRequest request) {
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		// Subclasses that override onTaskPost need to call super, or the request stays in
		// runningList and the dialog can stay up.
		finishTask(request);
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		finishTask(request);
		// The network error message only appears for dialog-flagged requests; background requests
		// fail without a message.
		if (request.isShowDialog()) {
			PaymentUtil.showInfo(this, getString(R.string.payment_network_error));
		}
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		// A timeout takes the error path with a null error, so it also removes the request and may
		// show the network error text.
		onTaskError(request, null);
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
		finishTask(request);
	}

	/**
	 * Example: with dialog requests A and B running, finishing A leaves B, so the dialog stays;
	 * finishing B then dismisses it.
	 */
	private void finishTask(ElongRequest request) {
		runningList.remove(request);
		boolean dialogTaskLeft = false;
		for (ElongRequest running : runningList) {
			if (running.isShowDialog()) {
				dialogTaskLeft = true;
			}
		}
		if (!dialogTaskLeft && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 返回数据有错误时提示错误信息并返回 true
	 */
	public boolean checkResponseIsError(String json) {
		JSONObject obj = null;
		try {
			obj = JSON.parseObject(json);
		} catch (Exception e) {
			obj = null;
		}
		// A parse failure or a null parse result counts as an error and shows the generic network
		// error text.
		if (obj == null) {
			PaymentUtil.showInfo(this, getString(R.string.payment_network_error));
			return true;
		}
		// getBooleanValue returns false when IsError is missing, so a response without the field
		// passes.
		if (obj.getBooleanValue("IsError")) {
			String msg = obj.getString("ErrorMessage");
			// An empty ErrorMessage falls back to the unknown-error string, so an IsError response
			// always shows some text.
			if (PaymentUtil.isEmptyString(msg)) {
				msg = getString(R.string.payment_unknown_error);
			}
			PaymentUtil.showInfo(this, msg);
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// The loop runs over a copy because cancel may call back into onTaskCancel, which removes
		// the request from runningList.
		for (ElongRequest request : new ArrayList<ElongRequest>(runningList)) {
			if (request.isProcess()) {
				request.cancel();
			}
		}
		runningList.clear();
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
