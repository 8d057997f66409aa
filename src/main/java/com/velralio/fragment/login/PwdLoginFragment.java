/*
 * Shows the account and password form. Both the button and autoLogin lead into login, which stops
 * empty input with a toast and otherwise posts a "login" request to the user server. The reply
 * comes back through onTaskPost, which hands it to the shared onLoginReply as a non-dynamic login.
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
 * Login with account (phone number) and password. The hosting activity is told of a successful
 * login through LoginInteractionListener; a refused login shows the server's message.
 */
public class PwdLoginFragment extends BaseLoginFragment {

    /**
     * Task id that onTaskPost matches to route the reply.
     */
    private static final int TASK_LOGIN = 1;

    private EditText accountEt;
    private EditText passwordEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pwd_login, container, false);
        accountEt = (EditText) view.findViewById(R.id.et_pwd_login_account);
        passwordEt = (EditText) view.findViewById(R.id.et_pwd_login_password);
        view.findViewById(R.id.btn_pwd_login).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pwd_login) {
            // The account is trimmed but the password is sent as typed, so leading or trailing
            // spaces count as part of the password.
            login(accountEt.getText().toString().trim(), passwordEt.getText().toString());
        }
    }

    /**
     * Fills the form (when it is shown) and logs in with the given account.
     */
    public void autoLogin(String phone, String pwd) {
        // accountEt is null until onCreateView has run; the form is filled only when it exists,
        // but the login still goes out with the given values.
        if (accountEt != null) {
            accountEt.setText(phone);
            passwordEt.setText(pwd);
        }
        login(phone, pwd);
    }

    private void login(String account, String pwd) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.login_input_empty));
            return;
        }
        JSONObject req = new JSONObject();
        req.put("loginName", account);
        req.put("password", pwd);
        // Passing this fragment as the last argument makes it the listener, so the result arrives
        // in onTaskPost carrying TASK_LOGIN as its id.
        JSONAsyncTaskLogin.execTask(TASK_LOGIN, AppConstants.SERVER_URL_USER, "login", req, null, this);
    }

    @Override
    public void onTaskPost(BaseAsyncTask task, Object result) {
        if (task.getId() == TASK_LOGIN) {
            // false marks a password login rather than an SMS-code one.
            onLoginReply(result, false);
        }
    }
}
