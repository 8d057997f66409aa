/*
 * Two-step form: the get-code text posts sendMobileCheckCodeBySms with the phone number, then the
 * login button posts dynamicLogin with the phone and code. Both requests go through
 * JSONAsyncTaskLogin with this fragment as listener, and onTaskPost tells them apart by task id.
 * The code reply only shows a toast, while the login reply goes to onLoginReply as a dynamic
 * login.
 */
package com.velralio.fragment.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONAsyncTaskLogin;
import com.dp.android.elong.R;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;

/**
 * Login with phone number and an SMS code: "get code" has the server send a code to the phone, "login"
 * checks it. The hosting activity is told of a successful login through LoginInteractionListener.
 */
public class SmsLoginFragment extends BaseLoginFragment {

    /**
     * Distinct ids let onTaskPost tell the send-code reply from the login reply.
     */
    private static final int TASK_SEND_CODE = 1;
    private static final int TASK_LOGIN = 2;

    private EditText phoneEt;
    private EditText codeEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_login, container, false);
        phoneEt = (EditText) view.findViewById(R.id.et_sms_login_phone);
        codeEt = (EditText) view.findViewById(R.id.et_sms_login_code);
        view.findViewById(R.id.tv_sms_login_get_code).setOnClickListener(this);
        view.findViewById(R.id.btn_sms_login).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The phone is read before the branch because both buttons need it; an empty number stops
        // either request with the same toast.
        String phone = phoneEt.getText().toString().trim();
        if (v.getId() == R.id.tv_sms_login_get_code) {
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.login_input_empty));
                return;
            }
            JSONObject req = new JSONObject();
            req.put("mobileNo", phone);
            JSONAsyncTaskLogin.execTask(TASK_SEND_CODE, AppConstants.SERVER_URL_USER, "sendMobileCheckCodeBySms", req, null, this);
        } else if (v.getId() == R.id.btn_sms_login) {
            // Nothing here checks that a code was requested first; only empty input is refused
            // locally.
            String code = codeEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                showToast(getString(R.string.login_input_empty));
                return;
            }
            JSONObject req = new JSONObject();
            req.put("mobileNo", phone);
            req.put("checkCode", code);
            JSONAsyncTaskLogin.execTask(TASK_LOGIN, AppConstants.SERVER_URL_USER, "dynamicLogin", req, null, this);
        }
    }

    @Override
    public void onTaskPost(BaseAsyncTask task, Object result) {
        if (task.getId() == TASK_SEND_CODE) {
            if (result instanceof JSONObject) {
                JSONObject json = (JSONObject) result;
                // An error reply shows the server's ErrorMessage, and a success shows the
                // code-sent text; a result that is not a JSONObject shows nothing.
                showToast(json.getBooleanValue("IsError") ? json.getString("ErrorMessage") : getString(R.string.login_code_sent));
            }
        } else if (task.getId() == TASK_LOGIN) {
            // true stores the login in User as a dynamic (SMS) one.
            onLoginReply(result, true);
        }
    }
}
