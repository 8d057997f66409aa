package com.velralio.android.tracelessdot.support;

/**
 * Implemented by the host app to hand user, device, location, login and tool state to the SDK.
 */
public interface SaviorSupport {

	/**
	 * 获取用户卡号
	 * 
	 * @return
	 */
	public long getUserCardNo();

	/**
	 * 获取用户等级
	 * 
	 * @return
	 */
	public int getUserLevel();

	public int getAppv();

	/**
	 * 获取服务器时间偏移量
	 * 
	 * @return
	 */
	public long getServerTimeOffset();

	/**
	 * 经度
	 * 
	 * @return
	 */
	public double getLongitude();

	/**
	 * 纬度
	 * 
	 * @return
	 */
	public double getLatitude();

	public String getOF();

	public String getIF();

	/**
	 * 是否登录
	 * 
	 * @return
	 */
	public boolean isLogin();

	/**
	 * Savior 日志工具是否开 打开返回 true 否则返回 false
	 * 
	 * @return
	 */
	public boolean isSaviorConfigToolOpen();

	/**
	 * 调试模式
	 * 
	 * @return
	 */
	public boolean isDebug();

	/**
	 * 获取设备id
	 * 
	 * @return
	 */
	public String getDeviceId();

	public String getIMEI();

}
