package com.velralio.fragment.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.infrastructure.concurrent.ICustomDialog;
import com.velralio.interfaces.LoginInteractionListener;
import com.velralio.myelong.usermanager.User;

/**
 * What the login forms share: the hosting activity as LoginInteractionListener, the handling of a
 * login reply, and tasks run without dialogs.
 */
abstract class BaseLoginFragment extends Fragment implements View.OnClickListener, BaseAsyncTaskListener {

    private LoginInteractionListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoginInteractionListener) {
            listener = (LoginInteractionListener) activity;
        }
    }

    /**
     * Stores the member of a login reply in User and tells the hosting activity. Does nothing, after
     * showing the server's message, when the reply is an error.
     */
    protected void onLoginReply(Object result, boolean dynamicLogin) {
        if (!(result instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) result;
        if (json.getBooleanValue("IsError")) {
            String message = json.getString("ErrorMessage");
            if (!TextUtils.isEmpty(message)) {
                showToast(message);
            }
            return;
        }
        User.getInstance().login(json.getLongValue("CardNo"), json.getString("SessionToken"), json.getString("PhoneNo"),
                json.getString("Email"), json.getIntValue("NewMemelevel"));
        User.getInstance().setDynamicLogin(dynamicLogin);
        if (listener != null) {
            listener.onLoginSuccess();
        }
    }

    protected void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public ICustomDialog getLoadingDialog() {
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
