/*
 * Hosts a QQ wallet payment: it parses a JSON payment description from the "PaymentUrl" extra,
 * launches QQ through the QQ open-pay SDK, and turns the callback into an activity result. The SDK
 * delivers the result by re-opening this activity through the callback scheme. onNewIntent hands
 * that intent to openApi.handleIntent, which calls onOpenResponse. enterFlag lets onResume close
 * the screen when the user comes back without any callback. Failures are shown in a dialog, and
 * the result code is set only when the user confirms it.
 */
package com.velralio.payment.paymethod.qqpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.PaymentUtil;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class QQClientPayActivity extends Activity implements IOpenApiListener {
    /**
     * Set only in onCreate when a payment string is present; the SDK methods below use it.
     */
    private IOpenApi openApi;
    /**
     * False until the first onResume; reset by onNewIntent so that the resume after a callback
     * does not close the screen.
     */
    private boolean enterFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty extra finishes the activity immediately, and no result is set.
        String qqpaymentUrl = getIntent().getStringExtra("PaymentUrl");
        if (PaymentUtil.isEmptyString(qqpaymentUrl)) {
            finish();
        } else {
            openApi = OpenApiFactory.getInstance(this, PaymentConstants.QQ_APPID);
            // Passes the launching intent to the SDK before starting payment, in case the activity
            // was itself opened by a callback.
            openApi.handleIntent(getIntent(), this);
            gotoQQPay(qqpaymentUrl);
        }
    }

    /**
     * Every field of PayApi is copied from the same-named JSON key except callbackScheme, which
     * comes from PaymentConstants so QQ returns to this activity. Malformed JSON or a bad
     * timeStamp shows a toast and finishes.
     */
    private void gotoQQPay(String qpaymentUrl) {
        try {
            JSONObject json = JSONObject.parseObject(qpaymentUrl);
            PayApi api = new PayApi();
            api.appId = json.getString("appId");
            api.bargainorId = json.getString("bargainorId");
            api.nonce = json.getString("nonce");
            api.pubAcc = json.getString("pubAcc");
            api.pubAccHint = json.getString("pubAccHint");
            api.serialNumber = json.getString("serialNumber");
            api.sig = json.getString("sig");
            api.sigType = json.getString("sigType");
            api.timeStamp = json.getLong("timeStamp");
            api.tokenId = json.getString("tokenId");
            api.callbackScheme = PaymentConstants.QQ_CLIENT_PAY_CALLBACK_SCHEME;
            openApi.execApi(api);
        } catch (Exception e) {
            PaymentUtil.showToast(this, "支付参数解析有误", true);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the callback, not the original
        // launch.
        setIntent(intent);
        openApi.handleIntent(intent, this);
        enterFlag = false;
    }

    @Override
    protected void onResume() {
        // On the second resume without an intervening onNewIntent, the user has come back from QQ
        // with no callback, so the screen closes without a result.
        if (enterFlag) {
            finish();
        }
        enterFlag = true;
        super.onResume();
    }

    @Override
    public void onOpenResponse(BaseResponse response) {
        // An empty response only shows a toast, and the activity stays open.
        if (PaymentUtil.isEmptyString(response)) {
            PaymentUtil.showToast(this, "支付返回结果为空", true);
        } else if (response instanceof PayResponse) {
            PayResponse payResponse = (PayResponse) response;
            if (payResponse.isSuccess()) {// 支付成功
                setResult(Activity.RESULT_OK);
                finish();
            } else {// 支付失败
                // Code 0 here still maps to the success message with RESULT_OK, but only after the
                // dialog is confirmed. Codes not listed fall to the unknown-error message with
                // RESULT_CANCELED.
                int errorCode = payResponse.retCode;
                switch (errorCode) {
                    case 0:
                        showDialog(this, R.string.payment_qq_pay_success, Activity.RESULT_OK);
                        break;
                    case -100:
                        showDialog(this, R.string.payment_qq_pay_exception, Activity.RESULT_CANCELED);
                        break;
                    case -1:
                        showDialog(this, R.string.payment_qq_pay_giveup, Activity.RESULT_CANCELED);
                        break;
                    case -2:
                        showDialog(this, R.string.payment_qq_pay_timeout, Activity.RESULT_CANCELED);
                        break;
                    case -3:
                        showDialog(this, R.string.payment_qq_pay_repeat, Activity.RESULT_CANCELED);
                        break;
                    case -4:
                        showDialog(this, R.string.payment_qq_pay_inconsistent, Activity.RESULT_CANCELED);
                        break;
                    case -5:
                        showDialog(this, R.string.payment_qq_pay_freeze, Activity.RESULT_CANCELED);
                        break;
                    case -6:
                        showDialog(this, R.string.payment_qq_pay_redundance, Activity.RESULT_CANCELED);
                        break;
                    case -101:
                        showDialog(this, R.string.payment_qq_pay_error, Activity.RESULT_CANCELED);
                        break;
                    case -11012:
                        showDialog(this, R.string.payment_qq_pay_friend_help, Activity.RESULT_CANCELED);
                        break;
                    default:
                        showDialog(this, R.string.payment_qq_pay_unknow, Activity.RESULT_CANCELED);
                        break;
                }
            }
        }
    }

    /**
     * 显示对话框
     *
     * @param context
     * @param stringId
     * @param resultCode
     */
    private void showDialog(final Activity context, int stringId, final int resultCode) {
        // Only onHttpErrorConfirm sets the result and finishes; onHttpContinue does nothing, so
        // that path leaves the activity open.
        PaymentUtil.showInfo(context, context.getString(stringId), new IHttpErrorConfirmListener() {
            @Override
            public void onHttpContinue(ElongRequest request) {

            }

            @Override
            public void onHttpErrorConfirm(ElongRequest request) {
                context.setResult(resultCode);
                context.finish();
            }

        });

    }
}
