/*
 * Dialog that checks a phone number by SMS code and then opens the recent-orders screen for it. On
 * creation it shows the number, starts a 60 second resend countdown and watches the code field;
 * five characters trigger verifyQueryOrdersMobileSms. A reply with a token stores it on User, and
 * if it also reports success, verifyQueryOrdersMobileSessionAvailable follows; an error-free reply
 * to that starts the orders activity and closes the dialog. This dialog is the callback for every
 * request, and onTaskPost routes replies by their SMSHusky name.
 */
package com.velralio.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.utils.StringUtils;

public class SMSVerificationDialog extends Dialog implements View.OnClickListener, IResponseCallback {

    private Context mContext;
    private TextView mDescView;
    private TextView mSecondView;

    /**
     * Area code and number are always joined with no separator, both in the shown text and in each
     * request's mobile field.
     */
    private String mAreaCode;
    private String mPhoneNumber;
    private EditText mVerficationCodeView;
    /**
     * Shared by init, the resend tap and onDetachedFromWindow; it drives mSecondView's label and
     * enabled state.
     */
    private TimeCount timeCount;

    public SMSVerificationDialog(Context context, String areaCode, String phoneNumber) {
        super(context);
        // Must come before setContentView, which init calls, because the platform rejects window
        // features requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        mContext = context;
        mAreaCode = areaCode;
        mPhoneNumber = phoneNumber;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_sms_verfication);
        mDescView = (TextView) findViewById(R.id.tv_sms_verfication_desc);
        mDescView.setText("短信验证码已发送至 " + mAreaCode + mPhoneNumber);
        findViewById(R.id.iv_sms_verfication_cancel).setOnClickListener(this);
        mVerficationCodeView = (EditText) findViewById(R.id.et_sms_verfication_code);
        mSecondView = (TextView) findViewById(R.id.tv_sms_verfication_second);
        mSecondView.setOnClickListener(this);

        mVerficationCodeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Fires on every edit that leaves exactly five characters, so deleting a sixth
                // character or retyping the fifth sends another check.
                if (s.length() == 5) {
                    verifyQueryOrdersMobileSms();
                }
            }
        });

        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象60s
        timeCount.start();
    }


    private void verifyQueryOrdersMobileSms() {
        RequestOption requestOption = new RequestOption();
        JSONObject object = new JSONObject();
        object.put("mobile", mAreaCode + mPhoneNumber);
        object.put("smsCode", mVerficationCodeView.getText().toString());
        requestOption.setJsonParam(object);
        requestOption.setHusky(new SMSHusky("verifyQueryOrdersMobileSms", ReqType.JAVA_GET, AppConstants.SERVER_URL + "user/"));
        requestOption.setBeanClass(StringResponse.class);
        // The reply reaches onTaskPost, which recognises it by the name given to SMSHusky above.
        RequestExecutor.executeRequest(requestOption.process(), this).setShowDialog(true);
    }

    /**
     * Second step, called only from onTaskPost after a successful code check, by which point the
     * session token is already on User.
     */
    private void verifyQueryOrdersMobileSessionAvailable() {
        RequestOption requestOption = new RequestOption();
        JSONObject object = new JSONObject();
        object.put("mobile", mAreaCode + mPhoneNumber);
        requestOption.setJsonParam(object);
        requestOption.setHusky(new SMSHusky("verifyQueryOrdersMobileSessionAvailable", ReqType.JAVA_GET, AppConstants.SERVER_URL + "user/"));
        requestOption.setBeanClass(StringResponse.class);
        RequestExecutor.executeRequest(requestOption.process(), this).setShowDialog(true);
    }

    /**
     * Called here from the resend tap. Its reply matches neither name in onTaskPost, so only an
     * IsError reply has an effect: a toast.
     */
    public void sendMobileCheckCodeBySms() {
        RequestOption requestOption = new RequestOption();
        JSONObject object = new JSONObject();
        object.put("mobileNo", mAreaCode + mPhoneNumber);
        requestOption.setJsonParam(object);
        requestOption.setHusky(new SMSHusky("sendMobileCheckCodeBySms", ReqType.JAVA_POST_BODY, AppConstants.SERVER_URL + "user/"));
        requestOption.setBeanClass(StringResponse.class);
        RequestExecutor.executeRequest(requestOption, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sms_verfication_second) {
            // Taps only arrive after onFinish re-enables the view, since onTick keeps it disabled;
            // restarting disables it again for another 60 seconds.
            timeCount.start();
            sendMobileCheckCodeBySms();
        } else if (view.getId() == R.id.iv_sms_verfication_cancel) {
            SMSVerificationDialog.this.dismiss();
        }
    }

    @Override
    public void onTaskCancel(ElongRequest request) {

    }

    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {

    }

    /**
     * Set when the window detaches; replies arriving later are dropped in onTaskPost instead of
     * touching views or starting an activity.
     */
    private boolean isDestroy;

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if (isDestroy || null == response) {
            return;
        }

        JSONObject jsonObject = null;
        try {
            // A body that is not valid JSON for fastjson ends handling with no message.
            jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        } catch (JSONException e) {
            return;
        }

        // IsError shows the server's ErrorMessage for any of the three requests; other replies are
        // routed by the SMSHusky name.
        if (jsonObject.getBoolean("IsError")) {
            Toast.makeText(mContext, jsonObject.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
        } else {
            String method = request.getRequestOption().getHusky().getName();
            if ("verifyQueryOrdersMobileSms".equals(method)) {
                // 验证码校验
                String token = jsonObject.getString("token");
                // The token is stored before success is read, so a reply with a token but success
                // false still replaces the session token. getBooleanValue gives false when the
                // field is absent.
                if (!StringUtils.isEmpty(token)) {
                    User.getInstance().setSessionToken(token);
                    boolean success = jsonObject.getBooleanValue("success");
                    if (success) {
                        verifyQueryOrdersMobileSessionAvailable();
                    } else {
                        // Clearing fires afterTextChanged with length 0, which sends nothing.
                        mVerficationCodeView.setText("");
                        Toast.makeText(mContext, jsonObject.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // 验证码校验失败
                    Toast.makeText(mContext, jsonObject.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
                }
            } else if ("verifyQueryOrdersMobileSessionAvailable".equals(method)) {
                if (!jsonObject.getBoolean("IsError")) {
                    try {
                        // Passes the from marker and the joined number as extras. If building or
                        // starting the intent throws, the trace is printed and the dialog stays
                        // open.
                        Intent intent = Mantis.getPluginIntent(mContext, RouteConfig.MyElongRecentOrdersActivity.getPackageName(), RouteConfig.MyElongRecentOrdersActivity.getAction());
                        intent.putExtra("from", "notloginbymobile");
                        intent.putExtra("mobile", mAreaCode + mPhoneNumber);
                        mContext.startActivity(intent);
                        SMSVerificationDialog.this.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onTaskReady(ElongRequest request) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {

    }

    /**
     * Resend countdown that also copies the remaining milliseconds, and 0 at the end, into the
     * static AppConstants.REGISTER_DYNAMIC_TIMES_REMAIN, so the value is visible beyond this
     * dialog.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            AppConstants.REGISTER_DYNAMIC_TIMES_REMAIN = 0;
            mSecondView.setText(R.string.login_dynamic_get_code);
            mSecondView.setEnabled(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mSecondView.setEnabled(false);
            // Example: 42,300 ms left shows 42 by integer division, followed by the resend label.
            mSecondView.setText(millisUntilFinished / 1000 + "秒重发");
            AppConstants.REGISTER_DYNAMIC_TIMES_REMAIN = millisUntilFinished;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDestroy = true;
        // Stops ticks from updating mSecondView once the dialog is gone.
        timeCount.cancel();
    }

    /**
     * Carries the request name, type and base URL; getName is what onTaskPost compares. setUrl
     * ignores its argument, so the constructor's URL is kept, and getQueneLev always returns 2.
     */
    class SMSHusky implements IHusky {
        String name;
        String url;
        ReqType type;

        public SMSHusky(String name, ReqType type, String url) {
            super();
            this.name = name;
            this.type = type;
            this.url = url;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public void setUrl(String arg0) {
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public ReqType getType() {
            return type;
        }

        @Override
        public int getQueneLev() {
            return 2;
        }
    }
}
