/*
 * Gates every access to a registered UserClient behind isLogin, which requires both
 * PaymentConfig.LOGIN_ACCOUNT_TO_PAY and a non-null client before asking the client itself. Each
 * accessor calls isLogin first. When it fails, the accessor returns a default (0, an empty string
 * or false) or does nothing. So callers never reach the client while the flag is off, no client is
 * set, or the user is logged out.
 */
package com.velralio.payment.utils;

import com.velralio.payment.PaymentConfig;

public class UserClientUtil {

	private static UserClient userClient;
	
	/**
	 * 
	 * Set 用户信息Client
	 * 
	 */
	public static void setUserClient(UserClient client){
		userClient = client;
	}
	
	/**
	 * 
	 * 获取用户登录状态
	 * 
	 * @return
	 */
	public static boolean isLogin(){
		if ((PaymentConfig.LOGIN_ACCOUNT_TO_PAY) && (userClient != null)) {
			return userClient.isLogin();
		} else {
			return false;
		}

	}

	public static long getCardNo(){
		// isLogin is evaluated again on each call, and it has already confirmed that userClient is
		// non-null before the client is used.
		return isLogin() ? userClient.getCardNo() : 0;
	}
	
	public static String getPassword(){
		return isLogin() ? userClient.getPassword() : "";
	}
	
	public static void setHasSetPwdForCashAccount(boolean hasSet){
		if(isLogin()){
			userClient.setHasSetPwdForCashAccount(hasSet);
		}
	}
	
	public static boolean isHasSetPwdForCashAccount(){
		// The short-circuit && keeps the client from being queried when not logged in.
		return isLogin() && userClient.isHasSetPwdForCashAccount();
	}
	
	public static String getSessionToken(){
		return isLogin() ? userClient.getSessionToken() : "";
	}
	
	public static String getProxy(){
		return isLogin() ? userClient.getProxy() : "";
	}
	
	/**
	 * 
	 * @ClassName: UserClient
	 * @Description: 三方登录用户信息接口
	 * 
	 */
	public interface UserClient {

		/**
		 * 
		 * 是否是登录状态
		 * 
		 * @return
		 */
		public boolean isLogin();

		/**
		 * 
		 * 获取用户卡号，如果未登陆则返回0
		 * 
		 * @return
		 */
		public long getCardNo();

		/**
		 * 
		 * 获取用户登录密码，如若未登陆返回空字符串
		 * 
		 * @return
		 */
		public String getPassword();

		/**
		 * 
		 * 设置用户现金账户密码
		 * 
		 * @param hasSet
		 */
		public void setHasSetPwdForCashAccount(boolean hasSet);

		/**
		 * 
		 * 是否设置了现金账户密码
		 * 
		 * @return
		 */
		public boolean isHasSetPwdForCashAccount();

		public String getSessionToken();

		public String getProxy();
	}
}
