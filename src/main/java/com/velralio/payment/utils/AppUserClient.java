/*
 * Gives the payment library its view of the user. Login state, card number and session token are
 * read from the User singleton on each call, while the cash-account password flag lives only in
 * this instance. Password and proxy always come back as empty strings.
 */
package com.velralio.payment.utils;

import com.velralio.myelong.usermanager.User;

/**
 * 支付库所用的登录用户：读取应用的 User。应用启动时（Globals）注册到 UserClientUtil。
 */
public class AppUserClient implements UserClientUtil.UserClient {

	// 现金账户是否已设置支付密码（现金账户接口返回后记录）
	private boolean hasSetPwdForCashAccount;

	@Override
	public boolean isLogin() {
		return User.getInstance().isLogin();
	}

	@Override
	public long getCardNo() {
		return User.getInstance().getCardNo();
	}

	@Override
	public String getPassword() {
		return "";
	}

	@Override
	public void setHasSetPwdForCashAccount(boolean hasSet) {
		hasSetPwdForCashAccount = hasSet;
	}

	@Override
	public boolean isHasSetPwdForCashAccount() {
		return hasSetPwdForCashAccount;
	}

	@Override
	public String getSessionToken() {
		return User.getInstance().getSessionToken();
	}

	@Override
	public String getProxy() {
		return "";
	}
}
