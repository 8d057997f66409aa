package com.velralio.interfaces;

/**
 * Implemented by the login screen; the login fragments call it.
 */
public interface LoginInteractionListener
{
    void onLoginSuccess();

    void onGotoRegister(String phone);

    void onGotoSmsLogin(String phone);

    void onGotoResetPwd(String phone);

    void onHighSecurityLevel();
}
