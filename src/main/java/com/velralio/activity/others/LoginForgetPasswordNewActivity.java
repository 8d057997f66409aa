package com.velralio.activity.others;

import android.content.Intent;

import com.dp.android.elong.R;

/**
 * Sets a new password for an account after an SMS code check, then hands the account back to
 * LoginActivity as "loginNumber".
 */
public class LoginForgetPasswordNewActivity extends LoginRegisterDynamicActivity {

    @Override
    protected int getFormTitle() {
        return R.string.reset_pwd_title;
    }

    @Override
    protected int getSubmitText() {
        return R.string.reset_pwd_button;
    }

    @Override
    protected String getSubmitAction() {
        return "resetPassword";
    }

    @Override
    protected Intent getResultData(String phone, String password) {
        Intent data = new Intent();
        data.putExtra("loginNumber", phone);
        return data;
    }
}
