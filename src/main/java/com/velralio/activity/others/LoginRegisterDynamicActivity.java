/*
 * Phone form shared by registration and, through subclassing, password reset: subclasses swap the
 * title, button text, server action and result extras through the four protected hooks. A click
 * either asks the server to send an SMS code or submits phone, code and password; both go through
 * JSONAsyncTaskLogin with this screen as listener, and onTaskPost tells the answers apart by task
 * id, finishing with RESULT_OK only after a successful submit.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONAsyncTaskLogin;
import com.dp.android.elong.R;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;

/**
 * Registers a new account with phone number, SMS code and password. On success it hands the new
 * account back to LoginActivity as "newaccount"/"newpassword", which then logs in with them.
 */
public class LoginRegisterDynamicActivity extends Activity implements View.OnClickListener, BaseAsyncTaskListener {

    /**
     * Task ids passed to execTask and read back by task.getId() in onTaskPost to tell the code
     * request from the submit.
     */
    private static final int TASK_SEND_CODE = 1;
    private static final int TASK_SUBMIT = 2;

    protected EditText phoneEt;
    protected EditText codeEt;
    protected EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account_form);
        setTitle(getFormTitle());
        phoneEt = (EditText) findViewById(R.id.et_account_phone);
        codeEt = (EditText) findViewById(R.id.et_account_code);
        passwordEt = (EditText) findViewById(R.id.et_account_password);
        Button submit = (Button) findViewById(R.id.btn_account_submit);
        submit.setText(getSubmitText());
        submit.setOnClickListener(this);
        findViewById(R.id.tv_account_get_code).setOnClickListener(this);
        // The caller may prefill the phone number through the "phoneNumber" extra; an empty value
        // leaves the field blank.
        String phone = getIntent().getStringExtra("phoneNumber");
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
        }
    }

    protected int getFormTitle() {
        return R.string.register_title;
    }

    protected int getSubmitText() {
        return R.string.register_button;
    }

    /** The server action that the form is submitted to. */
    protected String getSubmitAction() {
        return "register";
    }

    /** The result handed back once the server accepted the form. */
    protected Intent getResultData(String phone, String password) {
        Intent data = new Intent();
        data.putExtra("newaccount", phone);
        data.putExtra("newpassword", password);
        return data;
    }

    @Override
    public void onClick(View v) {
        // The phone is read and trimmed for both buttons; other clicks fall through both branches
        // and do nothing.
        String phone = phoneEt.getText().toString().trim();
        if (v.getId() == R.id.tv_account_get_code) {
            // With no phone entered, the code button does nothing and shows no message.
            if (!TextUtils.isEmpty(phone)) {
                JSONObject req = new JSONObject();
                req.put("mobileNo", phone);
                JSONAsyncTaskLogin.execTask(TASK_SEND_CODE, AppConstants.SERVER_URL_USER, "sendMobileCheckCodeBySms", req, null, this);
            }
        } else if (v.getId() == R.id.btn_account_submit) {
            String code = codeEt.getText().toString().trim();
            // Unlike phone and code, the password is not trimmed, so leading or trailing spaces
            // are sent as typed.
            String password = passwordEt.getText().toString();
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                Toast.makeText(this, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject req = new JSONObject();
            req.put("mobileNo", phone);
            req.put("checkCode", code);
            req.put("password", password);
            JSONAsyncTaskLogin.execTask(TASK_SUBMIT, AppConstants.SERVER_URL_USER, getSubmitAction(), req, null, this);
        }
    }

    @Override
    public void onTaskPost(BaseAsyncTask task, Object result) {
        // Anything other than a JSONObject, such as a null result, is ignored without feedback.
        if (!(result instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) result;
        // A server answer with IsError set shows its ErrorMessage for either task and leaves the
        // form open.
        if (json.getBooleanValue("IsError")) {
            Toast.makeText(this, json.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
        } else if (task.getId() == TASK_SEND_CODE) {
            Toast.makeText(this, R.string.login_code_sent, Toast.LENGTH_SHORT).show();
        } else if (task.getId() == TASK_SUBMIT) {
            // The result is built from the fields as they read when the answer arrives, and the
            // screen closes so the caller receives it.
            setResult(RESULT_OK, getResultData(phoneEt.getText().toString().trim(), passwordEt.getText().toString()));
            finish();
        }
    }

    @Override
    public ICustomDialog getLoadingDialog() {
        // No dialog object is supplied for loading or timeout.
        return null;
    }

    @Override
    public ICustomDialog getTimeoutDialog() {
        return null;
    }

    @Override
    public void onTaskCancelled(BaseAsyncTask task) {
    }
}
